/*
 * Host-supplied hooks: signing of request data, plus string and long storage addressed by a
 * context wrapper and a key.
 */
package com.selvanix.core.api;

import android.content.Context;
import android.content.ContextWrapper;

public interface ApiCallback {

    String getSignedData(Context context, String data);

    String getString(ContextWrapper wrapper, String key);

    long getLong(ContextWrapper wrapper, String key);

    int putString(ContextWrapper wrapper, String key, String value);

    int putLong(ContextWrapper wrapper, String key, long value);
}
