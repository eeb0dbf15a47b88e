package com.facebook.study.login

import com.facebook.study.session.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LoginManager(private val scope: Scope) {
    private val errorHandler = ErrorHandler(scope)

    fun login(accessToken: String) {
        // runBlocking returns only after every child finishes, so login blocks its caller until
        // the launched installation update below completes.
        runBlocking {
            scope.store.putString("sessionToken", accessToken)

            scope.logger.createLogicLogger().logEvent("logged_in", "application",
                "application")

            NoSimHandler(scope).handleNoSimError()
            // Attestation runs on the executor after the current task, its failures stay there.
            scope.executor.submit { AttestAction(scope, SessionHolder(scope))() }

            // Only a stored value of "true", in any case, turns the pulling on; a missing toggle
            // reads as "false".
            if (scope.featureToggles.getString("login_feature_toglle_pulling_enable", "false").toBoolean()) {
                launch {
                    coroutineScope {
                        val installationUpdated = InstallReferrerHandler(scope).updateInstallReferrer(errorHandler)
                        if (installationUpdated) {
                            scope.logger.createLogicLogger().logEvent("completed", "installation_update",
                                "installation_update")
                        } else {
                            scope.logger.createLogicLogger().logEvent("failed", "installation_update",
                                "installation_update")
                        }
                    }
                }
            }
        }
    }
}
