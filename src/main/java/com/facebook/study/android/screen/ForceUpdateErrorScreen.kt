package com.facebook.study.android.screen

import android.view.View
import com.facebook.study.R
import com.facebook.study.android.screens.base.StatusScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.onboarding.ContinuePresenter

/**
 * Warning status screen whose single footer button logs the press and opens this app's store
 * page.
 */
class ForceUpdateErrorScreen : StatusScreen<ContinuePresenter>() {
    override fun createInteractor(scope: Scope, navigator: SessionTracker) =
            ContinuePresenter(scope, navigator)

    override val screenName: Screen
        get() = Screen.ForceUpdateError

    override val headerColorResId: Int
        get() = R.color.colorWarning

    override val statusBarColorResId: Int
        get() = R.color.colorWarningDark

    override val iconResId: Int
        get() = R.drawable.home_warning

    override val titleResId: Int
        get() = R.string.forceUpdateTitle

    override fun bindViews(root: View) {
        super.bindViews(root)
        text1.apply {
            setText(R.string.forceUpdateText)
            visibility = View.VISIBLE
        }
        footerButton.apply {
            visibility = View.VISIBLE
            setText(R.string.forceUpdateBtn)
            setOnClickListener {
                // Logged before the store opens, so the press is recorded whatever the navigation does.
                interactor.scope.logger.createClickLogger()
                        .sendEvent("status", "click", "button", "playstore_btn")
                // The target is the configured package name, not a fixed screen.
                interactor.navigator.openPackage(interactor.scope.config.packageName)
            }
        }
    }

    override fun setupToolbar(cv: StudyDrawerLayout) {
        // Uses the same dark warning colour as statusBarColorResId.
        cv.showArrowUpButton(0, R.color.colorWarningDark)
        cv.setToolbarTint(R.color.colorWarningDark)
    }
}
