/*
 * Base for every screen controller. It creates the screen's view and presenter, routes lifecycle
 * events to hooks that subclasses override, and maps each Screen value to a new controller.
 * onCreateView inflates the layout, creates the interactor, then calls bindViews and
 * onActivityCreated. onAttach sets the toolbar, logs entry, and queues onScreenShown, which starts
 * the interactor and restores the vertical scroll. onDetach calls onScreenHidden, which clears the
 * started flag and saves the scroll.
 */
package com.facebook.study.android.screens.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.bluelinelabs.conductor.Controller
import com.facebook.study.android.StudyActivity
import com.facebook.study.android.screen.DisqualifiedErrorScreen
import com.facebook.study.android.screen.ForceUpdateErrorScreen
import com.facebook.study.android.screen.HomeNetworkErrorScreen
import com.facebook.study.android.screen.HomePausedScreen
import com.facebook.study.android.screen.HomePermissionScreen
import com.facebook.study.android.screens.DataCollectionScreen
import com.facebook.study.android.screens.HomeOkScreen
import com.facebook.study.android.screens.LearnMoreScreen
import com.facebook.study.android.screens.LoginCodeScreen
import com.facebook.study.android.screens.LoginEmailScreen
import com.facebook.study.android.screens.PairedDevicesCollectingScreen
import com.facebook.study.android.screens.PairedDevicesConsentScreen
import com.facebook.study.android.screens.PairedDevicesDoneScreen
import com.facebook.study.android.screens.PauseScreen
import com.facebook.study.android.screens.PermissionScreen
import com.facebook.study.android.screens.SplashScreen
import com.facebook.study.android.screens.Tos1Screen
import com.facebook.study.android.screens.Tos2Screen
import com.facebook.study.android.screens.Tos3Screen
import com.facebook.study.android.screens.Tos4Screen
import com.facebook.study.android.screens.WelcomeScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseScreen<TheInteractor : BaseViewModel> : Controller() {


  companion object ScreenFactory {

    fun create(screenName: Screen): BaseScreen<*> {
      // This when is used as an expression, so it must cover every Screen value; adding a Screen
      // without a branch here fails to compile. Each call builds a new instance through a
      // constructor reference.
      val factory = when(screenName) {
        Screen.Splash -> ::SplashScreen
        Screen.Welcome1 -> ::WelcomeScreen
        Screen.LoginEmail -> ::LoginEmailScreen
        Screen.LoginCode -> ::LoginCodeScreen
        Screen.Tos1 -> ::Tos1Screen
        Screen.Tos2 -> ::Tos2Screen
        Screen.Tos3 -> ::Tos3Screen
        Screen.Tos4 -> ::Tos4Screen
        Screen.LearnMore -> ::LearnMoreScreen
        Screen.Permission -> ::PermissionScreen
        Screen.HomeOk -> ::HomeOkScreen
        Screen.DataCollection -> ::DataCollectionScreen
        Screen.Pause -> ::PauseScreen
        Screen.HomePermissionError -> ::HomePermissionScreen
        Screen.HomeNetworkError -> ::HomeNetworkErrorScreen
        Screen.HomePaused -> ::HomePausedScreen
        Screen.PairedDevicesConsent -> ::PairedDevicesConsentScreen
        Screen.PairedDevicesCollecting -> ::PairedDevicesCollectingScreen
        Screen.PairedDevicesDone -> ::PairedDevicesDoneScreen
        Screen.ForceUpdateError -> ::ForceUpdateErrorScreen
        Screen.DisqualifiedError -> ::DisqualifiedErrorScreen
      }
      return factory()
    }

  }


  abstract val screenName: Screen

  protected abstract val layoutId: Int

  /**
   * Set in onCreateView before bindViews, so subclasses may read it in bindViews and in any later
   * hook.
   */
  lateinit var interactor: TheInteractor


  /**
   * Throws when the controller has no activity, or when the activity is not a StudyActivity.
   */
  private val studyActivity: StudyActivity
    get() = activity!! as StudyActivity

  /**
   * Holds the vertical scroll between onScreenHidden and the next onScreenShown. It is not written
   * anywhere else.
   */
  private var scrollY = 0


  /**
   * Returns null without launching when the controller has no activity. Otherwise it launches on
   * the activity's scope, so the job's lifetime follows that scope and not this controller.
   */
  fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job? {
    if (activity == null) {
      return null
    }
    return studyActivity.scope.launch(block = block)
  }


  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    val root = inflater.inflate(layoutId, container, false)
    val activity = studyActivity
    val scope = activity.appComponent
    val navigator = activity.navigator
    // Must come before bindViews, because subclasses read interactor there.
    interactor = createInteractor(scope, navigator)
    bindViews(root)
    onActivityCreated(activity)
    return root
  }

  final override fun onAttach(view: View) {
    super.onAttach(view)
    val activity = studyActivity
    val cv = activity.contentView
    // Runs on every attach, not once, so returning to a screen applies its toolbar again.
    setupToolbar(cv)
    activity.appComponent.logger.createLifecycleLogger().apply {
      log("enter", "screen", screenName.name)
    }
    // Posted to the view's queue so that starting and scrolling happen after the current attach
    // pass, not inside it.
    view.post {
      onScreenShown(view)
    }
  }

  final override fun onDetach(view: View) {
    super.onDetach(view)
    onScreenHidden(view)
  }


  @CallSuper
  open fun bindViews(root: View) {
    // do nothing
  }

  /**
   * Runs right after bindViews each time the view is created.
   */
  @CallSuper
  open fun onActivityCreated(activity: Activity) {}

  @CallSuper
  open fun onScreenShown(view: View) {
    interactor.start()
    val savedScrollX = view.scrollX
    // Restores only the saved vertical offset. The current horizontal offset stays as it is. The
    // first time the screen is shown, the saved value is 0.
    view.scrollTo(savedScrollX, scrollY)
  }

  @CallSuper
  open fun onScreenHidden(view: View) {
    // Clears the interactor's started flag on each detach; onScreenShown calls start again when
    // the screen returns.
    interactor.started.set(false)
    scrollY = view.scrollY
  }


  protected abstract fun createInteractor(scope: Scope, navigator: SessionTracker): TheInteractor

  protected abstract fun setupToolbar(cv: StudyDrawerLayout)

}
