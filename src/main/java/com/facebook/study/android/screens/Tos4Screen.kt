/*
 * Shows the fourth terms screen, backed by a HelpCenterPresenter. bindViews formats bullet five
 * with two link phrases. One link logs a click and opens the configured viewpoints URL; the other
 * calls the presenter's help center action. The accept button logs its click and pushes the
 * permission screen. The toolbar shows an up arrow with this screen's title.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.AppResources
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.HelpCenterPresenter

class Tos4Screen : BaseScreen<BaseViewModel>() {

    private lateinit var acceptBtn: Button

    override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel {
        return HelpCenterPresenter(scope, navigator)
    }

    override val screenName: Screen get() {
        return Screen.Tos4
    }

    override val layoutId: Int get() {
        return AppResources.Layouts.tos4
    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        val bullet5 = root.findViewById<TextView>(AppResources.Ids.tos4Bullet5)
        // The format arguments are the viewpoints phrase, then the help center phrase, matching
        // the resources given to linkResource below.
        bullet5.text = java.lang.String.format(
            interactor.scope.device.locale,
            bullet5.getViewString(AppResources.Strings.tos4Bullet5),
            bullet5.getViewString(AppResources.Strings.tos4Bullet5MetaViewpoints),
            bullet5.getViewString(AppResources.Strings.tos4Bullet5HelpCenterLink)
        )
        // The click is logged before navigating. Here the configured app link is opened
        // rather than a screen pushed.
        bullet5.linkResource(AppResources.Strings.tos4Bullet5MetaViewpoints, {
            val scope = interactor.scope
            scope.logger.createClickLogger().logTextClick(Screen.Tos4, "facebook_viewpoints")
            interactor.navigator.loadUrl(scope.config.viewpointsAppUrl)
        })

        // The cast matches the HelpCenterPresenter returned by createInteractor, and Screen.Tos4
        // is passed along to openHelpCenter.
        bullet5.linkResource(AppResources.Strings.tos4Bullet5HelpCenterLink, {
            (interactor as HelpCenterPresenter).openHelpCenter(Screen.Tos4)
        })

        acceptBtn = root.findViewById(AppResources.Ids.tos4AcceptBtn)
        acceptBtn.setOnClickListener { onAcceptClicked(it) }
    }

    /**
     * The click is logged before pushScreen, so it is recorded before the screen changes; each tap
     * creates a new click logger.
     */
    private fun onAcceptClicked(view: View) {
        val clickLogger = interactor.scope.logger.createClickLogger()
        clickLogger.logButtonClick("tos4", "accept")
        interactor.navigator.pushScreen(Screen.Permission)
    }

    override fun setupToolbar(cv: StudyDrawerLayout) {
        cv.showArrowUpButton(AppResources.Strings.tos4ActionBarTitle)
    }
}
