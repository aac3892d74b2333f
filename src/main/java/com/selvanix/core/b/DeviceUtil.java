/*
 * Returns the ANDROID_ID secure setting as the device identifier string.
 */
package com.selvanix.core.b;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
