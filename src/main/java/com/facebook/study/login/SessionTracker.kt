/*
 * Navigation and UI contract for a session: implementations own the screen stack, loading state,
 * dialogs and package launching, and pushScreen is the only method with a body, choosing between
 * setCurrentScreen and popToRoot.
 */
package com.facebook.study.login

interface SessionTracker {
    fun setCurrentScreen(screen: Screen)
    fun pushScreen(screenName: Screen) {
        // a screen that is already on top is left instead of being opened again
        if (screenStack.last() != screenName) {
            setCurrentScreen(screenName)
        } else {
            popToRoot()
        }
    }
    fun resetToScreen(screen: Screen)
    fun openUsageAccess()
    fun popToRoot()
    fun runOnReady(action: () -> Unit)
    fun reportError(error: Exception, callback: () -> Unit = {})
    fun scheduleDelayed(delayMs: Long, action: () -> Unit)
    fun loadUrl(url: String)
    fun setLoading(isLoading: Boolean)
    fun openPackage(packageName: String)
    fun launchPackage(packageName: String)
    fun showDialog(
        title: String = "",
        text: String,
        positiveButton: Pair<String, (String) -> Unit> = "" to { _: String -> },
        negativeButton: Pair<String, (String) -> Unit> = "" to { _: String -> },
        onDismiss: () -> Unit = {},
        cancelable: Boolean = true
    )
    val screenStack: List<Screen>

    fun handleBack(): Boolean
    fun isComplete(): Boolean
    fun finishActivity()
}
