/*
 * Starts an intent from the router's activity, and if that throws, retries once through a system
 * chooser built from the same intent.
 */
package com.facebook.study.android.impl

import android.content.Intent

internal class StartActivityAction(
    private val router: ActivityRouter,
    private val intent: Intent,
) : () -> Unit {
  override fun invoke() {
    try {
      router.host?.activity?.startActivity(intent)
    } catch (e: Exception) {
      router.host?.activity?.startActivity(Intent.createChooser(intent, null))
    }
  }
}
