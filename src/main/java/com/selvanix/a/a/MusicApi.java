/*
 * Wraps an ApiClient built from the static AppConfig values and exposes music query and token
 * calls. A single static callback, shared by every instance, signs request data with an MD5 over
 * the data followed by the app secret. It also serves as the key-value store for the client and
 * for TokenStore. queryMusic and getResponseStream turn IOException and AuthExpiredException into
 * a null result, while queryMusicJsonString passes all its checked exceptions on to the caller.
 * Token handling stores or deletes the USER_THIRD_PARTY entry and then updates or clears the
 * client's credentials.
 */
package com.selvanix.a.a;

import android.content.Context;
import android.content.ContextWrapper;

import com.selvanix.core.a.TokenStore;
import com.selvanix.core.api.ApiCallback;
import com.selvanix.core.api.ApiClient;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.b.Logger;
import com.selvanix.core.b.Md5Util;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.exceptions.ResponseErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class MusicApi {

  /**
   * Created once in the constructor; every method delegates to it.
   */
  ApiClient apiClient;

  // Signs requests with the app secret and keeps stored values in memory only.
  private static ApiCallback callback = new ApiCallback() {
    private HashMap<String, Object> values = new HashMap<String, Object>();

    @Override
    public String getSignedData(Context context, String data) {
      // AppConfig.APP_SECRET is read on each call, so a secret set after construction is still
      // used for signing.
      String value = data + AppConfig.APP_SECRET;
      try {
        return Md5Util.md5(value);
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        // A missing MD5 algorithm yields a null signature instead of an exception.
        return null;
      }
    }

    @Override
    public String getString(ContextWrapper wrapper, String key) {
      // A key mapped to null is treated like an absent key; a stored Long comes back as its
      // decimal text.
      if (values.containsKey(key) && values.get(key) != null) {
        return String.valueOf(values.get(key));
      }
      return null;
    }

    @Override
    public long getLong(ContextWrapper cw, String key) {
      if (values.containsKey(key) && values.get(key) != null) {
        // Values go through their text form, so a Long from putLong parses back exactly, while
        // non-numeric text stored by putString throws NumberFormatException.
        return Long.valueOf(String.valueOf(values.get(key)));
      }
      // Absent keys and null values both read as zero.
      return 0;
    }

    @Override
    public int putString(ContextWrapper wrapper, String key, String value) {
      values.put(key, value);
      return 1;
    }

    @Override
    public int putLong(ContextWrapper wrapper, String key, long value) {
      values.put(key, value);
      return 1;
    }
  };

  /**
   * APP_PREFIX and APP_KEY are read only here, so later changes to APP_KEY do not reach this
   * client; MusicClient writes them before constructing.
   */
  public MusicApi(Context context) {
    apiClient = new ApiClient(AppConfig.APP_PREFIX, context, AppConfig.APP_KEY, callback);
  }

  public void setDeviceId(String deviceId) {
    apiClient.setDeviceId(deviceId);
  }

  public void setAppVersion(int version) {
    apiClient.setAppVersion(version);
  }

  public void setShowInvalideSongs(boolean isShow) {
    apiClient.setShowInvalideSongs(isShow);
  }

  public void setAppVersionName(String versionName) {
    apiClient.setAppVersionName(versionName);
  }

  public ApiResponse queryMusic(String apiName, Map<String, Object> params) {
    try {
      return apiClient.getResponse(apiName, params);
    } catch (IOException exception) {
      exception.printStackTrace();
      return null;
    } catch (AuthExpiredException exception) {
      // Falls through to the final return, so an expired authorization also yields null.
      exception.printStackTrace();
    }

    return null;
  }

  public String queryMusicJsonString(String apiName, Map<String, Object> params)
    throws NoSuchAlgorithmException, IOException, AuthExpiredException, ResponseErrorException
  {
    return apiClient.getResponseJsonString(apiName, params);
  }

  public InputStream getResponseStream(String apiName, Map<String, Object> params)
  {
    try {
      return apiClient.getResponseWithInputStream(apiName, params);
    } catch (IOException exception) {
      exception.printStackTrace();
    } catch (AuthExpiredException exception) {
      exception.printStackTrace();
    }
    return null;
  }

  public void storeToken(Context context, String userToken, String secret, long expire, String userId)
  {
    TokenStore storage = new TokenStore(context, callback);
    storage.store("USER_THIRD_PARTY", userToken, secret, expire);
    // Runs after the store call, with the current APP_KEY and the same shared callback.
    apiClient.updateOAuth(context, AppConfig.APP_KEY, callback, userId);
  }

  public void delete(Context context)
  {
    TokenStore storage = new TokenStore(context, callback);
    // If the delete throws, clearCredential is skipped; a failure in either call is only logged by
    // its message.
    try
    {
      storage.delete("USER_THIRD_PARTY", null);

      apiClient.clearCredential();
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }
  }
}
