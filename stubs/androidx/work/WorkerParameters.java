// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

/** What a worker is given along with its context (nothing the app reads). */
public final class WorkerParameters {}
