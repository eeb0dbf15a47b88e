/*
 * Shows the static learn-more page: the base screen inflates the learn_more layout, the toolbar
 * gets an up arrow, and a HelpCenterPresenter built from the scope and navigator becomes the
 * screen's interactor.
 */
package com.facebook.study.android.screens

import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.HelpCenterPresenter

class LearnMoreScreen : BaseScreen<BaseViewModel>() {

    override val screenName get() = Screen.LearnMore

    override val layoutId get() = R.layout.learn_more

    override fun setupToolbar(cv: StudyDrawerLayout): Unit = cv.showArrowUpButton()

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel = HelpCenterPresenter(scope, navigator)

}
