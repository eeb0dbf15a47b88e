package com.facebook.study.android.impl

import android.content.Intent

internal class StartActivityAction(
    private val outer: ActivityRouter,
    private val intent: Intent,
) : () -> Unit {
  override fun invoke() {
    try {
      outer.host?.activity?.startActivity(intent)
    } catch (e: Exception) {
      outer.host?.activity?.startActivity(Intent.createChooser(intent, null))
    }
  }
}
