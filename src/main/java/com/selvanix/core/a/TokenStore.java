/*
 * Stores named credentials through the host's ApiCallback as three entries, under the name plus
 * _token, _secret and _expire. The user id is a static field shared by every instance, and it
 * reads back as NONE while unset.
 */
package com.selvanix.core.a;

import android.content.Context;
import android.content.ContextWrapper;

import com.selvanix.core.api.ApiCallback;

public class TokenStore {
    private static String userId;
    private final ContextWrapper wrapper;
    private final ApiCallback callback;

    public TokenStore(Context context, ApiCallback callback) {
        this.wrapper = new ContextWrapper(context);
        this.callback = callback;
    }

    public void store(String name, String token, String secret, long expire) {
        callback.putString(wrapper, name + "_token", token);
        callback.putString(wrapper, name + "_secret", secret);
        callback.putLong(wrapper, name + "_expire", expire);
    }

    public String getToken(String name) {
        return callback.getString(wrapper, name + "_token");
    }

    /**
     * Overwrites both token and secret with the given value and sets expiry to 0; no entry is
     * removed.
     */
    public void delete(String name, String value) {
        store(name, value, value, 0);
    }

    public static String getUserId() {
        return userId == null ? "NONE" : userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
