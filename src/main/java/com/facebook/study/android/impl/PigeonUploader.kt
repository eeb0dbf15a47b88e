package com.facebook.study.android.impl

import android.util.Log

/**
 * Receives each finished analytics event as JSON text and writes it to the platform log.
 */
class PigeonUploader : (String) -> Unit {
  override fun invoke(event: String) {
    Log.i("PigeonUploader", event)
  }
}
