package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.boldResource
import com.facebook.study.android.ui.getViewString
import com.facebook.study.android.ui.linkSubstring
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.AcceptTosAction
import com.facebook.study.onboarding.TermsScreen
import kotlinx.coroutines.runBlocking

class PermissionScreen : BaseScreen<BaseViewModel>() {
  private lateinit var titleView: TextView
  private lateinit var permissionBtn: Button

  override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel =
      TermsScreen(scope, navigator)

  override val layoutId get() = R.layout.permission

  override val screenName get() = Screen.Permission

  override fun bindViews(root: View) {
    super.bindViews(root)
    // Both footers are formatted with the device locale.
    val locale = interactor.scope.device.locale

    val permissionImageFooterTxt = root.findViewById<TextView>(R.id.permissionImgFooterTxt)
    val imageFooterText = String.format(
        locale,
        permissionImageFooterTxt.getViewString(
            R.string.permissionImgFooter),
        permissionImageFooterTxt.getViewString(R.string.app_name))
    with(permissionImageFooterTxt) {
      text = imageFooterText
      // Applied after the text is set, so it works on the formatted string.
      boldResource(R.string.app_name)
    }

    val permissionFooter = root.findViewById<TextView>(R.id.permissionFooter)
    val footerText = String.format(
        locale,
        permissionFooter.getViewString(R.string.permissionFooter),
        permissionFooter.getViewString(R.string.permissionFooterLink))
    with(permissionFooter) {
      text = footerText
      // Only the link substring is clickable. It reports the click to the interactor as coming
      // from Screen.Permission.
      linkSubstring(getViewString(R.string.permissionFooterLink)) {
        (interactor as TermsScreen).onLinkClicked(Screen.Permission)
      }
    }
    titleView = root.findViewById(R.id.permissionTitle)
    permissionBtn = root.findViewById(R.id.permissionBtn)
    permissionBtn.setOnClickListener(this::onPermissionButtonClicked)
  }

  private fun onPermissionButtonClicked(view: View) {
    launchCoroutine {
      val interactor = interactor as TermsScreen
      val logger = interactor.scope.logger.createClickLogger()
      logger.sendEvent(
          "permission", "click", "button", "permission_btn")
      // For users with outdated terms, the acceptance runs to completion here, and this coroutine is
      // blocked until it finishes.
      if (interactor.scope.store.isTosOutdated()) {
        runBlocking(block = AcceptTosAction(interactor))
      }
      // Re-reads the store rather than reusing the first result. Users whose terms are
      // current, whether from the start or after the block above, get the usage-access settings.
      if (!interactor.scope.store.isTosOutdated()) {
        interactor.navigator.openUsageAccess()
      }
    }
  }

  override fun setupToolbar(drawer: StudyDrawerLayout) {
    with(drawer) {
      // Only users with outdated terms get an up button. Otherwise it is tinted 0 with no way back.
      if (interactor.scope.store.isTosOutdated()) {
        showArrowUpButton()
      } else {
        setToolbarTint(0)
      }
    }
  }
}
