package com.facebook.study.login

/**
 * Where the app was installed from, as the store reports it.
 */
interface InstallReferrerSource {
    suspend fun getInstallReferrerDetails(): InstallReferrerDetails

    data class InstallReferrerDetails(val response: String, val clicks: Long, val installs: Long)
}
