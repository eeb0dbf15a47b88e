// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

/** What enqueueing a unique periodic work does when one of that name is already scheduled. */
public enum ExistingPeriodicWorkPolicy {
    /** The scheduled one stays and the new request is dropped. */
    KEEP,
    /** The scheduled one is cancelled and the new request takes its place. */
    REPLACE
}
