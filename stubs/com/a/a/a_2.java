package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JSON object library the app was built with; hands on to org.json.
 */
public class a_2 {
    private final JSONObject json;

    public a_2() {
        json = new JSONObject();
    }

    /** Parses the text; bad text throws f. Anything after the closing brace is ignored. */
    public a_2(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new f(e);
        }
    }

    /** The value under the key, or null. */
    public Object a(String key) {
        return json.opt(key);
    }

    /** Puts the value; a null value removes the key. */
    public a_2 a(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new f(e);
        }
        return this;
    }

    public String b(String key) {
        return json.optString(key);
    }

    public double c(String key) {
        return json.optDouble(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
