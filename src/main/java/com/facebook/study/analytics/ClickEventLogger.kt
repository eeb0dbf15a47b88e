/*
 * Turns UI clicks into analytics events. Each method fills in the screen, action, object type and
 * object id, has the shared BaseEventLogger build LogParams, and sends them at once. All events
 * share one event name and the action "click"; only logAlertResult sets the extra field.
 */
package com.facebook.study.analytics

import com.facebook.study.login.Screen

/**
 * Event logger for clicks in the app.
 */
class ClickEventLogger(val logger: BaseEventLogger) {
  /**
   * Used as the event name of every event this class sends.
   */
  val analyticsEventName = "mint_study_analytics_action"

  fun logHelpCenterClick() {
    val screenName = "status"
    val action = "click"
    val objectType = "text"
    val objectId = "help_center"
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logTosTermsClick() {
    val screenName = "tos4"
    val action = "click"
    val objectType = "text"
    val objectId = "terms_link"
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logTosPolicyClick() {
    val screenName = "tos4"
    val action = "click"
    val objectType = "text"
    val objectId = "policy_link"
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logTosLearnMoreClick() {
    val screenName = "tos3"
    val action = "click"
    val objectType = "text"
    val objectId = "tos3_learn_more"
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logButtonClick(screenName: String, btnName: String) {
    val action = "click"
    val objectType = "button"
    // Example: screenName "tos1" and btnName "next" give objectId "tos1_next_btn".
    val objectId = screenName + "_" + btnName + "_btn"
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logAlertButtonClick(screenName: String, alertName: String, btnName: String) {
    val action = "click"
    val objectType = "alert_btn"
    // Example: "status", "retry" and "ok" give "status_retry_ok"; unlike logButtonClick, no suffix
    // is added.
    val objectId = screenName + "_" + alertName + "_" + btnName
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName, action, objectType, objectId))
  }

  fun logTextClick(screenName: Screen, text: String) {
    val action = "click"
    val objectType = "text"
    // The Screen's toString serves as both the screen name and the id prefix, so the id is that
    // name followed by "_" and text.
    val objectId = screenName.toString() + "_" + text
    logger.sendEvent(
        logger.createDefaultEvent(analyticsEventName, screenName.toString(), action, objectType,
            objectId))
  }

  fun sendEvent(screenName: String, action: String, objectType: String, objectId: String, extra: String = "") {
    logger.sendEvent(logger.createEvent(analyticsEventName, screenName, action, objectType, objectId, extra))
  }

  fun logAlertResult(result: Boolean) {
    val screenName = "alert"
    val action = "click"
    val objectType = "button"
    val objectId = "button"
    // The object type and id are fixed, so the Boolean result, sent as "true" or "false" in extra,
    // is the only thing that tells outcomes apart.
    logger.sendEvent(
        logger.createEvent(analyticsEventName, screenName, action, objectType, objectId,
            result.toString()))
  }
}
