/*
 * Coroutine helpers that run work on the IO dispatcher and toggle the navigator's loading
 * indicator around it. runWithOptionalLoading nests runWithLoading inside runWithScope, while
 * runRequest folds an ApiResult into success or error callbacks.
 */
package com.facebook.study.login

import com.facebook.study.gateway.ApiResult
import com.facebook.study.gateway.GatewayError
import com.facebook.study.session.BaseViewModel
import com.facebook.study.session.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> SessionTracker.runWithLoading(scope: CoroutineScope, block: suspend (CoroutineScope) -> T): T {
    return try {
        // The finally clears the loading flag even when block throws or is cancelled.
        setLoading(true)
        block(scope)
    } finally {
        setLoading(false)
    }
}

suspend fun <T> Scope.runWithScope(block: suspend (CoroutineScope) -> T): T {
    return withContext(Dispatchers.IO) {
        block(this)
    }
}

suspend fun <T> BaseViewModel.runWithOptionalLoading(
    showLoading: Boolean = false,
    block: suspend (CoroutineScope) -> T
): T {
    return scope.runWithScope {
        if (showLoading) navigator.runWithLoading(it, block) else block(it)
    }
}

/**
 * Executes a gateway request on the IO dispatcher and hands its result to [onSuccess] or [onError].
 *
 * @return the folded result of the request, false if the request threw; a cancellation propagates
 */
suspend fun <T> BaseViewModel.runRequest(
    block: suspend (CoroutineScope) -> ApiResult<T>,
    onSuccess: (T) -> Unit,
    onError: ErrorHandler,
    useLoadingSpinner: Boolean
): Boolean {
    // Loading is set to useLoadingSpinner, so passing false also switches off a spinner left on,
    // while the finally resets it only when true.
    navigator.setLoading(useLoadingSpinner)
    try {
        return scope.runWithScope {
            block(it)
        }.fold(onSuccess) { error -> onError.handle(error) }
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancelling the calling coroutine is not reported as an UnknownError.
        throw cancellation
    } catch (exception: Exception) {
        onError.handle(GatewayError.UnknownError(exception))
    } finally {
        if (useLoadingSpinner) {
            navigator.setLoading(false)
        }
    }
    // Reached only after a non-cancellation exception has been handled.
    return false
}
