// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

/** How retries are spaced; stored with the request, not enforced. */
public enum BackoffPolicy {
    LINEAR
}
