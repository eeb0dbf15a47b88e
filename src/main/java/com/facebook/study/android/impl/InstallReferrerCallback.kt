/*
 * Bridges the install referrer client's setup callback to a suspended coroutine. When the client
 * is ready, its referrer string and two timestamps are copied into InstallReferrerDetails and the
 * continuation resumes with them. Any other outcome resumes it with an exception.
 */
package com.facebook.study.android.impl

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.study.login.InstallReferrerSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstallReferrerCallback(
    private val provider: InstallReferrerProvider,
    private val client: InstallReferrerClient,
    private val continuation: Continuation<InstallReferrerSource.InstallReferrerDetails>,
) : InstallReferrerStateListener {
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    try {
      when {
        client.isReady ->
            client.installReferrer
                .let { details ->
                  InstallReferrerSource.InstallReferrerDetails(
                      installReferrer = details.installReferrer,
                      referrerClickTimestampSeconds = details.referrerClickTimestampSeconds,
                      installBeginTimestampSeconds = details.installBeginTimestampSeconds,
                  )
                }
                .let { continuation.resume(it) }
        else ->
            IllegalStateException("responseCode=$responseCode").let {
              // The message carries the raw response code, so the caller can tell why setup did
              // not leave the client ready.
              continuation.resumeWithException(it)
            }
      }
    } finally {
      // Runs on both branches and also when reading the details throws, so each callback closes
      // the connection it was given.
      client.endConnection()
    }
  }

  // Nothing to do; the connection is ended once setup has finished.
  override fun onInstallReferrerServiceDisconnected() {}
}
