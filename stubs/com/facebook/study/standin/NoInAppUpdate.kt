// Stand-in for the store's in-app update service (not available here): a plain replacement.
package com.facebook.study.standin

import com.facebook.study.core.AsyncStore

/**
 * Never finds an update, so there is nothing to start.
 */
class NoInAppUpdate : AsyncStore {
    override suspend fun persist(any: Any) {}

    override suspend fun isStored(): Boolean = false
}
