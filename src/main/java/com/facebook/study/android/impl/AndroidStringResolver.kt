/*
 * Turns each StringKey into display text by picking the matching string resource ID and loading it
 * from the application's resources. The lookup is a fixed one-to-one table held in a single when
 * expression, so the text for a key depends only on the app's resources and current locale, not on
 * any state held by this class.
 */
package com.facebook.study.android.impl

import android.app.Application
import com.facebook.study.AppResources
import com.facebook.study.core.StringKey
import com.facebook.study.core.ValueToStringFunction

/**
 * Implements ValueToStringFunction, so callers use an instance as a plain function from StringKey
 * to String; the Application serves only as the Context for resource lookups.
 */
class AndroidStringResolver(private val app: Application) : ValueToStringFunction {
  /**
   * Resolution takes two steps: map the key to a resource ID, then load the text stored under that
   * ID.
   */
  override fun invoke(res: StringKey): String {
    // Because this when is used as a value with no else branch, adding a StringKey constant stops
    // compilation until it is mapped here.
    val resId = when (res) {
      // Titles and messages are separate keys, so showing a notification or alert takes one lookup
      // for each key.
      StringKey.AppUpdateNotifTitle -> AppResources.Strings.appUpdateNotificationTitle
      StringKey.AppUpdateNotifMsg -> AppResources.Strings.appUpdateNotificationMsg
      StringKey.NoSimErrorTitle -> AppResources.Strings.noSimErrorTitle
      StringKey.NoSimErrorMsg -> AppResources.Strings.noSimErrorMsg
      StringKey.InvalidCountryErrorTitle -> AppResources.Strings.invalidCountryErrorTitle
      StringKey.InvalidCountryErrorMsg -> AppResources.Strings.invalidCountryErrorMsg
      StringKey.LoginCodeError -> AppResources.Strings.loginCodeError
      StringKey.UstPermissionOffNotifMsg -> AppResources.Strings.ustPermissionOffNotificationMsg
      StringKey.UstPermissionOffNotifTitle -> AppResources.Strings.ustPermissionOffNotificationTitle
      StringKey.DisqualifiedNotifTitle -> AppResources.Strings.disqualifiedNotifTitle
      StringKey.DisqualifiedNotifMsg -> AppResources.Strings.disqualifiedNotifMsg
      StringKey.SessionExpiredPopupTitle -> AppResources.Strings.sessionExpiredPopupTitle
      StringKey.SessionExpiredPopupMsg -> AppResources.Strings.sessionExpiredPopupMessage
      StringKey.SessionExpiredNotifTitle -> AppResources.Strings.sessionExpiredNotifTitle
      StringKey.SessionExpiredNotifMsg -> AppResources.Strings.sessionExpiredNotifMessage
      StringKey.OngoingStatusOkNotifTitle -> AppResources.Strings.ongoingStatusOkNotificationTitle
      StringKey.OngoingStatusOkNotifMsg -> AppResources.Strings.ongoingStatusOkNotificationMsg
      StringKey.OngoingPausedNotifTitle -> AppResources.Strings.ongoingPausedNotificationTitle
      StringKey.OngoingPausedNotifMsg -> AppResources.Strings.ongoingPausedNotificationMsg
      StringKey.SyncingNotifMsg -> AppResources.Strings.syncingNotificationMsg
      StringKey.RetosAlertTitle -> AppResources.Strings.retosAlertTitle
      StringKey.RetosAlertMsg -> AppResources.Strings.retosAlertMsg
      StringKey.RetosNotifTitle -> AppResources.Strings.retosNotificationTitle
      StringKey.RetosNotifMsg -> AppResources.Strings.retosNotificationMsg
      StringKey.PairedDevicesDenyAlertTitle -> AppResources.Strings.pairedDevicesDenyAlertTitle
      StringKey.PairedDevicesDenyAlertMsg -> AppResources.Strings.pairedDevicesDenyAlertMsg
      StringKey.PairedDevicesDenyAlertPositive ->
        AppResources.Strings.pairedDevicesDenyAlertPositive
      StringKey.PairedDevicesDenyAlertNegative ->
        AppResources.Strings.pairedDevicesDenyAlertNegative
      StringKey.PairedDevicesNoInternetAlertTitle ->
        AppResources.Strings.PairedDevicesNoInternetAlertTitle
      StringKey.PairedDevicesNoInternetAlertMsg ->
        AppResources.Strings.PairedDevicesNoInternetAlertMsg
      StringKey.PairedDevicesNoInternetAlertPositive ->
        AppResources.Strings.PairedDevicesNoInternetAlertPositive
      StringKey.PairedDevicesNoInternetAlertNegative ->
        AppResources.Strings.PairedDevicesNoInternetAlertNegative
      StringKey.PairedDevicesFailedAlertTitle -> AppResources.Strings.PairedDevicesFailedAlertTitle
      StringKey.PairedDevicesFailedAlertMsg -> AppResources.Strings.PairedDevicesFailedAlertMsg
      StringKey.PairedDevicesFailedAlertPositive ->
        AppResources.Strings.PairedDevicesFailedAlertPositive
      StringKey.PairedDevicesFailedAlertNegative ->
        AppResources.Strings.PairedDevicesFailedAlertNegative

      StringKey.HomeOkPushWakeupAlertTitle -> AppResources.Strings.homeOkPushWakeupAlertTitle
      StringKey.HomeOkPushWakeupAlertMsgGeneric ->
        AppResources.Strings.homeOkPushWakeupAlertMsgGeneric
      // Nothing here chooses between the generic and Samsung messages; the result is whichever
      // text matches the key the caller passes.
      StringKey.HomeOkPushWakeUpAlertMsgSamsungText ->
        AppResources.Strings.homeOkPushWakeUpAlertMsgSamsungText
      StringKey.HomeOkPushWakeUpAlertSamsungBatteryBtn ->
        AppResources.Strings.homeOkPushWakeUpAlertSamsungBatteryBtn
      StringKey.HomeOkPushWakeUpAlertCloseBtn -> AppResources.Strings.homeOkPushWakeUpAlertCloseBtn
    }
    // getString throws Resources.NotFoundException when the ID has no resource, so a bad ID fails
    // here rather than producing text; the empty-string fallback applies only if the call returns
    // null.
    return app.getString(resId) ?: ""
  }
}
