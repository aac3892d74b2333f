/*
 * Mutable host name; Endpoints reads it only once, at initialization.
 */
package com.selvanix.core.b;

public class ApiHost {
    public static String API_HOST = "api.example";
}
