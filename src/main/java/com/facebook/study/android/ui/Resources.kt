/*
 * Provides small extension helpers for turning resource ids into pixels, colours, strings and
 * drawables on Context, View and TextView. Each View helper delegates to the Context version. The
 * @JvmName top-level wrappers expose the same helpers to Java callers with a view argument.
 */
package com.facebook.study.android.ui

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.Locale

/**
 * Scales by the screen density and truncates. For example, 15 dp at density 1.5 gives 22.5, which
 * becomes 22.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

@ColorInt
fun Context.getCompatColor(colorRes: Int): Int {
    // Below API 23 the colour is read without the theme, since the two-argument overload only
    // exists from that level.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        resources.getColor(colorRes)
    } else {
        resources.getColor(colorRes, theme)
    }
}

@ColorInt
fun View.getViewColor(colorRes: Int): Int {
    return context.getCompatColor(colorRes)
}

/**
 * An id of 0 returns an empty string without any lookup, so callers can pass "no text" as 0.
 */
fun Context.getStringOrEmpty(stringRes: Int) = if (stringRes == 0) "" else getString(stringRes) ?: ""

fun View.getViewString(stringRes: Int) = context.getStringOrEmpty(stringRes)

@JvmName("viewString")
fun getViewString(view: View, stringRes: Int) = view.getViewString(stringRes)

@ColorInt
@JvmName("viewColor")
fun getViewColor(view: View, colorRes: Int) = view.getViewColor(colorRes)

/**
 * The tinted drawable becomes the text's left compound drawable at its intrinsic size.
 */
fun TextView.setTintedDrawable(drawableRes: Int, tintRes: Int) {
    val drawable = resources.getDrawable(drawableRes, context.theme)
    drawable.setTint(getViewColor(tintRes))
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

fun TextView.setFormattedTextWithLink(locale: Locale, textRes: Int, linkTextRes: Int,
                                      onClickListener: () -> Unit) {
    // The link text is both formatted into the sentence and looked up again as a substring, so the
    // two must be the same resource.
    text = String.format(locale, getViewString(textRes), getViewString(linkTextRes))
    linkSubstring(getViewString(linkTextRes), onClickListener)
}

@JvmName("formattedTextWithLink")
fun setFormattedTextWithLink(textView: TextView, locale: Locale, textRes: Int, linkTextRes: Int,
                             onClickListener: () -> Unit) =
    textView.setFormattedTextWithLink(locale, textRes, linkTextRes, onClickListener)

fun Context.getActionBarHeight(): Int {
    val tv = TypedValue()
    // Resolves the theme's action bar size attribute, then converts it to whole pixels for this
    // display.
    theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
    return TypedValue.complexToDimensionPixelSize(tv.data,resources.displayMetrics)
}
