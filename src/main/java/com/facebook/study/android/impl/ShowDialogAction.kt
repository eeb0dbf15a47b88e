package com.facebook.study.android.impl

import com.facebook.study.android.ui.showCustomAlert

/**
 * Shows a custom alert in the host activity; nothing happens while no activity is attached.
 */
internal class ShowDialogAction(
    private val router: ActivityRouter,
    private val title: String,
    private val message: String,
    private val positive: Pair<String, (String) -> Unit>,
    private val negative: Pair<String, (String) -> Unit>,
    private val onDismiss: () -> Unit,
    private val cancelable: Boolean,
) : () -> Unit {
  override fun invoke() {
    router.host?.activity?.showCustomAlert(
        title, message, positive, negative, onDismiss, router.scope.logger, cancelable)
  }
}
