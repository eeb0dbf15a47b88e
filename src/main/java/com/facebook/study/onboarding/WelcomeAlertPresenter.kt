package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the welcome screen; its terms and policy links are BaseViewModel's.
 */
class WelcomeAlertPresenter(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator)
