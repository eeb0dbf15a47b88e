/*
 * Screen shown while paired devices are being collected. It clears the toolbar tint, and
 * onChangeStarted starts the PairedDevicesPresenter from createInteractor once the screen has been
 * pushed in.
 */
package com.facebook.study.android.screens

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.PairedDevicesPresenter

class PairedDevicesCollectingScreen : BaseScreen<BaseViewModel>() {

    override val screenName get() = Screen.PairedDevicesCollecting

    override val layoutId get() = R.layout.paired_devices_collecting

    override fun setupToolbar(cv: StudyDrawerLayout) {
        cv.setToolbarTint(0)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // Collecting starts only when the screen is pushed in, not when returning to it
        if (changeType != ControllerChangeType.PUSH_ENTER) {
            return
        }
        (interactor as PairedDevicesPresenter).onStart()
    }

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel  = PairedDevicesPresenter(scope, navigator)
}
