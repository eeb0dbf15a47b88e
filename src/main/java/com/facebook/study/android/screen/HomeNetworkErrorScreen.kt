/*
 * Gives an ActionBarScreen the warning colours, icon and title for the home network error, and
 * fills only the first body line once the base class has bound the layout.
 */
package com.facebook.study.android.screen

import android.view.View
import com.facebook.study.R
import com.facebook.study.android.screens.base.ActionBarScreen
import com.facebook.study.login.Screen

/**
 * Warning screen with one body line; text2 and the footer keep whatever ActionBarScreen gives
 * them.
 */
class HomeNetworkErrorScreen : ActionBarScreen() {
    override val screenName: Screen
        get() = Screen.HomeNetworkError

    override val headerColorResId: Int
        get() = R.color.colorWarning

    override val statusBarColorResId: Int
        get() = R.color.colorWarningDark

    override val iconResId: Int
        get() = R.drawable.home_warning

    override val titleResId: Int
        get() = R.string.homeNetworkTitle

    override fun bindViews(root: View) {
        // This call comes before text1 is touched, so the base binding is done before this
        // override writes to the view.
        super.bindViews(root)
        text1.apply {
            setText(R.string.homeNetworkText)
            visibility = View.VISIBLE
        }
    }
}
