package com.facebook.study.android.screens.base

import android.view.View
import androidx.annotation.ColorRes
import com.facebook.study.AppResources.Colors
import com.facebook.study.android.ui.HeaderViews
import com.facebook.study.android.ui.OvalDrawable
import com.facebook.study.android.ui.getViewColor
import com.facebook.study.session.BaseViewModel

/**
 * Header for screens that draw either a compact logo header or a full header with a title, an icon
 * and their own color, chosen by isCompact.
 */
abstract class HeaderScreen<TheInteractor : BaseViewModel> : BaseScreen<TheInteractor>() {


  protected abstract val titleResId: Int

  protected abstract val statusBarColorResId: Int

  protected abstract val iconResId: Int

  @get:ColorRes
  protected abstract val headerColorResId: Int

  protected abstract val isCompact: Boolean


  private lateinit var header: HeaderViews

  override fun bindViews(root: View) {
    super.bindViews(root)
    header = HeaderViews(root)

    val backgroundLayout = header.background

    if (isCompact) {
      // compact header: primary color background, only the logo is shown
      val colorPrimary = getViewColor(header.root, Colors.colorPrimary)
      backgroundLayout.background = OvalDrawable(colorPrimary)

      header.logo.visibility = View.VISIBLE

      header.title.visibility = View.GONE
      // Each branch sets visibility on all four header views, so nothing left over from an earlier
      // layout stays visible.
      header.bottomBackground.visibility = View.GONE
      header.icon.visibility = View.GONE

    } else {
      // full header: own color, title and icon
      // The title, icon and color ids are read only in this branch, so compact headers never use
      // them.
      backgroundLayout.background = OvalDrawable(getViewColor(header.root, headerColorResId))

      header.logo.visibility = View.GONE

      header.title.visibility = View.VISIBLE
      header.bottomBackground.visibility = View.VISIBLE
      header.icon.visibility = View.VISIBLE
      header.icon.setImageResource(iconResId)
      header.title.setText(titleResId)
    }
  }

}
