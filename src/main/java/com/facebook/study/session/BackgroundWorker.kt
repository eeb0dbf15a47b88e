package com.facebook.study.session

import com.facebook.study.core.StringKey
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.PauseManager
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Scope

/**
 * One background run: refreshes the toggles and the push token, collects usage events, installed
 * apps, paired devices (after consent) and the charging state, and sends them. Usage events stay
 * stored until a send succeeds.
 */
class BackgroundWorker(val scope: Scope) {
    val errorHandler = ErrorHandler(scope)

    /**
     * Only an onboarded user with current terms and no running pause is collected from.
     */
    fun canRun() = scope.store.isTosCurrent() && !PauseManager(scope).isPaused()

    suspend fun run() {
        val store = scope.store
        val logger = scope.logger.createLogicLogger()
        scope.gateway.fetchFeatureToggles().fold(scope.featureToggles::putAll, errorHandler::handle)

        val token = scope.googlePlayServiceApi.fetchToken()
        if (store.updatePushToken(token) || !store.getBoolean("fcm_token_sent")) {
            scope.gateway.sendPushToken(token).fold({ store.putBoolean("fcm_token_sent") }, errorHandler::handle)
        }

        val hasPermission = scope.usageStatsApi.hasPermission()
        logger.logUsageStatsPermission(hasPermission)
        if (!hasPermission) {
            scope.notifications.showNotification(
                scope.appStrings.getString(StringKey.UstPermissionOffNotifTitle),
                scope.appStrings.getString(StringKey.UstPermissionOffNotifMsg))
        } else {
            logger.logCollectionStart(logger.ustCollection)
            val now = scope.clock.now().timeInMillis
            val events = scope.usageStatsApi.events(store.getString("ustEventLowerBoundTimestamp").toLongOrNull() ?: 0L, now)
            scope.ustEventsDb.add(events)
            store.setUstEventLowerBound(now)
            logger.logCollectionFinished(logger.ustCollection, events.size)
        }

        logger.logCollectionStart(logger.installedAppsCollection)
        val apps = scope.installedAppsApi.getInstalledApps()
        logger.logCollectionFinished(logger.installedAppsCollection, apps.size)

        // Paired devices are collected again only from a user who consented in their program.
        val pairedDevices = if (scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices).currentStatus ==
            RegistrationStatus.Completed) scope.bluetoothApi.getPairedDevices() else emptyList()
        if (sendDeviceData(this, scope.ustEventsDb.all() + apps + pairedDevices + scope.device.chargingInfo)) {
            scope.ustEventsDb.clear()
        }
    }
}
