package com.facebook.study.android.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.study.R

/**
 * The header views of a layout that includes them (welcome1, status).
 */
class HeaderViews(val root: View) {
    val background: View = root.findViewById(R.id.headerBg)
    val bottomBackground: View = root.findViewById(R.id.headerBgBottom)
    val logo: ImageView = root.findViewById(R.id.headerLogo)
    val icon: ImageView = root.findViewById(R.id.headerIcon)
    val title: TextView = root.findViewById(R.id.headerTitle)
}
