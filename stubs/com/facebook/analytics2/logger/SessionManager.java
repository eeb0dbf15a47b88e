// Stand-in for the maker's analytics client: told when logging is switched on or off.
package com.facebook.analytics2.logger;

public interface SessionManager {
    void onLoggingDisabled();

    void onLoggingEnabled();
}
