/*
 * Monitor type for runThrottled; only this module can construct it.
 */
package com.facebook.study.login

class ThrottleLock internal constructor()
