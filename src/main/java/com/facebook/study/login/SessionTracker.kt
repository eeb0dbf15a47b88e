package com.facebook.study.login

interface SessionTracker {
    fun setCurrentScreen(screen: Screen)
    /**
     * Requires a non-empty screenStack, because last() throws NoSuchElementException on an empty
     * list.
     */
    fun pushScreen(screenName: Screen) {
        // a screen that is already on top is left instead of being opened again
        if (screenStack.last() != screenName) {
            setCurrentScreen(screenName)
        } else {
            goBack()
        }
    }
    fun popScreen(screen: Screen)
    fun clearScreens()
    fun goBack()
    fun runOnReady(action: () -> Unit)
    fun reportError(error: Exception, callback: () -> Unit = {})
    fun scheduleDelayed(delayMs: Long, action: () -> Unit)
    fun setSessionToken(token: String)
    fun setLoading(isLoading: Boolean)
    fun removeValue(key: String)
    fun clearValue(key: String)
    fun showDialog(
        title: String = "",
        message: String,
        positiveButton: Pair<String, (String) -> Unit> = "" to { _: String -> },
        negativeButton: Pair<String, (String) -> Unit> = "" to { _: String -> },
        onDismiss: () -> Unit = {},
        cancelable: Boolean = true
    )
    /**
     * pushScreen compares against the last element, so the end of this list is the top of the
     * stack.
     */
    val screenStack: List<Screen>

    fun isActive(): Boolean
    fun hasPendingWork(): Boolean
    fun reset()
}
