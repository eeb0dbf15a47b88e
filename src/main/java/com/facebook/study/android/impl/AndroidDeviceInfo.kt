package com.facebook.study.android.impl

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Display
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.core.MccMnc
import com.facebook.study.core.ScreenSize
import com.facebook.study.devicestate.ChargingInfo
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.util.Locale

/**
 * Reads device and app properties from the platform each time they are asked for; only the battery
 * broadcast is kept until reset or release.
 */
class AndroidDeviceInfo(private val context: Context, private val config: Config) : DeviceInfo() {
    private var batteryIntent: Intent? = null

    private val battery: Intent?
        get() = batteryIntent
            ?: context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)).also { batteryIntent = it }

    private val metrics: DisplayMetrics
        get() = DisplayMetrics().also {
            context.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(it)
        }

    private val configuration: Configuration get() = context.resources.configuration

    /** Unknown operator values read as empty text. */
    private val telephony get() = context.getSystemService(TelephonyManager::class.java)

    private val appInfo: ApplicationInfo get() = context.applicationInfo

    private fun packageInfo(name: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(name, PackageManager.GET_SIGNATURES)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun certificate(name: String): ByteArray? = packageInfo(name)?.signatures?.firstOrNull()?.toByteArray()

    private fun sha256(bytes: ByteArray?): String =
        bytes?.let { MessageDigest.getInstance("SHA-256").digest(it).joinToString("") { b -> "%02x".format(b) } } ?: ""

    override val packageName: String get() = context.packageName

    override val apkSignature get() = sha256(certificate(packageName))

    /** Digest of the signing certificate's public key. */
    override val spk1
        get() = sha256(certificate(packageName)?.let {
            CertificateFactory.getInstance("X.509").generateCertificate(it.inputStream()).publicKey.encoded
        })

    override val lastUpdateTime get() = packageInfo(packageName)?.lastUpdateTime ?: 0L

    override val brand: String get() = Build.BRAND

    override val fingerprint: String get() = Build.FINGERPRINT

    override val viewpointsVersionCode get() = packageInfo(config.viewpointsPackageName)?.versionCode ?: 0

    override val product: String get() = Build.PRODUCT

    override val screenSize
        get() = ScreenSize.values()[configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK]

    override val supportedAbis get() = Build.SUPPORTED_ABIS.joinToString(",")

    override val density get() = metrics.density

    override val name: String get() = Build.DEVICE

    override val xdpi get() = metrics.xdpi

    override val hardware: String get() = Build.HARDWARE

    override val installLocation
        get() = if (appInfo.flags and ApplicationInfo.FLAG_EXTERNAL_STORAGE != 0) "external" else "internal"

    override val installSource get() = context.packageManager.getInstallerPackageName(packageName) ?: ""

    override val isQemu
        get() = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    override val model: String get() = Build.MODEL

    override val locale: Locale get() = Locale.getDefault()

    override val manufacturer: String get() = Build.MANUFACTURER

    override val smallestWidthDp get() = configuration.smallestScreenWidthDp

    override val osVersion: String get() = Build.VERSION.RELEASE

    override val ydpi get() = metrics.ydpi

    override val resolution get() = metrics.let { it.widthPixels to it.heightPixels }

    override val sdkVersion get() = Build.VERSION.SDK_INT

    override fun reset() {
        batteryIntent = null
    }

    override fun release() {
        batteryIntent = null
    }

    override val viewpointsSignature get() = sha256(certificate(config.viewpointsPackageName))

    override val board: String get() = Build.BOARD

    override val chargingInfo get() = ChargingInfo(isCharging, battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0, batteryLevel)

    override val batteryLevel
        get() = context.getSystemService(BatteryManager::class.java)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    override val densityDpi get() = metrics.densityDpi

    override val host: String get() = Build.HOST

    override val isDebuggable get() = appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override val isCharging
        get() = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
            it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
        }

    override val simOperator
        get() = telephony.let { MccMnc(it.simOperator.orEmpty(), it.simOperatorName.orEmpty(), it.simCountryIso.orEmpty()) }

    override val viewpointsVersionName get() = packageInfo(config.viewpointsPackageName)?.versionName ?: ""

    override val networkOperator
        get() = telephony.let { MccMnc(it.networkOperator.orEmpty(), it.networkOperatorName.orEmpty(), it.networkCountryIso.orEmpty()) }
}
