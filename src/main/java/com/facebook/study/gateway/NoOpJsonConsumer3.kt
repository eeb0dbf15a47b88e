/*
 * Supplies a singleton JSONObject callback whose invoke does nothing at all.
 */
package com.facebook.study.gateway

import org.json.JSONObject

internal object NoOpJsonConsumer3 : (JSONObject) -> Unit {
    override fun invoke(p1: JSONObject) {}
}
