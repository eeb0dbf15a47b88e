/*
 * Names the user-facing texts as enum constants, grouped by comments into login errors, system
 * notifications, RETOS, paired-device alerts and wake-up alerts. A ValueToStringFunction resolves
 * them, as in Notifications, which passes the title and message of a pair to showNotification.
 */
package com.facebook.study.core

enum class StringKey {
    // Login errors
    LoginCodeError,
    NoSimErrorTitle,
    NoSimErrorMsg,
    InvalidCountryErrorTitle, InvalidCountryErrorMsg,
    // System notifications
    AppUpdateNotifTitle,
    AppUpdateNotifMsg,
    UstPermissionOffNotifTitle,
    UstPermissionOffNotifMsg,
    DisqualifiedNotifTitle,
    DisqualifiedNotifMsg,
    /**
     * The popup pair is separate from the SessionExpiredNotif pair below, so each text can change
     * on its own.
     */
    SessionExpiredPopupTitle,
    SessionExpiredPopupMsg,
    SessionExpiredNotifTitle,
    SessionExpiredNotifMsg,
    OngoingStatusOkNotifTitle,
    OngoingStatusOkNotifMsg,
    OngoingPausedNotifTitle,
    OngoingPausedNotifMsg,
    SyncingNotifMsg,
    // RETOS
    RetosAlertTitle,
    RetosAlertMsg,
    RetosNotifTitle,
    RetosNotifMsg,
    // Paired devices
    PairedDevicesDenyAlertTitle,
    PairedDevicesDenyAlertMsg,
    PairedDevicesDenyAlertPositive,
    PairedDevicesDenyAlertNegative,
    PairedDevicesNoInternetAlertTitle,
    PairedDevicesNoInternetAlertMsg,
    PairedDevicesNoInternetAlertPositive,
    PairedDevicesNoInternetAlertNegative,
    PairedDevicesFailedAlertTitle,
    PairedDevicesFailedAlertMsg,
    PairedDevicesFailedAlertPositive,
    PairedDevicesFailedAlertNegative,

    // Wake-up alerts
    HomeOkPushWakeupAlertTitle,
    HomeOkPushWakeupAlertMsgGeneric,
    HomeOkPushWakeUpAlertMsgSamsungText,
    HomeOkPushWakeUpAlertSamsungBatteryBtn,
    HomeOkPushWakeUpAlertCloseBtn,

}
