package com.facebook.study.login

import com.facebook.study.session.ErrorHandler

class InstallReferrerHandler(private val scope: Scope) {
    /**
     * Stores the install referrer and sends the updated installation; true when both succeeded
     * within the network timeout.
     */
    suspend fun updateInstallReferrer(errorHandler: ErrorHandler): Boolean = scope.runWithTimeout({
        scope.store.putString("installReferrer", scope.installReferrerApi.getInstallReferrerDetails().installReferrer)
        scope.gateway.updateInstallation().fold({}, errorHandler::handle)
    }, false)
}
