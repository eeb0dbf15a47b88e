/*
 * Supplies a singleton JSONObject callback that ignores its argument entirely.
 */
package com.facebook.study.gateway

import org.json.JSONObject

internal object NoOpJsonConsumer2 : (JSONObject) -> Unit {
    override fun invoke(p1: JSONObject) {}
}
