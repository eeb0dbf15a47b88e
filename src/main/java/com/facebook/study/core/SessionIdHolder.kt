/*
 * Holds a random UUID string, created once on first access and reused for the life of the process.
 */
package com.facebook.study.core

import java.util.UUID

object SessionIdHolder {
    val sessionId: String = UUID.randomUUID().toString()
}
