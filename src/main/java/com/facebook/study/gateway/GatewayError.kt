package com.facebook.study.gateway

/**
 * Errors a gateway call can end with; ErrorHandler decides what each one shows.
 */
sealed class GatewayError {
    open fun description(): String = javaClass.simpleName

    data class UnknownError(val cause: Exception) : GatewayError()

    data class ServerError(val title: String, val message: String) : GatewayError()

    object AccountLockedError : GatewayError()

    object InvalidCountryError : GatewayError()

    object InvalidInstallationError : GatewayError()

    object DisqualifiedError : GatewayError()

    object ForceUpdateError : GatewayError()
}
