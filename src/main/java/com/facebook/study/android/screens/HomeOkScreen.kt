package com.facebook.study.android.screens

import android.view.View
import com.facebook.study.AppResources
import com.facebook.study.android.screens.base.ActionBarScreen
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.Screen
import com.facebook.study.onboarding.PushWakeupScreen

class HomeOkScreen : ActionBarScreen() {

    override fun getScreenName(): Screen {
        return Screen.HomeOk
    }

    override fun getStudyActivity(): Int {
        return AppResources.Colors.colorPrimary
    }

    override fun getSubtitleResId(): Int {
        return AppResources.Colors.colorPrimaryDark
    }

    override fun getIconResId(): Int {
        return AppResources.Drawables.home_ok
    }

    override fun getTitleResId(): Int {
        return AppResources.Strings.homeOkTitle
    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        // text1 is always shown. text2 appears only when pause data sharing is enabled.
        text1.visibility = View.VISIBLE
        text1.setText(AppResources.Strings.homeOkText1)
        // This cast assumes the base class created a PushWakeupScreen interactor.
        val scope = (interactor as PushWakeupScreen).scope
        if (scope.featureToggles.isPauseDataSharingEnabled) {
            text2.visibility = View.VISIBLE
            text2.setText(AppResources.Strings.homeOkText2)
            // The link label is looked up inside homeOkText2, so it must appear in that string.
            text2.linkResource(
                AppResources.Strings.homeOkText2Click,
                (interactor as PushWakeupScreen)::onClickPauseDataSharing
            )
        }
    }
}
