/*
 * Sends lifecycle events under one event name, with the category in the screen-name slot.
 * logActivity puts its objectId in the action slot and uses "activity" as both object type and id.
 */
package com.facebook.study.analytics

/**
 * Lifecycle event logger.
 */
class LifecycleEventLogger(val logger: BaseEventLogger) {
  val eventName = "mint_study_analytics_lifecycle"
  val category = "lifecycle"

  fun logWakeUp(objectId: String) {
    logger.sendEvent(
        logger.createDefaultEvent(
            eventName, category, "wake_up", "background_entry_point", objectId))
  }

  fun logActivity(objectId: String) {
    logger.sendEvent(
        logger.createDefaultEvent(eventName, category, objectId, "activity", "activity"))
  }

  /**
   * The object type also serves as the object id; free text goes into extra.
   */
  fun log(action: String, objectType: String, extra: String) {
    logger.sendEvent(logger.createEvent(eventName, category, action, objectType, objectType, extra))
  }
}
