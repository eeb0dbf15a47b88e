package com.facebook.study.login

/**
 * Where the app was installed from, as the store reports it.
 */
interface InstallReferrerSource {
    suspend fun getInstallReferrerDetails(): InstallReferrerDetails

    data class InstallReferrerDetails(
        val installReferrer: String,
        val referrerClickTimestampSeconds: Long,
        val installBeginTimestampSeconds: Long,
    )
}
