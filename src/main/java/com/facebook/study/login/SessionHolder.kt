/*
 * Wraps a scope so that AttestAction can apply attestation results to it.
 */
package com.facebook.study.login

class SessionHolder(val scope: Scope)
