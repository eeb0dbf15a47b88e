/*
 * Both calls suspend, so callers must be inside a coroutine; activity is an untyped Any.
 */
package com.facebook.study.core

interface InAppUpdateApi {
    suspend fun startUpdate(activity: Any)

    suspend fun isUpdateAvailable(): Boolean
}
