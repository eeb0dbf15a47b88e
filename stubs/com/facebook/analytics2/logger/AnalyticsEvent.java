// Stand-in for the maker's analytics client: one event. send() encodes it as JSON and hands it to
// its logger.
package com.facebook.analytics2.logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsEvent {
    public AnalyticsLogger logger;
    public String module;
    public String name;
    public EventType type;
    public int samplingRate;
    public int g;
    public Params params;
    public boolean sampled;
    private final List<String> tags = new ArrayList<>();
    private Map<String, String> extra;

    public static class Params {
        public com.facebook.crudolib.a.JsonEncoder encoder;
    }

    /** Starts the event. */
    public void start() {
        tags.clear();
        extra = null;
    }

    /** True when the event was picked for sending. */
    public boolean isSampled() {
        return sampled;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void setExtra(Map<String, String> values) {
        extra = values;
    }

    /** Finishes the event and sends it. */
    public void send() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("module", module);
        json.put("name", name);
        json.put("type", type.name());
        json.put("sampling_rate", samplingRate);
        json.put("tags", tags);
        json.put("extra", extra);
        logger.send(params.encoder.encode(json));
    }
}
