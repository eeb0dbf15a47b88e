// Stand-in for the maker's analytics client: encodes an event's values as JSON text.
package com.facebook.crudolib.a;

import java.util.Map;
import org.json.JSONObject;

public class JsonEncoder {
    public String encode(Map<String, ?> values) {
        return new JSONObject(values).toString();
    }
}
