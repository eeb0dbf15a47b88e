/*
 * Shows an error-coloured status screen for a disqualified user, built on the shared StatusScreen
 * layout with a ContinuePresenter as its interactor. The overridden properties supply the header,
 * status bar, icon and title, while bindViews fills and shows the two text lines and hides the
 * footer. The second line carries a link that calls the presenter's help-centre handler.
 */
package com.facebook.study.android.screen

import android.view.View
import com.facebook.study.R
import com.facebook.study.android.screens.base.StatusScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.onboarding.ContinuePresenter

class DisqualifiedErrorScreen : StatusScreen<ContinuePresenter>() {
    override fun createInteractor(scope: Scope, navigator: SessionTracker) =
            ContinuePresenter(scope, navigator)

    override val screenName: Screen
        get() = Screen.DisqualifiedError

    override val headerColorResId: Int
        get() = R.color.colorError

    override val statusBarColorResId: Int
        get() = R.color.colorErrorDark

    override val iconResId: Int
        get() = R.drawable.home_error

    override val titleResId: Int
        get() = R.string.disqualifiedTitle

    override fun bindViews(root: View) {
        // The base binding runs first, and the lines below then change the views it set up.
        super.bindViews(root)
        text1.apply {
            setText(R.string.disqualifiedText1)
            visibility = View.VISIBLE
        }
        text2.apply {
            // The clickable phrase is substituted into the second message using the device locale,
            // so the link text appears inside the sentence.
            text = String.format(
                    interactor.scope.device.locale,
                    getViewString(R.string.disqualifiedText2),
                    getViewString(R.string.disqualifiedText2Click)
            )
            // The resource linked here is the same one formatted in above, so the linked text
            // matches what is shown.
            linkResource(R.string.disqualifiedText2Click, interactor::onClickHelpCenter)
            visibility = View.VISIBLE
        }
        // Hiding the footer leaves the link and the toolbar's up arrow as the only actions on this
        // screen.
        footerLayout.visibility = View.GONE
    }

    override fun setupToolbar(cv: StudyDrawerLayout) {
        // Uses the same dark error colour as statusBarColorResId.
        cv.showArrowUpButton(0, R.color.colorErrorDark)
        cv.setToolbarTint(R.color.colorErrorDark)
    }
}
