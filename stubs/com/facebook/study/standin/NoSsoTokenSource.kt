// Stand-in for single sign-on through another installed app (not available here): a plain replacement.
package com.facebook.study.standin

import com.facebook.study.login.SsoTokenSource

/**
 * No signed-in account is ever found, so the user logs in with e-mail and code.
 */
class NoSsoTokenSource : SsoTokenSource {
    override suspend fun fetchSsoToken(): SsoTokenSource.SsoResponse? = null
}
