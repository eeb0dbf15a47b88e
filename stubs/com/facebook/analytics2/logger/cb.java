// Stand-in for the maker's analytics client: told when logging is switched on (b) or off (a).
package com.facebook.analytics2.logger;

public interface cb {
    void a();

    void b();
}
