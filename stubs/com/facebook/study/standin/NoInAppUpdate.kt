// Stand-in for the store's in-app update service (not available here): a plain replacement.
package com.facebook.study.standin

import com.facebook.study.core.InAppUpdateApi

/**
 * Never finds an update, so there is nothing to start.
 */
class NoInAppUpdate : InAppUpdateApi {
    override suspend fun startUpdate(activity: Any) {}

    override suspend fun isUpdateAvailable(): Boolean = false
}
