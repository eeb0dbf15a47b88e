package com.facebook.study.login

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.analytics.MessageLogger
import com.facebook.study.core.InAppUpdateApi
import com.facebook.study.core.BackgroundScheduler
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.core.Notifications
import com.facebook.study.core.ValueToStringFunction
import com.facebook.study.gateway.Gateway
import com.facebook.study.devicestate.DataCollector
import com.facebook.study.devicestate.InstalledAppsProvider
import com.facebook.study.devicestate.PairedDeviceProvider
import com.facebook.study.devicestate.UstEventStore
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService

/**
 * Holds every dependency the login flow uses, so extensions such as runWithTimeout reach them
 * through one receiver. As a data class, equals, hashCode and copy() cover all fields. safetyNetApi and
 * sso are internal, so code outside this module cannot read them.
 */
data class Scope(
  val config: Config,
  val clock: CalendarProvider,
  val triggers: Triggers,
  val store: PreferenceStore,
  val device: DeviceInfo,
  val okHttpClient: OkHttpClient,
  val gateway: Gateway,
  val logger: BaseEventLogger,
  val usageStatsApi: DataCollector,
  val installedAppsApi: InstalledAppsProvider,
  val bluetoothApi: PairedDeviceProvider,
  val ustEventsDb: UstEventStore,
  val inAppUpdateApi: InAppUpdateApi,
  val appStrings: ValueToStringFunction,
  val executor: ExecutorService,
  val backgroundScheduler: BackgroundScheduler,
  val notifications: Notifications,
  internal val safetyNetApi: Attestor,
  val featureToggles: FeatureToggles,
  val oneTimePrograms: OneTimeProgramStore,
  internal val sso: SsoTokenSource,
  val installReferrerApi: InstallReferrerSource,
  val googlePlayServiceApi: PushTokenProvider,
  val catlog: MessageLogger,
)
