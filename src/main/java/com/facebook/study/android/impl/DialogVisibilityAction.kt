package com.facebook.study.android.impl

/**
 * Shows the router's loading dialog when [isLoading], otherwise dismisses it.
 */
internal class DialogVisibilityAction(
    private val isLoading: Boolean,
    private val router: ActivityRouter,
) : () -> Unit {
  override fun invoke() {
    if (isLoading) router.dialog?.show() else router.dialog?.dismiss()
  }
}
