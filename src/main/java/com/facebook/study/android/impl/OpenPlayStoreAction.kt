package com.facebook.study.android.impl

import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/**
 * An action which opens an app with given [packageName] in Google Play Store.
 *
 * On some devices Google Play Store is not available.
 * In such cases, the HTML page that would have been displayed in
 * a web browser is displayed instead.
 */
internal class OpenPlayStoreAction(
    private val router: ActivityRouter,
    private val packageName: String,
) : () -> Unit {
  override fun invoke() {
    try {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

      // Prevent showing a choose app menu when both Google Play Store and a web browser exist.
      val activity = router.host!!.activity!!
      val packageManager = activity.packageManager!!
      val resolveInfo = packageManager.queryIntentActivities(intent, 0)
      // first throws NoSuchElementException when no resolved activity belongs to
      // com.android.vending, which sends control to the catch block.
      val component = resolveInfo.first { it.activityInfo.applicationInfo.packageName == "com.android.vending" }

      intent.flags = intent.flags + (
          Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_CLEAR_TOP or
          Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
      // An explicit component makes the intent go only to that one activity.
      intent.component = ComponentName(
          component.activityInfo.applicationInfo.packageName,
          component.activityInfo.name
      )

      ActivityRouter.startIntent(router, intent)
    } catch (e: Exception) {
      // Open the HTML page in a web browser.
      router.loadUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
  }
}
