/*
 * Builds the second terms-of-service screen, where the accept button and two linked bullet texts
 * move the user on. The companion's bindBullets sets up the bullets from a root view and a
 * presenter it is given, so it does not depend on this screen's own state. bindViews runs it after
 * the accept button is bound, by which time BaseScreen has already created the interactor.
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
import com.facebook.study.android.ui.setFormattedTextWithLink
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.onboarding.HelpCenterPresenter

class Tos2Screen : BaseScreen<HelpCenterPresenter>() {

  companion object Tos2Binder {

    fun bindBullets(root: View, interactor: HelpCenterPresenter) {
      val bullet2 = root.findViewById<TextView>(Ids.tos2Bullet2)
      // The bullet's text has a linked part. A tap on that part logs a click under the Tos2 screen
      // name and then opens the products URL taken from config.
      setFormattedTextWithLink(
          bullet2,
          interactor.scope.device.locale,
          Strings.tos2Bullet2,
          Strings.tos2Bullet2Click,
          {
            interactor.scope.logger.createClickLogger().apply {
              sendEvent(Screen.Tos2.toString(), "click", "text", "tos_fb_products_link")
            }
            interactor.navigator.loadUrl(interactor.scope.config.fbCompanyProductsUrl)
          }
      )
      val bullet5 = root.findViewById<TextView>(Ids.tos2Bullet5)
      // The link in this bullet opens the help center and passes Tos2 as the screen it came from.
      setFormattedTextWithLink(
          bullet5,
          interactor.scope.device.locale,
          Strings.tos2Bullet5,
          Strings.tos2Bullet5Link,
          {
            interactor.openHelpCenter(Screen.Tos2)
          }
      )
    }

  }


  /**
   * Assigned only in bindViews. Reading it before the view is bound throws.
   */
  private lateinit var tosBtn: Button


  override fun createInteractor(scope: Scope, navigator: SessionTracker): HelpCenterPresenter {
    return HelpCenterPresenter(scope, navigator)
  }


  override val screenName: Screen
    get() = Screen.Tos2

  override val layoutId: Int
    get() = Layouts.tos2

  override fun bindViews(root: View) {
    // Kept first because of @CallSuper, so that base-class binding runs before this screen's views
    // are looked up.
    super.bindViews(root)
    tosBtn = root.findViewById(Ids.tos2AcceptBtn)

    // Accepting logs the click and pushes Tos3 onto the navigator, adding to the stack rather than
    // replacing this screen.
    tosBtn.setOnClickListener {
      interactor.scope.logger.createClickLogger().apply {
        sendEvent("tos2", "click", "button", "tos2_btn")
      }
      interactor.navigator.pushScreen(Screen.Tos3)
    }

    Tos2Binder.bindBullets(root, interactor)
  }

  override fun setupToolbar(cv: StudyDrawerLayout) {
    cv.setActionBarTitle(Strings.tos2ActionBarTitle)
  }

}
