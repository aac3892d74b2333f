package com.selvanix.core.b;

public class m {
    public static String API_HOST = "api.example";
}
