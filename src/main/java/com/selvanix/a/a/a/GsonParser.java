/*
 * Maps a JSON tree onto the class given at construction, matching snake_case keys such as
 * access_token to camelCase fields such as accessToken.
 */
package com.selvanix.a.a.a;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class GsonParser<T> {
  private final Class<T> type;

  public GsonParser(Class<T> type) {
    this.type = type;
  }

  public T parse(JsonElement element) {
    return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
      .fromJson(element, type);
  }
}
