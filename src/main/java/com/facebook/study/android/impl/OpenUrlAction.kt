/*
 * On each invocation, opens url through the router as an ACTION_VIEW intent.
 */
package com.facebook.study.android.impl

import android.content.Intent
import android.net.Uri

internal class OpenUrlAction(private val router: ActivityRouter, private val url: String) :
  () -> Unit {
  override fun invoke() =
      ActivityRouter.startIntent(router, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
