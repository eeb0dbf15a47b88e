package com.facebook.study.onboarding

import com.facebook.study.gateway.ApiResult
import com.facebook.study.gateway.Gateway

/**
 * Registers the installation for the stored address, which has the gateway send a login code
 * there.
 */
object FetchInstallationAction : (Gateway) -> ApiResult<Unit> {
    override fun invoke(gateway: Gateway): ApiResult<Unit> = gateway.fetchInstallation()
}
