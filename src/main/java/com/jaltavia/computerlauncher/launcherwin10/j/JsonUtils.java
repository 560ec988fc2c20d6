/*
 * Small wrappers over org.json: a parse check, and lookups that return a fallback when the key is
 * absent.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import org.json.JSONException;
import org.json.JSONObject;

class JsonUtils {
    /**
     * Parses the text as a JSON object only to see whether parsing succeeds, so a JSON array or
     * malformed text gives false.
     */
    static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static String optString(JSONObject json, String key, String fallback) {
        return json.optString(key, fallback);
    }

    static int optInt(JSONObject json, String key, int fallback) {
        return json.optInt(key, fallback);
    }
}
