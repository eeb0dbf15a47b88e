/*
 * Runs a suspend block in a child coroutine scope, through navigator.runWithLoading when loading
 * is true, else directly.
 */
package com.facebook.study.login

import com.facebook.study.session.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.dispatch(
  loading: Boolean,
  block: suspend CoroutineScope.() -> Unit,
): Any? = coroutineScope {
  if (loading) navigator.runWithLoading(this, block) else block()
}
