/*
 * Second login step, where the user types the code sent to their e-mail address. bindViews fills
 * the layout it shares with the e-mail step, wires the field and the button, and sends input and
 * submit through the EmailPresenter that createInteractor builds. The screen hands getInputText
 * and setSubmitEnabled to that presenter through the EmailDisplay interface. The keyboard is shown
 * when the screen appears and hidden when it goes away.
 */
package com.facebook.study.android.screens

import android.os.Build
import android.text.InputType
import android.text.Layout
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.bindEnterToButton
import com.facebook.study.android.ui.addTextWatcher
import com.facebook.study.android.ui.boldSubstring
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.hideKeyboard
import com.facebook.study.android.ui.setTintedDrawable
import com.facebook.study.android.ui.showKeyboard
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.EmailButtonAction
import com.facebook.study.onboarding.EmailPresenter
import com.facebook.study.onboarding.EmailSubmitAction
import com.facebook.study.onboarding.LoginCodeAction
import com.facebook.study.onboarding.LoginCodeErrorAction

class LoginCodeScreen : BaseScreen<BaseViewModel>(), EmailPresenter.EmailDisplay {

    private lateinit var titleTV: TextView
    private lateinit var textTV: TextView
    private lateinit var smallTextTV: TextView
    private lateinit var inputET: EditText
    private lateinit var confirmBtn: Button

    override val screenName get() = Screen.LoginCode

    override val layoutId get() = R.layout.login

    override fun setupToolbar(cv: StudyDrawerLayout): Unit = cv.showArrowUpButton()

    /**
     * Passing this screen as the display is what links the presenter to setSubmitEnabled and
     * getInputText below. Every later cast of interactor to EmailPresenter depends on this factory
     * and throws ClassCastException if it returns another type.
     */
    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel = EmailPresenter(scope, navigator, this)

    override fun bindViews(root: View) {
        super.bindViews(root)
        titleTV = root.findViewById(R.id.loginTitleTV)
        textTV = root.findViewById(R.id.loginTextTV)
        smallTextTV = root.findViewById(R.id.loginSmallTextTV)
        inputET = root.findViewById(R.id.loginInputET)
        confirmBtn = root.findViewById(R.id.loginConfirmBtn)

        titleTV.setText(R.string.loginCodeTitle)

        // The visible-password variation keeps the code readable while it is typed instead of
        // masking it.
        inputET.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        inputET.setHint(R.string.loginCodeInputHint)
        inputET.setTintedDrawable(R.drawable.facebook_icons_key_outline_24, R.color.colorTxtDrawableTint)

        confirmBtn.setText(R.string.loginCodeBtnTxt)

        // The body text embeds the address the code was sent to, shown in bold
        val loginCodeText = String.format(interactor.scope.device.locale, getViewString(textTV, R.string.loginCodeText), (interactor as EmailPresenter).userEmail)
        textTV.text = loginCodeText
        textTV.boldSubstring((interactor as EmailPresenter).userEmail)
        // breakStrategy exists only from API 23, so older devices keep their default line
        // breaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textTV.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }

        // The login layout is shared with the e-mail step, and this step has no use for the small
        // text, so it is removed from the layout flow.
        smallTextTV.visibility = View.GONE

        inputET.bindEnterToButton(confirmBtn)
        // Every edit hands an EmailButtonAction to the navigator's runOnReady rather than changing
        // the button directly.
        inputET.addTextWatcher {
            interactor.navigator.runOnReady(EmailButtonAction(interactor as EmailPresenter))
        }

        confirmBtn.setOnClickListener {
            val presenter = interactor as EmailPresenter
            presenter.scope.logger.createClickLogger().logButtonClick("login_code", "login_code_btn")
            // The request carries the trimmed code, not the raw field text.
            val code = presenter.trimmedCode
            // Success goes on to EmailSubmitAction and failure to LoginCodeErrorAction, with a
            // loading indicator shown in the meantime.
            presenter.runGatewayCall(LoginCodeAction(code), EmailSubmitAction(presenter),
                    LoginCodeErrorAction(presenter), showLoading = true)
        }
    }

    override fun onScreenShown(view: View) {
        super.onScreenShown(view)

        inputET.showKeyboard()
        if (view is ScrollView) {
            // Scrolling to the view's own height asks for the bottom, because ScrollView clamps
            // the target to its largest scroll offset.
            view.smoothScrollTo(0, view.height)
        }
    }

    override fun onScreenHidden(view: View) {
        super.onScreenHidden(view)

        inputET.hideKeyboard()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        confirmBtn.isEnabled = isEnabled
    }

    override fun getInputText(): String = inputET.text.toString()
}
