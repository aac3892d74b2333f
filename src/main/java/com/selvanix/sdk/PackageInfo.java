/*
 * Build constants that XiamiSDK hands to its client and UTUtil hands to analytics.
 */
package com.selvanix.sdk;

public class PackageInfo {
    public static final int VERSION_CODE = 101;

    public static final String VERSION_NAME = "LiteV0.1.1";

    public static final String CHANNEL_ID = "10006018";
}
