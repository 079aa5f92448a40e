/*
 * Stand-in for the ETC SDK's JSON helpers: a missing field reads as "" or 0.
 */
package com.garvimex.mobile.utils;

import org.json.JSONObject;

public class ParentFunction {

    public static class myfunction {

        public static String getString(JSONObject json, String key) {
            return json.optString(key, "");
        }

        public static int getInt(JSONObject json, String key) {
            return json.optInt(key, 0);
        }
    }
}
