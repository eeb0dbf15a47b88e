/*
 * Declares the contract that turns a gateway nonce key into an attestation result.
 */
package com.facebook.study.login

import com.facebook.study.gateway.NonceAppKey

interface Attestor {
    fun attest(nonceAppKey: NonceAppKey): AttestResult
}
