/*
 * Pairs the attestation nonce with the app key parsed by Gateway.nonceAppKey.
 */
package com.facebook.study.gateway

data class NonceAppKey(val nonce: String, val appKey: String)
