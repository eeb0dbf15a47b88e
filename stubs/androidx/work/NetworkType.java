// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

/** Network a request needs; stored with the request, not enforced. */
public enum NetworkType {
    CONNECTED
}
