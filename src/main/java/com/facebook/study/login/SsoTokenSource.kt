/*
 * Supplies SSO credentials asynchronously; SsoLogin treats a null response as no login.
 */
package com.facebook.study.login

interface SsoTokenSource {
    suspend fun fetchSsoToken(): SsoResponse?

    data class SsoResponse(
        val accessToken: String,
        val email: String,
        val name: String
    )
}
