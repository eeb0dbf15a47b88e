/*
 * Shows the first welcome screen, a compact header screen backed by a WelcomeAlertPresenter.
 * bindViews formats the footer with terms and policy phrases wired to the presenter. It also puts
 * the stored user name on the continue button. A button click logs an event and pushes the next
 * screen. The header supplies no icon, title or colours, each returning 0.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.AppResources
import com.facebook.study.android.screens.base.HeaderScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.WelcomeAlertPresenter

class WelcomeScreen : HeaderScreen<BaseViewModel>() {
    private lateinit var btn: Button

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel {
        return WelcomeAlertPresenter(scope, navigator)
    }

    override val screenName: Screen get() {
        return Screen.Welcome1
    }

    override val layoutId: Int get() {
        return AppResources.Layouts.welcome1
    }

    override val isCompact: Boolean get() {
        return true
    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        val terms = root.findViewById<TextView>(AppResources.Ids.welcomeTermsAndPolicy)
        terms.text = java.lang.String.format(
            interactor.scope.device.locale, 
            terms.getViewString(AppResources.Strings.welcome1FooterText),
            terms.getViewString(AppResources.Strings.welcome1FooterTextClick1),
            terms.getViewString(AppResources.Strings.welcome1FooterTextClick2)
        )

        terms.linkResource(
            AppResources.Strings.welcome1FooterTextClick1,
            (interactor as WelcomeAlertPresenter)::onClickTerms
        )
        terms.linkResource(
            AppResources.Strings.welcome1FooterTextClick2,
            (interactor as WelcomeAlertPresenter)::onClickPolicy
        )

        btn = root.findViewById(AppResources.Ids.welcomeAcceptBtn)
        // Name choice: when logged out the name stays empty. When logged in, the stored first name
        // is used unless it is blank (for example only spaces); then the stored email is used
        // instead.
        var userName: CharSequence = ""
        val store = interactor.scope.store
        if (store.isLoggedIn()) {
            userName = store.getStringOrEmpty("userFirstName")
            if (userName.isBlank()) {
                userName = store.getStringOrEmpty("userEmail")
            }
        }
        // This checks isEmpty, not isBlank, so a whitespace-only email would still be formatted
        // into the button. An empty name leaves the layout's button text unchanged.
        if (!userName.isEmpty()) {
            btn.text = java.lang.String.format(
                interactor.scope.device.locale,
                btn.getViewString(AppResources.Strings.welcome1AsBtn),
                userName
            )
        }

        btn.setOnClickListener({onContinueClicked(it)})
    }

    /**
     * Returns 0, which is never a valid Android resource ID, so this screen supplies no status bar
     * colour.
     */
    override val statusBarColorResId: Int get() {
        return 0
    }

    override val iconResId: Int get() {
        return 0
    }

    override val titleResId: Int get() {
        return 0
    }

    override val headerColorResId: Int get() {
        return 0
    }

    override fun setupToolbar(cv: StudyDrawerLayout) {
        cv.setToolbarTint(0)
    }

    private fun onContinueClicked(view: View) {
        val scope = interactor.scope
        val logger = scope.logger.createClickLogger()
        logger.sendEvent("welcome1", "click", "button", "welcome1_btn")
        val next: Screen
        // Login state is read again at click time, not taken from bind time: a logged-in user goes
        // to Tos1, anyone else to LoginEmail.
        next = if (scope.store.isLoggedIn()) Screen.Tos1 else Screen.LoginEmail
        interactor.navigator.pushScreen(next)
    }
}
