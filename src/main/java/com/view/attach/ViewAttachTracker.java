package com.view.attach;

import android.view.View;
import android.view.ViewGroup;

/**
 * A class that tracks and manages the attach state of a view. This class is designed to handle
 * view attach/detach events, manage child view attachments, and notify callbacks on state changes.
 */
public final class ViewAttachTracker implements View.OnAttachStateChangeListener {
    // Listener for child view attach state changes
    public View.OnAttachStateChangeListener childAttachListener;

    // Indicates if the view is attached to the window
    private boolean viewAttached = false;

    // Indicates if the view is ready to be attached
    boolean readyToAttach = false;

    // Flag to suspend attach state management
    public boolean suspended = false;

    // Represents the current attach state of the view
    private int attachState = AttachState.VIEW_DETACHED;

    // Callback to notify about state changes
    private Callback callback;

    /**
     * Constructor for ViewAttachTracker that sets up the callback.
     *
     * @param callback The callback that will be notified of attach state changes.
     */
    public ViewAttachTracker(Callback callback) {
        // The callback is never replaced after construction, and every state change is reported
        // through it.
        this.callback = callback;
    }

    /**
     * Runs at most once per attach, because a second attach with no detach in between is ignored.
     * A view that is not a ViewGroup, or has no children, becomes ready at once. Otherwise
     * readiness waits for the last leaf below it.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
        if (this.viewAttached) {
            return;
        }
        this.viewAttached = true;
        AttachAction action = new ReadyAttachAction(this);
        if (!(view instanceof ViewGroup)) {
            action.onAttach();
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup.getChildCount() == 0) {
            action.onAttach();
            return;
        }
        this.childAttachListener = new ChildAttachListener(this, action);
        // Attach reaches a parent before its children, and children in index order, so by the time
        // the last leaf reports attach the whole subtree has been attached.
        findLastLeafView(viewGroup).addOnAttachStateChangeListener(this.childAttachListener);
    }

    /**
     * Only a view that reached readiness reports a detach. One detached while still waiting for
     * its leaf just clears the attached flag.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.viewAttached = false;
        if (!this.readyToAttach) {
            return;
        }
        this.readyToAttach = false;
        updateStopped(false);
    }

    /**
     * Notifies the callback if the view is ready and attached.
     */
    public final void notifyAttachedIfReady() {
        // Checking ATTACHED keeps onAttached from firing twice. Clearing the suspended flag fires
        // nothing by itself, so this must be called again afterwards.
        if (this.viewAttached && this.readyToAttach && !this.suspended && this.attachState != AttachState.ATTACHED) {
            this.attachState = AttachState.ATTACHED;
            this.callback.onAttached();
        }
    }

    /**
     * Updates the stopped state of the view and notifies the callback.
     *
     * @param stopped Indicates whether the activity is stopped.
     */
    public final void updateStopped(boolean stopped) {
        // Only leaving ACTIVITY_STOPPED with stopped == false reports onDetached, and every other
        // call reports onStateChanged(stopped). For example, ATTACHED then updateStopped(true)
        // gives onStateChanged(true), and a following updateStopped(false) gives onDetached.
        // Either way the state leaves ATTACHED, so a later notifyAttachedIfReady can fire again.
        boolean wasStopped = this.attachState == AttachState.ACTIVITY_STOPPED;
        this.attachState = stopped ? AttachState.ACTIVITY_STOPPED : AttachState.VIEW_DETACHED;
        if (!wasStopped || stopped) {
            this.callback.onStateChanged(stopped);
        } else {
            this.callback.onDetached();
        }
    }

    /**
     * Represents the possible attach states of the view.
     */
    static final class AttachState {
        private AttachState() {
        }

        public static final int VIEW_DETACHED = 1; // View is detached
        public static final int ACTIVITY_STOPPED = 2; // Activity is stopped
        public static final int ATTACHED = 3; // View is attached
    }

    /**
     * Callback interface to handle attach state changes.
     */
    public interface Callback {
        void onDetached();

        void onAttached();

        void onStateChanged(boolean stopped);
    }

    /**
     * Finds the last leaf view in the hierarchy.
     *
     * @param viewGroup The parent view group.
     * @return The last leaf view.
     */
    public static View findLastLeafView(ViewGroup viewGroup) {
        // Follows the last child at each level. It returns the first last child that is not a
        // ViewGroup, or else an empty ViewGroup, which may be the argument itself.
        while (viewGroup.getChildCount() != 0) {
            View child = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
            if (!(child instanceof ViewGroup)) {
                return child;
            }
            viewGroup = (ViewGroup) child;
        }
        return viewGroup;
    }

    /**
     * Interface representing actions to be taken when the view is attached.
     */
    interface AttachAction {
        void onAttach();
    }
}
