/*
 * Shared base for screen view models: it opens the terms and policy links with click logging,
 * holds deferred work until start(), and runs gateway calls on scope.executor. Subclasses that
 * override start() must call super so that started is set. runGatewayCall shows loading before it
 * submits the call. executeGatewayCall then sends the ApiResult to onSuccess or to the
 * ErrorHandler, and always clears loading and runs onFinally.
 */
package com.facebook.study.session

import androidx.annotation.CallSuper
import com.facebook.study.duration.Duration
import com.facebook.study.duration.oneSecond
import com.facebook.study.gateway.ApiResult
import com.facebook.study.gateway.Gateway
import com.facebook.study.gateway.GatewayError
import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseViewModel(
    val scope: Scope,
    val navigator: SessionTracker) {

    protected val errorHandler = ErrorHandler(scope, navigator)
    /**
     * Both handlers report unknown errors to the navigator; restartErrorHandler also finishes the
     * activity when the report is dismissed.
     */
    private val navigatorErrorHandler = errorHandler
        .withUnknownErrorHandler { navigator.reportError(it.cause) }
    val restartErrorHandler = errorHandler
        .withUnknownErrorHandler { navigator.reportError(it.cause) { navigator.finishActivity() } }

    val started = AtomicBoolean(false)

    private val retryDelay: Duration = oneSecond()

    @CallSuper
    open fun start() {
        started.set(true)
    }

    protected fun runIfStarted(t: () -> Unit) {
        // Nothing runs until start() has set started.
        if (!started.get()) {
            return
        }

        if (navigator.isComplete()) {
            navigator.runOnReady(t)
        }

        navigator.scheduleDelayed(retryDelay.millis) { runIfStarted(t) }
    }

    fun onClickTerms() {
        scope.logger.createClickLogger().logTosTermsClick()
        navigator.loadUrl(scope.config.tosUrl)
    }

    fun onClickPolicy() {
        scope.logger.createClickLogger().logTosPolicyClick()
        navigator.loadUrl(scope.config.privacyPolicyUrl)
    }

    fun <T> runGatewayCall(
        gatewayCall: (Gateway) -> ApiResult<T>,
        onSuccess: (T) -> Unit = {},
        onUnknownFailure: (Exception) -> Unit = {},
        onFinally: () -> Unit = {},
        showLoading: Boolean = false) {

        if (showLoading) {
            // Loading is set on the calling thread before the call is submitted, so it shows
            // before the call begins; executeGatewayCall clears it.
            navigator.setLoading(true)
        }
        scope.executor.submit {
            executeGatewayCall(
                gatewayCall,
                onSuccess,
                showLoading,
                onFinally,
                onUnknownFailure)
        }
    }

    private fun <T> executeGatewayCall(gatewayCall: (Gateway) -> ApiResult<T>,
                                     onSuccess: (T) -> Unit,
                                     showLoading: Boolean,
                                     onFinally: () -> Unit,
                                     onUnknownFailure: (Exception) -> Unit) {

        // A copy of errorHandler for this call: known errors get the shared dialogs and screens,
        // and unknown ones go to this call's onUnknownFailure.
        val callErrorHandler = errorHandler.withUnknownErrorHandler { onUnknownFailure.invoke(it.cause) }
        try {
            gatewayCall(scope.gateway).fold(onSuccess, callErrorHandler::handle)
        } catch (e: Exception) {
            callErrorHandler.handle(GatewayError.UnknownError(e))
        } finally {
            if (showLoading) {
                navigator.setLoading(false)
            }
            onFinally.invoke()
        }
    }
}
