/*
 * Builds the third terms-of-service screen: an allow/deny choice, a help-center link, a learn-more
 * footer and a card that appears only when the store holds an earlier terms record. Every view is
 * wired in bindViews. That method reads interactor, which BaseScreen creates before calling it.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.AppResources.Ids
import com.facebook.study.AppResources.Layouts
import com.facebook.study.AppResources.Strings
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.linkResource
import com.facebook.study.android.ui.setFormattedTextWithLink
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.onboarding.HelpCenterPresenter

class Tos3Screen : BaseScreen<HelpCenterPresenter>() {


  private lateinit var retosCard: TextView

  private lateinit var allowBtn: Button
  private lateinit var denyBtn: Button


  override fun createInteractor(scope: Scope, navigator: SessionTracker): HelpCenterPresenter {
    return HelpCenterPresenter(scope, navigator)
  }


  override val screenName: Screen
    get() = Screen.Tos3

  override val layoutId: Int
    get() = Layouts.tos3

  override fun bindViews(root: View) {
    super.bindViews(root)

    val text3 = root.findViewById<TextView>(Ids.tos3Text3)
    // The linked part opens the help center. It passes screenName, which is Tos3 here, as the
    // screen the user came from.
    setFormattedTextWithLink(
        text3,
        interactor.scope.device.locale,
        Strings.tos3Text3,
        Strings.tos3Text3Link,
        {
          interactor.openHelpCenter(screenName)
        }
    )

    val learnMoreFooter = root.findViewById<TextView>(Ids.tos3LearnMoreFooter)
    // Tapping the footer link pushes the LearnMore screen on top of this one, so going back
    // returns here.
    learnMoreFooter.linkResource(
        Strings.tos3LearnMore,
        {
          interactor.navigator.pushScreen(Screen.LearnMore)
        }
    )

    retosCard = root.findViewById<TextView>(Ids.tos3RetosCard)
    allowBtn = root.findViewById(Ids.tos3AcceptBtn)
    denyBtn = root.findViewById(Ids.tos3DenyBtn)

    // Allow logs the click and moves on to Tos4.
    allowBtn.setOnClickListener {
      interactor.scope.logger.createClickLogger().apply {
        sendEvent("tos3", "click", "button", "tos3_allow_btn")
      }
      interactor.navigator.pushScreen(Screen.Tos4)
    }

    // Deny logs its click and goes back one screen.
    denyBtn.setOnClickListener {
      interactor.scope.logger.createClickLogger().apply {
        sendEvent("tos3", "click", "button", "tos3_deny_btn")
      }
      interactor.navigator.handleBack()
    }

    // The card is set to GONE, not INVISIBLE, when there is no previous terms record, so it takes
    // up no space in the layout.
    retosCard.visibility = if (interactor.scope.store.hasPreviousTos()) View.VISIBLE else View.GONE
  }

  override fun setupToolbar(cv: StudyDrawerLayout) {
    cv.setActionBarTitle(Strings.tos3ActionBarTitle)
  }

}
