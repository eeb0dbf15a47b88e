/*
 * Base for status-layout screens. It always uses the status layout with the full header, binds the
 * shared subtitle, body and footer views, and sets up the footer text with two links.
 * HeaderScreen's bindViews runs first and builds the header; after that, these views are bound,
 * and the footer text is formatted and then linked to interactor handlers.
 */
package com.facebook.study.android.screens.base

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.study.AppResources.Ids
import com.facebook.study.AppResources.Layouts
import com.facebook.study.AppResources.Strings
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkResource
import com.facebook.study.onboarding.ContinuePresenter

abstract class StatusScreen<I: ContinuePresenter> : HeaderScreen<I>() {

  final override val layoutId: Int
    get() = Layouts.status

  /**
   * These views, like text1 and text2, are bound here but not given text, so they remain
   * protected.
   */
  protected lateinit var subtitle: TextView

  protected lateinit var text1: TextView
  protected lateinit var text2: TextView

  protected lateinit var footerLayout: ViewGroup

  protected lateinit var footerText1: TextView
  protected lateinit var footerText2: TextView

  protected lateinit var footerButton: Button

  /**
   * Fixed to false, so HeaderScreen always takes its full-header branch, reading title, icon and
   * header color.
   */
  final override val isCompact: Boolean
    get() = false

  override fun bindViews(root: View) {
    super.bindViews(root)
    subtitle = root.findViewById(Ids.statusSubtitle)

    text1 = root.findViewById(Ids.statusText1)
    text2 = root.findViewById(Ids.statusText2)

    footerText1 = root.findViewById(Ids.statusFooterText1)
    footerText2 = root.findViewById(Ids.statusFooterText2)
    footerLayout = root.findViewById(Ids.statusFooterTextLayout)
    footerButton = root.findViewById(Ids.statusFooterBtn)

    // Forced visible on every bind, whatever the layout's default visibility.
    footerLayout.visibility = View.VISIBLE
    footerText1.visibility = View.VISIBLE
    footerText2.visibility = View.VISIBLE
    footerText1.setText(Strings.statusFooterTitle)
    footerText2.run {
      // Formats the footer string with the device locale, inserting the two click strings as its
      // format arguments.
      text = String.format(
          interactor.scope.device.locale,
          getViewString(this, Strings.statusFooterText),
          getViewString(this, Strings.statusFooterTextClick1),
          getViewString(this, Strings.statusFooterTextClick2)
      )
    }
    // Turns the parts of the text that came from the same two click strings into links, one to
    // viewpoints and one to the help center. This runs after the text is set, so the linked parts
    // are already in it.
    footerText2.linkResource(Strings.statusFooterTextClick1, interactor::onClickViewpoints)
    footerText2.linkResource(Strings.statusFooterTextClick2, interactor::onClickHelpCenter)
  }


}
