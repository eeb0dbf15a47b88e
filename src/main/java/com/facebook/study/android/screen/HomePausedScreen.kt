/*
 * Shows the paused state on an ActionBarScreen in warning colours, with one body line built from
 * the homePausedText template and the interactor's pause label. The base class binds the layout
 * first, then this override fills text1 and makes it visible.
 */
package com.facebook.study.android.screen

import android.view.View
import com.facebook.study.R
import com.facebook.study.android.screens.base.ActionBarScreen
import com.facebook.study.android.ui.getViewString
import com.facebook.study.login.Screen

class HomePausedScreen : ActionBarScreen() {
    /**
     * The header colour, status bar colour and icon match the other home warning screens; only
     * screenName and the title differ.
     */
    override val screenName: Screen
        get() = Screen.HomePaused

    override val headerColorResId: Int
        get() = R.color.colorWarning

    override val statusBarColorResId: Int
        get() = R.color.colorWarningDark

    override val iconResId: Int
        get() = R.drawable.home_warning

    override val titleResId: Int
        get() = R.string.homePausedTitle

    override fun bindViews(root: View) {
        super.bindViews(root)
        text1.apply {
            // Formatted with the device's current locale; homePausedText must need no more than
            // the one argument, formatPauseLabel(), or format throws.
            text = String.format(
                    interactor.scope.device.locale,
                    getViewString(R.string.homePausedText),
                    interactor.pauseManager.formatPauseLabel()
            )
            visibility = View.VISIBLE
        }
    }
}
