/*
 * A GradientDrawable switched to oval shape with a single solid fill at construction.
 */
package com.facebook.study.android.ui

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * An oval filled with [color].
 */
class OvalDrawable(@ColorInt color: Int) : GradientDrawable() {
    init {
        shape = OVAL
        setColor(color)
    }
}
