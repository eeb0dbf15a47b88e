/*
 * View model for the paired-devices consent step; its eventName labels the click logs of the
 * consent actions.
 */
package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

class PairedDevicesConsentStep(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator) {
    val eventName = "paired_devices_consent"
}
