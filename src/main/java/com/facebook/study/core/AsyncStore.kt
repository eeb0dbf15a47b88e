package com.facebook.study.core

/**
 * Both members suspend, so callers need a coroutine or a suspend context.
 */
interface AsyncStore {
    suspend fun persist(any: Any)

    suspend fun isStored(): Boolean
}
