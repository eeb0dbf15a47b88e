package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker

/**
 * Interactor of the permission screen, where the terms are accepted (AcceptTosAction).
 */
class TermsScreen(
    scope: Scope,
    navigator: SessionTracker
) : HelpCenterPresenter(scope, navigator) {

    fun onLinkClicked(screen: Screen) = openHelpCenter(screen)
}
