/*
 * Lists the login and home flow screens; the declared order sets each constant's ordinal and
 * values() order.
 */
package com.facebook.study.login

enum class Screen {
  Splash,
  Welcome1,
  LoginEmail,
  LoginCode,
  Tos1,
  Tos2,
  Tos3,
  Tos4,
  LearnMore,
  Permission,
  DataCollection,
  Pause,
  HomeOk,
  HomePermissionError,
  HomeNetworkError,
  HomePaused,
  PairedDevicesConsent,
  PairedDevicesCollecting,
  PairedDevicesDone,
  ForceUpdateError,
  DisqualifiedError,
}
