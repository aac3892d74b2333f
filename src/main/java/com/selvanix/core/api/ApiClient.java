/*
 * Posts a signed form to Endpoints.ENDPOINT and reads the JSON envelope back:
 * getResponseJsonString unwraps what getResponse parses from the stream that
 * getResponseWithInputStream opens, and formData builds the body. The setters and updateOAuth only
 * change fields that are read when the next form is built, so they take effect from the next call.
 */
package com.selvanix.core.api;

import android.content.Context;

import com.google.gson.Gson;
import com.selvanix.core.a.Endpoints;
import com.selvanix.core.a.TokenStore;
import com.selvanix.core.b.Logger;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.exceptions.ResponseErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class ApiClient {
    private final String prefix;
    private final Context context;
    private final String appKey;
    private final ApiCallback callback;
    private String deviceId;
    private int appVersion;
    private String appVersionName;
    private boolean showInvalideSongs;
    private String accessToken;

    public ApiClient(String prefix, Context context, String appKey, ApiCallback callback) {
        this.prefix = prefix;
        this.context = context;
        this.appKey = appKey;
        this.callback = callback;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setShowInvalideSongs(boolean showInvalideSongs) {
        this.showInvalideSongs = showInvalideSongs;
    }

    /**
     * Reads the access token saved under USER_THIRD_PARTY; a null result means later forms carry
     * no access_token field.
     */
    public void updateOAuth(Context context, String appKey, ApiCallback callback, String userId) {
        accessToken = new TokenStore(context, callback).getToken("USER_THIRD_PARTY");
        TokenStore.setUserId(userId);
    }

    public void clearCredential() {
        accessToken = null;
        TokenStore.setUserId(null);
    }

    public ApiResponse getResponse(String method, Map<String, Object> params)
            throws IOException, AuthExpiredException {
        InputStream in = getResponseWithInputStream(method, params);
        try {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ApiResponse.class);
        } finally {
            in.close();
        }
    }

    public String getResponseJsonString(String method, Map<String, Object> params)
            throws IOException, AuthExpiredException, ResponseErrorException {
        ApiResponse response = getResponse(method, params);
        // A state other than 0 becomes an exception carrying the server's message; on success the
        // data element is returned as JSON text, or as the string null when data is absent.
        if (!response.isResponseValid()) {
            throw new ResponseErrorException(response.getMessage());
        }
        return String.valueOf(response.getData());
    }

    public InputStream getResponseWithInputStream(String method, Map<String, Object> params)
            throws IOException, AuthExpiredException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Endpoints.ENDPOINT).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("User-Agent", prefix + "/" + appVersionName);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(formData(method, params).getBytes(StandardCharsets.UTF_8));
        out.close();
        int code = connection.getResponseCode();
        Logger.d(method + " -> HTTP " + code);
        // Only 401 is mapped to AuthExpiredException; for other error statuses getInputStream
        // throws an IOException.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new AuthExpiredException("access token not accepted: " + method);
        }
        // The caller owns the returned stream and must close it, as getResponse does.
        return connection.getInputStream();
    }

    /**
     * The common fields are put after the caller's params, so they replace any param of the same
     * name; params must be non-null and hold no null keys, as TreeMap requires.
     */
    private String formData(String method, Map<String, Object> params) throws IOException {
        TreeMap<String, Object> fields = new TreeMap<String, Object>(params);
        fields.put("method", method);
        fields.put("api_key", appKey);
        fields.put("device_id", deviceId);
        fields.put("app_version", appVersion);
        fields.put("app_version_name", appVersionName);
        fields.put("show_invalid", showInvalideSongs);
        fields.put("access_token", accessToken);
        StringBuilder data = new StringBuilder();
        StringBuilder form = new StringBuilder();
        // TreeMap keeps the keys sorted, so the signed text and the form share one order, and null
        // values are dropped from both. Example with app key "key", method song.detail, params
        // id=7 and name=song one, and nothing else set: the signed text is
        // api_keykeyapp_version0id7methodsong.detailnamesong oneshow_invalidfalse and the form is
        // api_key=key&app_version=0&id=7&method=song.detail&name=song+one&show_invalid=false&.
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getValue() != null) {
                String value = String.valueOf(field.getValue());
                data.append(field.getKey()).append(value);
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8")).append('&');
            }
        }
        // sign is appended last and is not itself part of the signed text.
        return form.append("sign=").append(callback.getSignedData(context, data.toString())).toString();
    }
}
