/*
 * Reads the install referrer by building a fresh client on each call and suspending until
 * InstallReferrerCallback resumes with the details. If it resumes with an exception instead, that
 * exception is thrown to the caller.
 */
package com.facebook.study.android.impl

import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.study.android.StudyApplication
import com.facebook.study.login.InstallReferrerSource
import kotlin.coroutines.suspendCoroutine

class InstallReferrerProvider(
    private val app: StudyApplication,
) : InstallReferrerSource {
  override suspend fun getInstallReferrerDetails(): InstallReferrerSource.InstallReferrerDetails =
      suspendCoroutine { continuation ->
        InstallReferrerClient.newBuilder(app).build().let { client ->
          client.startConnection(InstallReferrerCallback(this, client, continuation))
        }
      }
}
