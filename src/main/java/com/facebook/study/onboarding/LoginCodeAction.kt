package com.facebook.study.onboarding

import com.facebook.study.gateway.ApiResult
import com.facebook.study.gateway.Gateway

/**
 * Exchanges the login code for a session token.
 */
class LoginCodeAction(private val code: String) : (Gateway) -> ApiResult<String> {
    override fun invoke(gateway: Gateway): ApiResult<String> = gateway.login(code)
}
