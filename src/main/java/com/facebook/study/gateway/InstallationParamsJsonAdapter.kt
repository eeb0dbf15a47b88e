/*
 * Serializes InstallationParams into one flat JSON object, writing 48 snake_case keys in a fixed
 * order, each from one property of the value. Four Moshi adapters, resolved once in the
 * constructor, cover the value types: 39 String fields, 4 Boolean, 4 Int and 1 Long. Writing is
 * the only working direction, since fromJson throws, and toJson refuses a null root before
 * touching the writer.
 */
package com.facebook.study.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstallationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InstallationParams>() {

  /**
   * Holds the same 48 key names, in the same order, that toJson writes.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("locale", "display_resolution", "display_size_inch",
      "display_density", "display_density_scale", "display_xdpi", "display_ydpi", "display_bucket",
      "display_screen_size", "display_smallest_width_dp", "device_name", "device_model",
      "device_brand", "device_manufacturer", "device_hardware", "device_product", "device_fingerprint",
      "device_board", "device_host", "device_supported_abis", "device_qemu", "os_version",
      "os_version_sdk", "app_version", "app_version_code", "app_package_name", "app_install_source",
      "app_install_location", "app_update_ts", "app_debuggable", "mcc_sim", "mnc_sim", "mcc_tower",
      "mnc_tower", "operator_name_sim", "operator_name_tower", "mcc_country_sim", "mcc_country_tower",
      "timezone_offset_secs", "nux_completed", "is_release_build", "referrer", "fb_phone_id", "apk_sig",
      "spk1", "vp_version_name", "vp_version_code", "vp_sig")

  /**
   * One String? adapter serves all 39 string fields, so it accepts null values; the trailing name
   * argument only feeds Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  /**
   * Shared by the four Boolean fields; javaPrimitiveType is never null for Boolean, Int or Long,
   * so the !! here and below cannot throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "deviceQemu")

  /**
   * Shared by the four Int fields, such as os_version_sdk and timezone_offset_secs, each written
   * as a JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "osSdkVersion")

  /**
   * Used only for app_update_ts, written as a 64-bit JSON number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "appUpdateTimestamp")

  // Only serialization is supported
  override fun fromJson(reader: JsonReader): InstallationParams? {
    // Any attempt to decode InstallationParams through this adapter fails at runtime rather than
    // returning null.
    throw UnsupportedOperationException()
  }

  override fun toJson(writer: JsonWriter, value_: InstallationParams?) {
    // Checked before beginObject, so a null value throws with nothing yet written to the writer.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name() below is followed by exactly one value write, as JsonWriter requires; moving a
    // pair only changes the key's position in the output.
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("display_resolution")
    stringAdapter.toJson(writer, value_.displayResolution)
    writer.name("display_size_inch")
    stringAdapter.toJson(writer, value_.displaySizeInch)
    writer.name("display_density")
    stringAdapter.toJson(writer, value_.displayDensity)
    writer.name("display_density_scale")
    stringAdapter.toJson(writer, value_.displayDensityScale)
    writer.name("display_xdpi")
    stringAdapter.toJson(writer, value_.displayXdpi)
    writer.name("display_ydpi")
    stringAdapter.toJson(writer, value_.displayYdpi)
    writer.name("display_bucket")
    stringAdapter.toJson(writer, value_.displayBucket)
    writer.name("display_screen_size")
    stringAdapter.toJson(writer, value_.displayScreenSize)
    writer.name("display_smallest_width_dp")
    stringAdapter.toJson(writer, value_.displaySmallestWidthDp)
    writer.name("device_name")
    stringAdapter.toJson(writer, value_.deviceName)
    writer.name("device_model")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("device_brand")
    stringAdapter.toJson(writer, value_.deviceBrand)
    writer.name("device_manufacturer")
    stringAdapter.toJson(writer, value_.deviceManufacturer)
    writer.name("device_hardware")
    stringAdapter.toJson(writer, value_.deviceHardware)
    writer.name("device_product")
    stringAdapter.toJson(writer, value_.deviceProduct)
    writer.name("device_fingerprint")
    stringAdapter.toJson(writer, value_.deviceFingerprint)
    writer.name("device_board")
    stringAdapter.toJson(writer, value_.deviceBoard)
    writer.name("device_host")
    stringAdapter.toJson(writer, value_.deviceHost)
    writer.name("device_supported_abis")
    stringAdapter.toJson(writer, value_.deviceSupportedAbis)
    writer.name("device_qemu")
    // Boolean values come out as true or false; the adapter's non-null type means a null cannot be
    // passed here.
    booleanAdapter.toJson(writer, value_.deviceQemu)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("os_version_sdk")
    // Int values are written unquoted, so an SDK level of 34 appears as 34 rather than "34".
    intAdapter.toJson(writer, value_.osSdkVersion)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersionName)
    writer.name("app_version_code")
    intAdapter.toJson(writer, value_.appVersionCode)
    writer.name("app_package_name")
    stringAdapter.toJson(writer, value_.appPackageName)
    writer.name("app_install_source")
    stringAdapter.toJson(writer, value_.appInstallSource)
    writer.name("app_install_location")
    stringAdapter.toJson(writer, value_.appInstallLocation)
    writer.name("app_update_ts")
    longAdapter.toJson(writer, value_.appUpdateTimestamp)
    writer.name("app_debuggable")
    booleanAdapter.toJson(writer, value_.appDebuggable)
    writer.name("mcc_sim")
    stringAdapter.toJson(writer, value_.simMcc)
    writer.name("mnc_sim")
    stringAdapter.toJson(writer, value_.simMnc)
    writer.name("mcc_tower")
    stringAdapter.toJson(writer, value_.towerMcc)
    writer.name("mnc_tower")
    stringAdapter.toJson(writer, value_.towerMnc)
    writer.name("operator_name_sim")
    stringAdapter.toJson(writer, value_.simOperatorName)
    writer.name("operator_name_tower")
    stringAdapter.toJson(writer, value_.towerOperatorName)
    writer.name("mcc_country_sim")
    stringAdapter.toJson(writer, value_.simCountryIso)
    writer.name("mcc_country_tower")
    stringAdapter.toJson(writer, value_.towerCountryIso)
    writer.name("timezone_offset_secs")
    intAdapter.toJson(writer, value_.timezoneOffsetSecs)
    writer.name("nux_completed")
    booleanAdapter.toJson(writer, value_.nuxCompleted)
    writer.name("is_release_build")
    booleanAdapter.toJson(writer, value_.isRelease)
    writer.name("referrer")
    stringAdapter.toJson(writer, value_.referrer)
    writer.name("fb_phone_id")
    stringAdapter.toJson(writer, value_.fbPhoneId)
    writer.name("apk_sig")
    stringAdapter.toJson(writer, value_.apkSig)
    writer.name("spk1")
    stringAdapter.toJson(writer, value_.spk1)
    writer.name("vp_version_name")
    stringAdapter.toJson(writer, value_.viewpointsVersionName)
    writer.name("vp_version_code")
    intAdapter.toJson(writer, value_.viewpointsVersionCode)
    writer.name("vp_sig")
    stringAdapter.toJson(writer, value_.viewpointsSignature)
    // By here all 48 names have a value, which endObject needs to close the object cleanly.
    writer.endObject()
  }

  /**
   * Output is GeneratedJsonAdapter(InstallationParams), exactly 40 characters, so the initial
   * capacity of 40 fits without growing.
   */
  override fun toString(): String {
    return StringBuilder(40).apply {
      append("GeneratedJsonAdapter").append('(').append("InstallationParams")
      append(')')
    }.toString()
  }
}
