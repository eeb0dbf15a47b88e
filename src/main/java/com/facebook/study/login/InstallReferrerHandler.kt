package com.facebook.study.login

import com.facebook.study.session.ErrorHandler

class InstallReferrerHandler(private val scope: Scope) {
    /**
     * Stores the install referrer and sends the updated installation; true when both succeeded
     * within the network timeout.
     */
    suspend fun awaitTokenCheck(errorHandler: ErrorHandler): Boolean = scope.dispatch({
        scope.store.putString("installReferrer", scope.installReferrerApi.getInstallReferrerDetails().response)
        scope.gateway.updateInstallation().fold({}, errorHandler::handle)
    }, false)
}
