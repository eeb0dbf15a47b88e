// Stand-in for the maker's analytics client: one event. d() encodes it as JSON and hands it to
// its logger.
package com.facebook.analytics2.logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class al {
    public f b_3;
    public String c;
    public String d;
    public ap e;
    public int f;
    public int g;
    public Params i;
    public boolean p;
    private final List<String> tags = new ArrayList<>();
    private Map<String, String> extra;

    public static class Params {
        public com.facebook.crudolib.a.g b;
    }

    /** Starts the event. */
    public void b() {
        tags.clear();
        extra = null;
    }

    /** True when the event was picked for sending. */
    public boolean a() {
        return p;
    }

    public void a(String tag) {
        tags.add(tag);
    }

    public void a(Map<String, String> values) {
        extra = values;
    }

    /** Finishes the event and sends it. */
    public void d() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("module", c);
        json.put("name", d);
        json.put("type", e.name());
        json.put("sampling_rate", f);
        json.put("tags", tags);
        json.put("extra", extra);
        b_3.send(i.b.a(json));
    }
}
