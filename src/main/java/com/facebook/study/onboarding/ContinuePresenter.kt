package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the status screens: their footer links open the viewpoints app and the help
 * center.
 */
open class ContinuePresenter(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator) {

    fun onClickViewpoints() {
        navigator.launchPackage(scope.config.viewpointsPackageName)
    }

    fun onClickHelpCenter() {
        scope.logger.createClickLogger().logHelpCenterClick()
        navigator.loadUrl(scope.config.helpCenterUrl)
    }
}
