/*
 * Fetches a nonce key from the gateway, attests it through the safety-net API and applies the
 * result to the holder's scope.
 */
package com.facebook.study.login

class AttestAction(
    private val scope: Scope,
    private val holder: SessionHolder
) : () -> Unit {

    override fun invoke() {
        val nonceAppKey = scope.gateway.nonceAppKey().execute()
        scope.safetyNetApi.attest(nonceAppKey).applyTo(holder.scope)
    }
}
