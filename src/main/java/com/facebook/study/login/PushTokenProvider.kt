package com.facebook.study.login

/**
 * Source of the token the server uses to send pushes to this device.
 */
interface PushTokenProvider {
    suspend fun fetchToken(): String
}
