/*
 * Gathers display, hardware, OS, app build, carrier, timezone and stored preference values into
 * one immutable record that Moshi serializes under snake_case keys. The secondary constructor
 * fills it by reading a DeviceInfo, Config, CalendarProvider and PreferenceStore. It copies most
 * values straight across or turns them into strings, and derives the screen diagonal, the density
 * bucket and the current UTC offset along the way. No state is kept beyond the properties, so each
 * instance reflects its sources at the moment it is built.
 */
package com.facebook.study.gateway

import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.Density
import com.facebook.study.core.DeviceInfo
import com.facebook.study.login.PreferenceStore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

@JsonClass(generateAdapter = true)
data class InstallationParams(
    @Json(name = "locale") val locale: String,
    @Json(name = "display_resolution") val displayResolution: String,
    @Json(name = "display_size_inch") val displaySizeInch: String,
    @Json(name = "display_density") val displayDensity: String,
    @Json(name = "display_density_scale") val displayDensityScale: String,
    @Json(name = "display_xdpi") val displayXdpi: String,
    @Json(name = "display_ydpi") val displayYdpi: String,
    @Json(name = "display_bucket") val displayBucket: String,
    @Json(name = "display_screen_size") val displayScreenSize: String,
    @Json(name = "display_smallest_width_dp") val displaySmallestWidthDp: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "device_model") val deviceModel: String,
    @Json(name = "device_brand") val deviceBrand: String,
    @Json(name = "device_manufacturer") val deviceManufacturer: String,
    @Json(name = "device_hardware") val deviceHardware: String,
    @Json(name = "device_product") val deviceProduct: String,
    @Json(name = "device_fingerprint") val deviceFingerprint: String,
    @Json(name = "device_board") val deviceBoard: String,
    @Json(name = "device_host") val deviceHost: String,
    @Json(name = "device_supported_abis") val deviceSupportedAbis: String,
    @Json(name = "device_qemu") val deviceQemu: Boolean,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "os_version_sdk") val osSdkVersion: Int,
    @Json(name = "app_version") val appVersionName: String,
    @Json(name = "app_version_code") val appVersionCode: Int,
    @Json(name = "app_package_name") val appPackageName: String,
    @Json(name = "app_install_source") val appInstallSource: String,
    @Json(name = "app_install_location") val appInstallLocation: String,
    @Json(name = "app_update_ts") val appUpdateTimestamp: Long,
    @Json(name = "app_debuggable") val appDebuggable: Boolean,
    @Json(name = "mcc_sim") val simMcc: String,
    @Json(name = "mnc_sim") val simMnc: String,
    @Json(name = "mcc_tower") val towerMcc: String,
    @Json(name = "mnc_tower") val towerMnc: String,
    @Json(name = "operator_name_sim") val simOperatorName: String,
    @Json(name = "operator_name_tower") val towerOperatorName: String,
    @Json(name = "mcc_country_sim") val simCountryIso: String,
    @Json(name = "mcc_country_tower") val towerCountryIso: String,
    @Json(name = "timezone_offset_secs") val timezoneOffsetSecs: Int,
    @Json(name = "nux_completed") val nuxCompleted: Boolean,
    @Json(name = "is_release_build") val isRelease: Boolean,
    @Json(name = "referrer") val referrer: String,
    @Json(name = "fb_phone_id") val fbPhoneId: String,
    @Json(name = "apk_sig") val apkSig: String,
    @Json(name = "spk1") val spk1: String,
    @Json(name = "vp_version_name") val viewpointsVersionName: String,
    @Json(name = "vp_version_code") val viewpointsVersionCode: Int,
    @Json(name = "vp_sig") val viewpointsSignature: String,
) {
    // Builds every field from its four sources in one pass. The diagonal is the hypotenuse of the
    // per-axis inch sizes. For example, 1080x2400 at 420 xdpi and ydpi gives 2.571 and 5.714
    // inches, sqrt(6.612 + 32.653) = 6.266, and ×10, round, ÷10 yields "6.3". The phone id is read
    // only when isNuxCompleted is true and is otherwise the empty string. isRelease is the
    // negation of config.isDebug.
    constructor(config: Config, clock: CalendarProvider, device: DeviceInfo, store: PreferenceStore) : this(
        locale = device.locale.toLanguageTag(),
        displayResolution = device.resolution.let { (width, height) -> "${width}x$height" },
        displaySizeInch = device.resolution.let { (width, height) ->
            // screen diagonal in inches, rounded to one decimal
            round(sqrt((width.toFloat() / device.xdpi).pow(2) + (height.toFloat() / device.ydpi).pow(2)) * 10f) / 10f
        }.toString(),
        displayDensity = device.densityDpi.toString(),
        displayDensityScale = device.density.toString(),
        displayXdpi = device.xdpi.toString(),
        displayYdpi = device.ydpi.toString(),
        displaySmallestWidthDp = device.smallestWidthDp.toString(),
        displayBucket = device.density.let { d ->
            when {
                // The thresholds are tested from highest to lowest and the first match wins, so
                // their order matters. A density of 2.625 fails 4 and 3 and becomes xhdpi.
                // Reversing the order would send every value of 1 or more to mdpi.
                d >= 4f -> Density.xxxhdpi
                d >= 3f -> Density.xxhdpi
                d >= 2f -> Density.xhdpi
                d >= 1.5f -> Density.hdpi
                // Each boundary is inclusive: exactly 1.5 is hdpi and exactly 1.0 is mdpi.
                // Anything below 1, such as 0.75, falls through to ldpi. The enum constant's name,
                // not a number, is what gets stored.
                d >= 1f -> Density.mdpi
                else -> Density.ldpi
            }
        }.name,
        displayScreenSize = device.screenSize.name,
        deviceName = device.name,
        deviceModel = device.model,
        deviceBrand = device.brand,
        deviceManufacturer = device.manufacturer,
        deviceHardware = device.hardware,
        deviceProduct = device.product,
        deviceFingerprint = device.fingerprint,
        deviceBoard = device.board,
        deviceHost = device.host,
        deviceSupportedAbis = device.supportedAbis,
        deviceQemu = device.isQemu,
        osVersion = device.osVersion,
        osSdkVersion = device.sdkVersion,
        appPackageName = device.packageName,
        appInstallSource = device.installSource,
        appInstallLocation = device.installLocation,
        appUpdateTimestamp = device.lastUpdateTime,
        appDebuggable = device.isDebuggable,
        simMcc = device.simOperator.mcc.toString(),
        simMnc = device.simOperator.mnc.toString(),
        towerMcc = device.networkOperator.mcc.toString(),
        towerMnc = device.networkOperator.mnc.toString(),
        simOperatorName = device.simOperator.operatorName,
        towerOperatorName = device.networkOperator.operatorName,
        simCountryIso = device.simOperator.countryIso,
        towerCountryIso = device.networkOperator.countryIso,
        // current offset from UTC, including daylight saving time
        timezoneOffsetSecs = clock.now().let { cal ->
            val tz = cal.timeZone
            // rawOffset and dstSavings are in milliseconds, and DST is tested at the calendar's
            // own instant, so the sum is the offset in effect right now. For example, a zone at
            // UTC+1 in summer gives 3600000 + 3600000 = 7200000 ms, which becomes 7200 s. A zone
            // west of UTC yields a negative value, such as -18000.
            TimeUnit.MILLISECONDS.toSeconds(
                tz.rawOffset.toLong() + (if (tz.inDaylightTime(cal.time)) tz.dstSavings else 0)
            ).toInt()
        },
        appVersionName = config.appVersionName,
        appVersionCode = config.appVersionCode,
        nuxCompleted = store.isNuxCompleted,
        isRelease = !config.isDebug,
        referrer = store.getStringOrEmpty("installReferrer"),
        fbPhoneId = if (store.isNuxCompleted) store.getPhoneId().id else "",
        apkSig = device.apkSignature,
        spk1 = device.spk1,
        viewpointsVersionName = device.viewpointsVersionName,
        viewpointsVersionCode = device.viewpointsVersionCode,
        viewpointsSignature = device.viewpointsSignature,
    )
}
