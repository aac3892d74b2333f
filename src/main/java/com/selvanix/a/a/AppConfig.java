/*
 * Holds the app key, secret and request prefix as mutable static fields shared across the process.
 */
package com.selvanix.a.a;

public class AppConfig {
  public static String APP_KEY = null;
  public static String APP_SECRET = null;
  public static String APP_PREFIX = "BMAMBA";
}
