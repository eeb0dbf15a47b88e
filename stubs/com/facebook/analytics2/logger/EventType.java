// Stand-in for the maker's analytics client: the kind of an event.
package com.facebook.analytics2.logger;

public enum EventType {
    CLIENT_EVENT
}
