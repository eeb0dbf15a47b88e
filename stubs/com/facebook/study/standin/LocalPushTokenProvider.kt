// Stand-in for the push messaging service's token (not available here): a plain replacement.
package com.facebook.study.standin

import android.content.Context
import com.facebook.study.login.PushTokenProvider
import java.util.UUID

/**
 * A random token, made once and kept in the app's own preferences file.
 */
class LocalPushTokenProvider(context: Context) : PushTokenProvider {
    private val prefs = context.getSharedPreferences("push_token", Context.MODE_PRIVATE)

    override suspend fun fetchToken(): String = synchronized(this) {
        prefs.getString("token", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
    }
}
