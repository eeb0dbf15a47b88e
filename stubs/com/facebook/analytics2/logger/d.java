// Stand-in for the maker's analytics client: module, name and kind of an event.
package com.facebook.analytics2.logger;

public class d {
    public final String a;
    public final String b;
    public final ap d;
    public int e;

    public d(String module, String name, ap type) {
        this.a = module;
        this.b = name;
        this.d = type;
    }
}
