// Stand-in for the maker's analytics client: a pool of reusable events; it keeps none, so a new
// event is made each time.
package com.facebook.analytics2.logger;

public class EventPool {
    public AnalyticsEvent acquire() {
        return null;
    }
}
