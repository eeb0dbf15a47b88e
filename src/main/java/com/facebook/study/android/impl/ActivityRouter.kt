/*
 * Routes navigation, dialog, loading and app-launch requests onto the activity of a Conductor
 * router. Most request methods wrap their arguments in an action object and pass it to runOnReady,
 * which hands it to the activity's UI thread. So host must be set before any of these requests
 * take effect. The same object listens for controller changes, and the counter those callbacks
 * keep is what isComplete reads.
 */
package com.facebook.study.android.impl

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeHandler.ControllerChangeListener
import com.bluelinelabs.conductor.Router
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import java.util.concurrent.atomic.AtomicInteger

class ActivityRouter(internal val scope: Scope) : ControllerChangeListener, SessionTracker {
  /**
   * Requests are dropped, not queued, while host or its activity is null; in that state
   * screenStack is empty and handleBack returns false, meaning back was not consumed.
   */
  var host: Router? = null
  var dialog: AlertDialog? = null
  private val changesInProgress = AtomicInteger(0)
  /**
   * Only scheduleDelayed uses this; with no handler set, the callback is dropped, and otherwise it
   * runs on the handler's thread after delay milliseconds.
   */
  var handler: Handler? = null

  override fun handleBack(): Boolean =
    host?.handleBack() ?: false

  override val screenStack: List<Screen>
    get() {
      // Each backstack controller is cast to BaseScreen, so a controller of any other type makes
      // this getter throw ClassCastException.
      val screens = host?.backstack?.map { it.controller() as BaseScreen<*> } ?: emptyList()
      return screens.map { it.screenName }
    }

  override fun loadUrl(url: String) {
    runOnReady(OpenUrlAction(this, url))
  }

  override fun launchPackage(packageName: String) {
    runOnReady(LaunchPackageAction(this, packageName))
  }

  override fun openPackage(packageName: String) {
    runOnReady(OpenPlayStoreAction(this, packageName))
  }

  override fun setLoading(isLoading: Boolean) {
    runOnReady(DialogVisibilityAction(isLoading, this))
  }

  override fun reportError(e: Exception, onDismiss: () -> Unit) {
    runOnReady(ShowErrorDialogAction(this, e, onDismiss))
  }

  override fun showDialog(
      title: String,
      text: String,
      positive: Pair<String, (String) -> Unit>,
      negative: Pair<String, (String) -> Unit>,
      onDismiss: () -> Unit,
      cancelable: Boolean,
  ) {
    runOnReady(
        ShowDialogAction(this, title, text, positive, negative, onDismiss, cancelable))
  }

  override fun openUsageAccess() {
    runOnReady(UsageAccessAction(this))
  }

  override fun resetToScreen(screenName: Screen) {
    runOnReady(SetRootScreenAction(this, screenName))
  }

  override fun setCurrentScreen(screenName: Screen) {
    runOnReady(PushScreenAction(this, screenName))
  }

  override fun popToRoot() {
    runOnReady(ResetBackStackAction(this))
  }

  override fun scheduleDelayed(delay: Long, callback: () -> Unit) {
    handler?.postDelayed({ callback() }, delay)
  }

  override fun isComplete(): Boolean {
    // Zero or below counts as complete, so extra completion calls cannot make it incomplete.
    return changesInProgress.get() <= 0
  }

  override fun finishActivity() {
    runOnReady(FinishActivityAction(this))
  }

  /**
   * Activity.runOnUiThread runs the callback at once when already on the UI thread and posts it
   * otherwise, so an action that calls back into the router runs its nested request immediately.
   */
  override fun runOnReady(callback: () -> Unit) {
    host?.activity?.runOnUiThread { callback() }
  }

  companion object {
    /**
     * Going through runOnReady keeps the activity start on the UI thread and makes it a no-op when
     * no activity is attached.
     */
    fun startIntent(router: ActivityRouter, intent: Intent) {
      router.runOnReady(StartActivityAction(router, intent))
    }

    fun createUsageAccessIntent() = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
  }

  /**
   * onChangeStarted increments and onChangeCompleted decrements the counter that isComplete reads.
   */
  override fun onChangeStarted(
      to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
      handler: ControllerChangeHandler) {
    changesInProgress.incrementAndGet()
  }

  override fun onChangeCompleted(
      to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
      handler: ControllerChangeHandler) {
    changesInProgress.decrementAndGet()
  }
}
