/*
 * Shows a warning screen on an ActionBarScreen with two body lines and a single footer button that
 * opens usage access through the navigator. The base bindViews runs first, then this override
 * gives both text views and the button their strings and makes each visible.
 */
package com.facebook.study.android.screen

import android.view.View
import com.facebook.study.R
import com.facebook.study.android.screens.base.ActionBarScreen
import com.facebook.study.login.Screen

class HomePermissionScreen : ActionBarScreen() {
    override val screenName: Screen
        get() = Screen.HomePermissionError

    override val headerColorResId: Int
        get() = R.color.colorWarning

    override val statusBarColorResId: Int
        get() = R.color.colorWarningDark

    override val iconResId: Int
        get() = R.drawable.home_warning

    override val titleResId: Int
        get() = R.string.homePermissionTitle

    override fun bindViews(root: View) {
        super.bindViews(root)
        text1.apply {
            setText(R.string.homePermissionText1)
            visibility = View.VISIBLE
        }
        text2.apply {
            setText(R.string.homePermissionText2)
            visibility = View.VISIBLE
        }
        // The only action logs the press, then opens usage access; nothing new is pushed
        // here.
        footerButton.apply {
            visibility = View.VISIBLE
            setText(R.string.homePermissionBtn)
            // The listener reads interactor and its scope when the button is clicked, not when
            // bindViews runs, so it uses whatever interactor holds at that moment.
            setOnClickListener {
                interactor.scope.logger.createClickLogger()
                        .sendEvent("status", "click", "button", "home_permission_btn")
                // Runs after logging, so the click is recorded before the settings open.
                interactor.navigator.openUsageAccess()
            }
        }
    }
}
