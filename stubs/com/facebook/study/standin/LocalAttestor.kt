// Stand-in for the platform attestation service (not available here): a plain replacement.
package com.facebook.study.standin

import com.facebook.study.gateway.NonceAppKey
import com.facebook.study.login.AttestResult
import com.facebook.study.login.Attestor
import java.util.Base64
import org.json.JSONObject

/**
 * Answers every request itself: the response is the Base64 of a JSON statement naming the nonce,
 * the app key and the time.
 */
class LocalAttestor : Attestor {
    override fun attest(nonceAppKey: NonceAppKey): AttestResult {
        val statement = JSONObject()
            .put("nonce", nonceAppKey.nonce)
            .put("app_key", nonceAppKey.appKey)
            .put("timestamp_ms", System.currentTimeMillis())
        return AttestResult.Success(nonceAppKey.nonce,
            Base64.getEncoder().encodeToString(statement.toString().toByteArray()))
    }
}
