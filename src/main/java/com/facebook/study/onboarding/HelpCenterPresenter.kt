package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the terms and information screens, whose links open web pages.
 */
open class HelpCenterPresenter(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator) {

    /**
     * The click is logged under [screen], the screen holding the link.
     */
    fun openHelpCenter(screen: Screen) {
        scope.logger.createClickLogger().logTextClick(screen, "help_center")
        navigator.loadUrl(scope.config.helpCenterUrl)
    }

    fun onClickDownYourInfoViewpoints() {
        navigator.loadUrl(scope.config.viewpointsDownYourInfoUrl)
    }

    fun reload() = start()
}
