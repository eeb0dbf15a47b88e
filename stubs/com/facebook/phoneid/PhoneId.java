// Stand-in for the maker's phone id library member: an id with the time it was made and its origin.
package com.facebook.phoneid;

public class PhoneId {
    public final String id;
    public final long timestamp;
    public final String origin;

    public PhoneId(String id, long timestamp, String origin) {
        this.id = id;
        this.timestamp = timestamp;
        this.origin = origin;
    }
}
