// Stand-in for the maker's analytics client: module, name and kind of an event.
package com.facebook.analytics2.logger;

public class EventConfig {
    public final String module;
    public final String name;
    public final EventType type;
    public int e;

    public EventConfig(String module, String name, EventType type) {
        this.module = module;
        this.name = name;
        this.type = type;
    }
}
