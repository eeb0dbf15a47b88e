/*
 * Asks the user to allow or deny paired-devices collection. bindViews formats the program
 * paragraph and then wires two buttons. Allow logs the click and moves the navigator to the
 * collecting screen. Deny logs the click and opens a confirmation dialog whose buttons run
 * DenyConsentAction or CancelConsentAction on the PairedDevicesConsentStep interactor.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.boldResource
import com.facebook.study.android.ui.getViewString
import com.facebook.study.core.StringKey
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.CancelConsentAction
import com.facebook.study.onboarding.DenyConsentAction
import com.facebook.study.onboarding.PairedDevicesConsentStep
import java.util.Locale

class PairedDevicesConsentScreen : BaseScreen<BaseViewModel>() {

    private lateinit var allowBtn: Button
    private lateinit var denyBtn: Button

    override val screenName get() = Screen.PairedDevicesConsent

    override val layoutId get() = R.layout.paired_devices_consent

    override fun setupToolbar(cv: StudyDrawerLayout) {
        cv.setToolbarTint(0)
    }

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel  = PairedDevicesConsentStep(scope, navigator)

    override fun bindViews(root: View) {
        super.bindViews(root)
        // The locale comes from the interactor's scope, so the interactor must already exist when
        // bindViews runs, as it must for the button listeners below.
        formatProgramText(root, interactor.scope.device.locale)

        allowBtn = root.findViewById(R.id.pairedDevicesConsentAllowBtn)
        denyBtn = root.findViewById(R.id.pairedDevicesConsentDenyBtn)

        allowBtn.setOnClickListener {
            val presenter = interactor as PairedDevicesConsentStep
            presenter.scope.logger.createClickLogger().logButtonClick(presenter.eventName, "allow")
            // setCurrentScreen is used here rather than the pushScreen that the e-mail step uses
            // to move forward.
            presenter.navigator.setCurrentScreen(Screen.PairedDevicesCollecting)
        }

        denyBtn.setOnClickListener {
            val presenter = interactor as PairedDevicesConsentStep
            presenter.scope.logger.createClickLogger().logButtonClick(presenter.eventName, "deny")
            // The title, message and both button labels come from appStrings, and each Pair links
            // a label to the action run when that button is chosen.
            presenter.navigator.showDialog(presenter.scope.appStrings.getString(StringKey.PairedDevicesDenyAlertTitle),
                    presenter.scope.appStrings.getString(StringKey.PairedDevicesDenyAlertMsg),
                    Pair(presenter.scope.appStrings.getString(StringKey.PairedDevicesDenyAlertPositive),
                            DenyConsentAction(presenter)),
                    Pair(presenter.scope.appStrings.getString(StringKey.PairedDevicesDenyAlertNegative),
                            CancelConsentAction(presenter)))
        }
    }

    /**
     * Kept in a companion object so the paragraph can be formatted from a root view and a locale
     * alone, without a screen instance.
     */
    companion object ConsentTextHelper {
        fun formatProgramText(root: View, locale: Locale) {
            val paragraph1 = root.findViewById<TextView>(R.id.pairedDevicesConsentText1)
            // The program name is put into the paragraph text and then passed to boldResource by
            // its resource id to be shown in bold.
            val text1 = String.format(locale, getViewString(paragraph1, R.string.pairedDevicesTxt1),
                    getViewString(paragraph1, R.string.pairedDevicesProgramName))
            paragraph1.text = text1
            paragraph1.boldResource(R.string.pairedDevicesProgramName)
        }
    }
}
