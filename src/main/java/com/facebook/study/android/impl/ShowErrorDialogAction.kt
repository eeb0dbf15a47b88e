package com.facebook.study.android.impl

import com.facebook.study.R
import com.facebook.study.android.ui.getStringOrEmpty
import com.facebook.study.android.ui.showCustomAlert

/**
 * Shows the general error alert. [e] is logged by the caller; [onDismiss] runs when it closes.
 */
internal class ShowErrorDialogAction(
    private val router: ActivityRouter,
    private val e: Exception,
    private val onDismiss: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    val activity = router.host?.activity ?: return
    activity.showCustomAlert(
        activity.getStringOrEmpty(R.string.generalErrorTitle),
        activity.getStringOrEmpty(R.string.generalErrorText),
        "" to { _: String -> },
        "" to { _: String -> },
        onDismiss,
        router.scope.logger)
  }
}
