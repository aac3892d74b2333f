/*
 * These URLs are built once, when the class initializes, from the ApiHost.API_HOST value at that
 * moment.
 */
package com.selvanix.core.a;

import com.selvanix.core.b.ApiHost;

public class Endpoints {
    public static String API_ENDPOINT = "https://" + ApiHost.API_HOST + "/api";
    public static String ENDPOINT = "https://" + ApiHost.API_HOST + "/sdk";
    public static String TOKEN_URL = API_ENDPOINT + "/oauth2/token";
}
