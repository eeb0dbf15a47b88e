package com.view.attach;

import android.view.View;

/**
 * A listener that handles the attachment and detachment of child views to the window.
 * This class implements the {@code OnAttachStateChangeListener} interface to respond
 * to view state changes.
 */
final class ChildAttachListener implements View.OnAttachStateChangeListener {

    // The ViewAttachTracker that manages the attach state of the view
    final ViewAttachTracker viewAttachTracker;

    // The callback that will be invoked when a child view is attached
    final ViewAttachTracker.AttachAction attachAction;

    // Indicates if the attach action has already been fired
    boolean isAttachFired;

    /**
     * Constructor for ChildAttachListener.
     *
     * @param viewAttachTracker The ViewAttachTracker instance managing the view's attachment.
     * @param attachAction The callback to be invoked when a child view is attached.
     */
    ChildAttachListener(ViewAttachTracker viewAttachTracker, ViewAttachTracker.AttachAction attachAction) {
        this.viewAttachTracker = viewAttachTracker;
        this.attachAction = attachAction;
        this.isAttachFired = false; // Initialize the attach state to false
    }

    /**
     * This is one-shot: the first attach of the watched leaf runs the action and then unregisters
     * the listener.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Check if the attach event has already been fired
        if (this.isAttachFired) {
            // A repeated call after firing does nothing.
            return;
        }

        // Mark the attach event as fired
        this.isAttachFired = true;

        // Invoke the attach action
        this.attachAction.onAttach();

        // Remove the listener to avoid further state change events
        view.removeOnAttachStateChangeListener(this);
        // The tracker holds this listener only while it is waiting for the leaf, and clearing the
        // field marks that wait as over.
        this.viewAttachTracker.childAttachListener = null; // Clear the reference
    }

    /**
     * If the leaf detaches before it ever attaches, this listener stays registered and keeps
     * waiting for the first attach.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        // This method is intentionally left empty as we are not handling detachment in this class.
    }
}
