/*
 * Final paired-devices screen. It shows a transparent toolbar with a cross up button and a locked
 * navigation drawer, a footer whose link runs PairedDevicesDoneAction, and a button that launches
 * the package named in config. The interactor is an EmptyStepScreen, used only for its scope and
 * navigator.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.ToolbarController
import com.facebook.study.android.ui.setFormattedTextWithLink
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.EmptyStepScreen

class PairedDevicesDoneScreen : BaseScreen<BaseViewModel>() {

    private lateinit var goToFbBtn: Button

    override val screenName get() = Screen.PairedDevicesDone

    override val layoutId get() = R.layout.paired_devices_done

    override fun setupToolbar(cv: StudyDrawerLayout) {
        val toolbar = cv.toolbar
        toolbar.configure(android.R.color.transparent, 0, R.color.colorTxtGrey45,
                R.color.colorTxtDrawableTint, 0, ToolbarController.UpButtonType.Cross, 0f)
        // The up button type is set both in configure and on the drawer layout itself.
        cv.upButtonType = ToolbarController.UpButtonType.Cross
        cv.lockNavDrawer()
    }

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel = EmptyStepScreen(scope, navigator)

    override fun bindViews(root: View) {
        super.bindViews(root)
        val footer = root.findViewById<TextView>(R.id.pairedDevicesDoneFooter)

        // The footer text is formatted with the device locale, and its link part comes from the
        // second string resource.
        footer.setFormattedTextWithLink(interactor.scope.device.locale,
                R.string.pairedDevicesDoneFooter,
                R.string.pairedDevicesDoneFooterLink,
                PairedDevicesDoneAction(this))

        goToFbBtn = root.findViewById(R.id.pairedDevicesGoToVpBtn)
        goToFbBtn.setOnClickListener {
            // The click is logged before the launch, so it is recorded even if launchPackage
            // throws.
            interactor.scope.logger.createClickLogger().logButtonClick("paired_devices_done", "go_to_viewpoints")
            // Opens the configured companion app, or its store page when it is not installed.
            interactor.navigator.launchPackage(interactor.scope.config.viewpointsPackageName)
        }
    }
}
