/*
 * First login step, where the user enters the e-mail address that a code is sent to. bindViews
 * prefills the field from the store and keeps the confirm button in step with the address pattern.
 * On confirm it saves the address, starts FetchInstallationAction and pushes the code screen. The
 * EmailInputPresenter built in createInteractor is the interactor that every listener casts back
 * to.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.bindEnterToButton
import com.facebook.study.android.ui.addTextWatcher
import com.facebook.study.android.ui.hideKeyboard
import com.facebook.study.android.ui.setTintedDrawable
import com.facebook.study.android.ui.showKeyboard
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.EmailInputPresenter
import com.facebook.study.onboarding.FetchInstallationAction

class LoginEmailScreen : BaseScreen<BaseViewModel>(), EmailInputPresenter.EmailView {

    private lateinit var inputET: EditText
    private lateinit var confirmBtn: Button

    override val screenName get() = Screen.LoginEmail

    override val layoutId get() = R.layout.login

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel = EmailInputPresenter(scope, navigator, this)

    override fun setupToolbar(cv: StudyDrawerLayout) = cv.showArrowUpButton()

    override fun bindViews(root: View) {
        super.bindViews(root)

        inputET = root.findViewById(R.id.loginInputET)
        confirmBtn = root.findViewById(R.id.loginConfirmBtn)

        // Prefills the field from the store's userEmail entry, and getStringOrEmpty supplies the
        // fallback when nothing is stored.
        inputET.setText(interactor.scope.store.getStringOrEmpty("userEmail"))
        inputET.setTintedDrawable(R.drawable.facebook_icons_envelope_outline_24, R.color.colorTxtDrawableTint)

        inputET.bindEnterToButton(confirmBtn)
        // The confirm button is enabled only while the input looks like an e-mail address
        inputET.addTextWatcher {
            val presenter = interactor as EmailInputPresenter
            presenter.display.setSubmitEnabled(EmailInputPresenter.EMAIL_PATTERN.matcher(presenter.email).matches())
        }
        confirmBtn.setOnClickListener {
            val presenter = interactor as EmailInputPresenter
            presenter.scope.logger.createClickLogger().logButtonClick("login_email", "login_email_btn")
            // The address is saved before the gateway call and the screen push, so both run after
            // the store already holds the new value.
            presenter.scope.store.setUserEmail(presenter.email)
            // No success or error action is passed here, and the next line pushes the code screen
            // straight away rather than through a success action.
            presenter.runGatewayCall(FetchInstallationAction)
            presenter.navigator.pushScreen(Screen.LoginCode)
        }
    }

    override fun onScreenShown(view: View) {
        super.onScreenShown(view)

        inputET.showKeyboard()
        if (view is ScrollView) {
            view.smoothScrollTo(0, view.height)
        }
    }

    override fun onScreenHidden(view: View) {
        super.onScreenHidden(view)

        inputET.hideKeyboard()
    }

    /**
     * Called through the EmailView interface, while the text watcher above feeds it the pattern
     * match result.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        confirmBtn.isEnabled = isEnabled
    }

    override fun getInputText(): String = inputET.text.toString()
}
