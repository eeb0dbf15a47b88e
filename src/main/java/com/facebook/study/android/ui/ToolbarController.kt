/*
 * A platform Toolbar that screens restyle with a single configure call covering background, title,
 * tinted navigation icon, status bar colour, elevation and start padding.
 */
package com.facebook.study.android.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.Toolbar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.facebook.study.R

/**
 * The activity's toolbar; each screen sets it up through [configure].
 */
class ToolbarController(context: Context) : Toolbar(context) {

    /**
     * Each constant names the icon configure shows as the navigation button.
     */
    enum class UpButtonType(@DrawableRes val iconRes: Int) {
        Menu(R.drawable.facebook_icons_nav_navicon_outline_24),
        Arrow(R.drawable.facebook_icons_nav_arrow_left_outline_24),
        Cross(R.drawable.facebook_icons_nav_cross_outline_24),
    }

    /**
     * Colours are resource ids; an id of 0 leaves that colour unset (a 0 [colorId] makes the bar
     * transparent) and a 0 [titleRes] clears the title.
     */
    fun configure(
        @ColorRes colorId: Int,
        @StringRes titleRes: Int,
        @ColorRes titleTextColorId: Int,
        @ColorRes upArrowTint: Int,
        @ColorRes statusBarColorId: Int,
        buttonType: UpButtonType,
        elevation: Float = context.dpToPx(4).toFloat(),
        navigationIconMarginStart: Int = 0
    ) {
        setBackgroundColor(colorOf(colorId) ?: Color.TRANSPARENT)
        title = context.getStringOrEmpty(titleRes)
        colorOf(titleTextColorId)?.let { setTitleTextColor(it) }
        // mutate() keeps the tint from spreading to other drawables loaded from the same resource.
        navigationIcon = context.getDrawable(buttonType.iconRes)?.mutate()?.apply {
            colorOf(upArrowTint)?.let { setTint(it) }
        }
        // Requires the context to be an Activity whenever a status bar colour is given, otherwise
        // the cast throws.
        colorOf(statusBarColorId)?.let { (context as Activity).window.statusBarColor = it }
        this.elevation = elevation
        // Only the start padding is set; the other three sides are reset to 0 on every call.
        setPaddingRelative(navigationIconMarginStart, 0, 0, 0)
    }

    private fun colorOf(@ColorRes colorId: Int) = if (colorId == 0) null else getViewColor(colorId)
}
