package com.view.attach;

/**
 * The {@code ReadyAttachAction} class is responsible for managing the readiness of a view
 * to be attached. It implements the {@code AttachAction} interface and interacts with a
 * {@code ViewAttachTracker} to notify when the view is ready to be attached.
 */
final class ReadyAttachAction implements ViewAttachTracker.AttachAction {
    // The ViewAttachTracker that manages the attachment state of the view
    final ViewAttachTracker attachTracker;

    /**
     * Constructor for ReadyAttachAction.
     *
     * @param attachTracker The ViewAttachTracker instance that manages the view's attachment.
     */
    ReadyAttachAction(ViewAttachTracker attachTracker) {
        this.attachTracker = attachTracker;
    }

    /**
     * The flag is set before the check because notifyAttachedIfReady reads it. onAttached still
     * waits until the view is attached, not suspended and not already ATTACHED.
     */
    @Override
    public final void onAttach() {
        // Mark the view as ready to attach and notify the tracker
        this.attachTracker.readyToAttach = true;
        this.attachTracker.notifyAttachedIfReady();
    }
}
