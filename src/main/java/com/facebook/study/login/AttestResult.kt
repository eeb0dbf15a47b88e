/*
 * Models an attestation outcome as either a success, carrying the nonce and response, or an error,
 * carrying the nonce and exception. When applied to a scope, each variant logs an event through a
 * fresh logic logger and then sends itself through the scope's gateway. The server therefore
 * receives both outcomes, and which one arrives depends on what the attestor returned.
 */
package com.facebook.study.login

import com.facebook.study.analytics.BaseEventLogger

sealed class AttestResult {
    abstract fun applyTo(scope: Scope)

    data class Success(val nonce: String, val response: String) : AttestResult() {
        override fun applyTo(scope: Scope) {
            val ctx = scope.logger.createLogicLogger()
            ctx.logger.sendEvent(
                BaseEventLogger.createDefaultEvent(
                    ctx.logger, ctx.eventName, ctx.category,
                    "response_ready", ctx.safetyNetCategory, ctx.safetyNetCategory
                )
            )
            scope.gateway.send(this).execute()
        }
    }

    data class Error(val nonce: String, val error: Exception) : AttestResult() {
        override fun applyTo(scope: Scope) {
            val ctx = scope.logger.createLogicLogger()
            // Unlike the success event, the error event adds the exception's stack trace string as
            // an extra field.
            ctx.logger.sendEvent(
                ctx.logger.createEvent(
                    ctx.eventName, ctx.category,
                    "attest_exception", ctx.safetyNetCategory, ctx.safetyNetCategory,
                    error.stackTraceString()
                )
            )
            scope.gateway.send(this).execute()
        }
    }
}
