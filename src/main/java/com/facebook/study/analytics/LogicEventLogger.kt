/*
 * Reports app logic outcomes as events that share one event name and category: errors,
 * terms-version mismatches, permission state and data collection progress. Every method builds
 * LogParams through the shared BaseEventLogger and sends them at once, putting details such as
 * stack traces or counts in the extra field.
 */
package com.facebook.study.analytics

import com.facebook.study.gateway.GatewayError
import com.facebook.study.login.stackTraceString

/**
 * Logic event logger.
 */
class LogicEventLogger(val logger: BaseEventLogger) {
  val eventName = "mint_study_analytics_logic"
  val category = "logic"

  /**
   * String constants that callers can pass as collectionType in the collection methods.
   */
  val ustCollection = "ust_collection"
  val installedAppsCollection = "installed_apps_collection"
  val pairedDevicesCollection = "paired_devices_collection"
  val deviceDataCollection = "device_data_collection"
  val chargingDataCollection = "charging_data_collection"
  val connectivityDataCollection = "connectivity_data_collection"
  val pushTokenActivity = "push_token_activity"
  val safetyNetCategory = "safetynet"

  /**
   * The whole stack trace text goes into extra, not just the exception message.
   */
  fun logException(exception: Exception) {
    val action = "error"
    val objectType = "exception"
    val objectId = "exception"
    logger.sendEvent(
        logger.createEvent(eventName, category, action, objectType, objectId,
            exception.stackTraceString()))
  }

  /**
   * The error's description() becomes extra, while the object type and id are both gateway_error.
   */
  fun logGatewayError(error: GatewayError) {
    val action = "error"
    val objectType = "gateway_error"
    val objectId = objectType
    logger.sendEvent(
        logger.createEvent(eventName, category, action, objectType, objectId, error.description()))
  }

  fun logEvent(action: String, objectType: String, objectId: String, extra: String = "") {
    logger.sendEvent(logger.createEvent(eventName, category, action, objectType, objectId, extra))
  }

  fun logTosMismatch(previousTos: Int, currentTos: Int) {
    val action = "detected"
    val objectType = "retos"
    val objectId = "retos_needed"
    // Example: previousTos 2 and currentTos 3 give extra "previousTos=2,currentTos=3".
    logger.sendEvent(
        logger.createEvent(eventName, category, action, objectType, objectId,
            "previousTos=$previousTos,currentTos=$currentTos"))
  }

  fun logUsageStatsPermission(isAllowed: Boolean) {
    val action = if (isAllowed) "ust_enabled" else "ust_disabled"
    val objectType = "permission"
    val objectId = "usage_stats"
    logger.sendEvent(logger.createDefaultEvent(eventName, category, action, objectType, objectId))
  }

  /**
   * The signal string becomes the action, with push_token_activity as both object type and id.
   */
  fun logSignal(signal: String) {
    logger.sendEvent(
        logger.createDefaultEvent(eventName, category, signal, pushTokenActivity, pushTokenActivity))
  }

  fun logCollectionStart(collectionType: String) {
    logger.sendEvent(logger.createDefaultEvent(eventName, category, "start", collectionType, collectionType))
  }

  fun logSendingNotAllowed(collectionType: String) {
    logger.sendEvent(
        logger.createDefaultEvent(eventName, category, "sending_not_allowed", collectionType, collectionType))
  }

  /**
   * As in the other collection methods, collectionType fills both object type and id; the count is
   * sent as extra, for example "size=42".
   */
  fun logCollectionFinished(collectionType: String, count: Int) {
    logger.sendEvent(
        logger.createEvent(eventName, category, "finished", collectionType, collectionType, "size=$count"))
  }
}
