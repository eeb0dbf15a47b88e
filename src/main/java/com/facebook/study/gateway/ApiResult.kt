package com.facebook.study.gateway

/**
 * Outcome of one gateway call.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()

    data class Failure(val error: GatewayError) : ApiResult<Nothing>()

    /**
     * Hands the value or the error to its callback; true on success.
     */
    fun fold(onSuccess: (T) -> Unit, onError: (GatewayError) -> Unit): Boolean = when (this) {
        is Success -> {
            onSuccess(value)
            true
        }
        is Failure -> {
            onError(error)
            false
        }
    }

    /**
     * The value, or throws: the cause of an unknown error, else an IllegalStateException.
     */
    fun execute(): T = when (this) {
        is Success -> value
        is Failure -> throw (error as? GatewayError.UnknownError)?.cause
            ?: IllegalStateException(error.description())
    }
}
