package com.facebook.study.android

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.facebook.study.R
import com.facebook.study.analytics.MessageLogger
import com.facebook.study.android.impl.AndroidDeviceInfo
import com.facebook.study.android.impl.AndroidNotifications
import com.facebook.study.android.impl.AndroidPairedDeviceProvider
import com.facebook.study.android.impl.AndroidPreferenceStore
import com.facebook.study.android.impl.AndroidStringResolver
import com.facebook.study.android.impl.AndroidStudyScheduler
import com.facebook.study.android.impl.AndroidUsageStatsCollector
import com.facebook.study.android.impl.FileUstEventStore
import com.facebook.study.android.impl.InstallReferrerProvider
import com.facebook.study.android.impl.InstalledPackagesProvider
import com.facebook.study.android.impl.MintAnalyticsLogger
import com.facebook.study.core.BackgroundScheduler
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.duration.hours
import com.facebook.study.duration.millis
import com.facebook.study.duration.minutes
import com.facebook.study.gateway.Gateway
import com.facebook.study.login.FeatureToggles
import com.facebook.study.login.OneTimeProgramStore
import com.facebook.study.login.Scope
import com.facebook.study.login.Triggers
import com.facebook.study.login.runThrottled
import com.facebook.study.standin.LocalAttestor
import com.facebook.study.standin.LocalPushTokenProvider
import com.facebook.study.standin.NoInAppUpdate
import com.facebook.study.standin.NoSsoTokenSource
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Builds the one [Scope] every screen and background component reads, then logs the daily
 * "installed" event and starts the background schedule.
 */
class StudyApplication : Application() {
    lateinit var scope: Scope

    override fun onCreate() {
        super.onCreate()
        val config = createConfig()
        val clock = object : CalendarProvider {
            override fun invoke(): Calendar = Calendar.getInstance()
        }
        val store = AndroidPreferenceStore(getSharedPreferences("study", Context.MODE_PRIVATE), config, clock)
        val device = AndroidDeviceInfo(this, config)
        val triggers = Triggers()
        val logger = MintAnalyticsLogger(this, config, clock, store, device, triggers)
        val featureToggles = FeatureToggles(config, store, logger)
        val appStrings = AndroidStringResolver(this)
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(config.networkTimeout.millis, TimeUnit.MILLISECONDS)
            .build()
        scope = Scope(
            config = config,
            clock = clock,
            triggers = triggers,
            store = store,
            device = device,
            okHttpClient = okHttpClient,
            gateway = Gateway(config, clock, device, store, okHttpClient),
            logger = logger,
            usageStatsApi = AndroidUsageStatsCollector(this),
            installedAppsApi = InstalledPackagesProvider(this),
            bluetoothApi = AndroidPairedDeviceProvider(this),
            ustEventsDb = FileUstEventStore(File(filesDir, "ust_events.jsonl")),
            inAppUpdateApi = NoInAppUpdate(),
            appStrings = appStrings,
            // one thread, so gateway calls run in the order they were made
            executor = Executors.newSingleThreadExecutor(),
            backgroundScheduler = AndroidStudyScheduler(this, config, device, featureToggles, logger),
            notifications = AndroidNotifications(this, store, appStrings, featureToggles, logger),
            safetyNetApi = LocalAttestor(),
            featureToggles = featureToggles,
            oneTimePrograms = OneTimeProgramStore(store, logger),
            sso = NoSsoTokenSource(),
            installReferrerApi = InstallReferrerProvider(this),
            googlePlayServiceApi = LocalPushTokenProvider(this),
            catlog = MessageLogger(),
        )
        runThrottled(store, "installedEventTimestamp", LogInstalledEvent(this))
        BackgroundScheduler.start(scope.backgroundScheduler)
    }

    /**
     * The server address is the gateway_base_url resource unless the study.gateway system property
     * names another one; the links are pages of that server.
     */
    private fun createConfig(): Config {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val gatewayBaseUrl = System.getProperty("study.gateway") ?: getString(R.string.gateway_base_url)
        val pageUrl = gatewayBaseUrl.trimEnd('/') + "/pages/"
        return Config(
            appVersionCode = packageInfo.versionCode,
            appVersionName = packageInfo.versionName ?: "",
            isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
            isPlayground = false,
            packageName = packageName,
            facebookAppId = "study",
            facebookAppToken = "",
            mintFacebookAppId = "study",
            mintFacebookAppToken = "",
            gatewayBaseUrl = gatewayBaseUrl,
            gatewayVersion = "v1",
            userAgent = "StudyApp/${packageInfo.versionName} Android/${Build.VERSION.RELEASE}",
            networkTimeout = millis(30_000),
            fbCompanyProductsUrl = pageUrl + "products",
            helpCenterUrl = pageUrl + "help",
            tosUrl = pageUrl + "terms",
            privacyPolicyUrl = pageUrl + "privacy",
            viewpointsAppUrl = pageUrl + "app",
            viewpointsDownYourInfoUrl = pageUrl + "download_your_info",
            defaultWakeupCadence = hours(1),
            defaultMinWakeupCadence = minutes(15),
            wakeLockTimeout = minutes(10),
            fcmApiKey = "",
            fcmAplicationId = "",
            fcmDatabaseUrl = "",
            fcmGcmSenderId = "",
            fcmProjectId = "",
            fcmStorageBucket = "",
        )
    }
}
