/*
 * JSON envelope filled by Gson: state 0 means success, and data stays a raw JSON tree for later
 * mapping, such as by GsonParser.
 */
package com.selvanix.core.api;

import com.google.gson.JsonElement;

public class ApiResponse {
    private int state;
    private String message;
    private JsonElement data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public boolean isResponseValid() {
        return state == 0;
    }
}
