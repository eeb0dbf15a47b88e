// Stand-in for the maker's analytics client: the tags an event can carry.
package com.facebook.analytics2.logger;

public final class EventTags {
    private EventTags() {}

    public enum Tag {
        HAS_DOWNLOADED_SAMPLING_POLICY("has_downloaded_sampling_policy"),
        IS_EVENT_IN_DOWNLOADED_SAMPLING_CONFIG("is_event_in_downloaded_sampling_config"),
        IS_EVENT_IN_SESSIONLESS_SAMPLING_CONFIG("is_event_in_sessionless_sampling_config"),
        IS_EVENT_LOGGED_DURING_STARTUP("is_event_logged_during_startup");

        public final String tag;

        Tag(String tag) {
            this.tag = tag;
        }
    }
}
