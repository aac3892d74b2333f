package com.selvanix.core.a;

import com.selvanix.core.b.m;

public class a {
    public static String API_ENDPOINT = "https://" + m.API_HOST + "/api";
    public static String ENDPOINT = "https://" + m.API_HOST + "/sdk";
    public static String TOKEN_URL = API_ENDPOINT + "/oauth2/token";
}
