/*
 * Public entry point that records the app key and secret in AppConfig, then builds a MusicApi and
 * forwards every other call to it or to Logger. The order of construction matters: the config is
 * written before the MusicApi is created, because its ApiClient reads APP_KEY at that moment.
 */
package com.selvanix.a.a;

import android.content.Context;

import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.b.Logger;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.exceptions.ResponseErrorException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class MusicClient {
  MusicApi api;

  public MusicClient(Context context, String appKey, String appSecret)
  {
    // Both values must be non-null to be written, and then both fields are updated together.
    // Otherwise AppConfig keeps what it already holds, which starts as null.
    if ((appKey != null) && (appSecret != null)) {
      AppConfig.APP_KEY = appKey;
      AppConfig.APP_SECRET = appSecret;
    }
    api = new MusicApi(context);
  }

  public void setDeviceId(String deviceId) {
    api.setDeviceId(deviceId);
  }

  public void setAppVersionName(String versionName) {
    api.setAppVersionName(versionName);
  }

  public void setAppVersion(int version) {
    api.setAppVersion(version);
  }

  public void setShowInvalideSongs(boolean isShow) {
    api.setShowInvalideSongs(isShow);
  }

  /**
   * Returns null when the request fails with an I/O error or an expired-authorization error.
   */
  public ApiResponse queryMusic(String apiName, Map<String, Object> params) {
    return api.queryMusic(apiName, params);
  }

  public String queryMusicJsonString(String apiName, Map<String, Object> params)
    throws NoSuchAlgorithmException, IOException, AuthExpiredException, ResponseErrorException {
    return api.queryMusicJsonString(apiName, params);
  }

  public void storeToken(Context context, String userToken, String secret, long expire, String userId) {
    api.storeToken(context, userToken, secret, expire, userId);
  }

  public void delete(Context context) {
    api.delete(context);
  }

  public void enableLog(boolean enable) {
    Logger.enableLog(enable);
  }
}
