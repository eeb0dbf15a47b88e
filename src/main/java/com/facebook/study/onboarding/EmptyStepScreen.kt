package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor for a step that needs nothing beyond BaseViewModel.
 */
class EmptyStepScreen(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator)
