/*
 * Wraps a MusicClient, set up with the device id and the PackageInfo version, behind a small
 * public API. Requests pass straight through to the client. Third-party login parses the returned
 * token and stores it through the client, and login state is read back from TokenStore. setApiHost
 * rewrites static endpoint fields, so every instance shares the change. Tag reading and writing
 * for local audio files goes to TagUtil, after a file-existence or null-image check.
 */
package com.selvanix.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.selvanix.a.a.MusicClient;
import com.selvanix.audio.TagUtil;
import com.selvanix.audio.parsers.TagParser;
import com.selvanix.core.a.Endpoints;
import com.selvanix.core.a.TokenStore;
import com.selvanix.core.api.ApiResponse;
import com.selvanix.core.b.ApiHost;
import com.selvanix.core.b.DeviceUtil;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.exceptions.ResponseErrorException;
import com.selvanix.sdk.entities.LocalSongTag;
import com.selvanix.sdk.entities.LoginResult;
import com.selvanix.sdk.entities.TokenInfo;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class XiamiSDK {
    private Context context;
    private final static String TAG = "XiamiSDK";
    private MusicClient client;
    /**
     * Used only by the three-argument constructor, so by default invalid songs are shown.
     */
    private final boolean mDefaultShowInvalidSongs = true;

    /**
     * 构造方法
     * 
     * @param context
     * @param appKey
     * @param appSecret
     */
    public XiamiSDK(Context context, String appKey, String appSecret) {
        // Both constructors set up the client the same way and differ only in the
        // show-invalid-songs flag. The context is kept for storing and deleting tokens.
        this.client = new MusicClient(context, appKey, appSecret);
        client.setDeviceId(DeviceUtil.getDeviceID(context));
        client.setAppVersionName(PackageInfo.VERSION_NAME);
        client.setAppVersion(PackageInfo.VERSION_CODE);
        client.setShowInvalideSongs(mDefaultShowInvalidSongs);
        this.context = context;
    }

    /**
     * 构造方法
     * 
     * @param context
     * @param appKey
     * @param appSecret
     * @param showInvalidSongs 是否显示无效歌曲
     */
    public XiamiSDK(Context context, String appKey, String appSecret, boolean showInvalidSongs) {
        this.client = new MusicClient(context, appKey, appSecret);
        client.setDeviceId(DeviceUtil.getDeviceID(context));
        client.setAppVersionName(PackageInfo.VERSION_NAME);
        client.setAppVersion(PackageInfo.VERSION_CODE);
        client.setShowInvalideSongs(showInvalidSongs);
        this.context = context;
    }

    /**
     * SDK B/S接口
     * 
     * @param method 接口名
     * @param params 接口调用参数
     * @return String 接口返回JSON信息
     */
    public String xiamiSDKRequest(String method, HashMap<String, Object> params)
            throws NoSuchAlgorithmException, IOException, AuthExpiredException,
            ResponseErrorException {

        // The method name and params go to the client unchanged. Signing, network and auth
        // failures come back as the declared exceptions.
        return client.queryMusicJsonString(method, params);
    }

    /**
     * 设置API接口请求根域名
     * 
     * @param host 根域名，如api.example
     */
    public void setApiHost(String host) {
        ApiHost.API_HOST = host;
        Endpoints.API_ENDPOINT = "https://" + ApiHost.API_HOST + "/api";
        Endpoints.ENDPOINT = "https://" + ApiHost.API_HOST + "/sdk";
        Endpoints.TOKEN_URL = "https://" + ApiHost.API_HOST + "/api"
                + "/oauth2/token";
    }

    /**
     * The result's state has three cases. A null response gives -1. An invalid response gives the
     * server's state and message. A valid response gives its state, and the token info is attached
     * only when the data parses to a non-empty access token. Otherwise the token info stays unset.
     */
    public LoginResult ThirdPartyLogin(String token) {
        LoginResult mLoginResult = new LoginResult();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        ApiResponse response = client.queryMusic("account.oauth", params);
        if (response != null) {
            mLoginResult.setState(response.getState());
            if (response.isResponseValid()) {
                if (response.getData() != null) {
                    TokenInfo mTokenInfo = new com.selvanix.a.a.a.GsonParser<TokenInfo>(TokenInfo.class)
                            .parse(response.getData());
                    if (mTokenInfo != null && !TextUtils.isEmpty(mTokenInfo.getAccessToken())) {

                        // The token is stored only after the access token has been checked. The
                        // numeric user id is turned into a string, for example 42 becomes "42".
                        client.storeToken(context, mTokenInfo.getAccessToken(),
                                mTokenInfo.getRefreshToken(), mTokenInfo.getAccessExpires(),
                                String.valueOf(mTokenInfo.getUserId()));
                        mLoginResult.setTokenInfo(mTokenInfo);
                    }
                }
            } else
                // 返回错误信息
                mLoginResult.setMessage(response.getMessage());
        } else {
            mLoginResult.setState(-1);
        }
        return mLoginResult;
    }

    /**
     * 登出
     */
    public void logout() {
        client.delete(context);
    }

    public boolean isLogin() {
        // Any user id other than "NONE" counts as logged in. A null id also counts, since
        // "NONE".equals(null) is false.
        return !"NONE".equals(TokenStore.getUserId());
    }

    public void enableLog(boolean enable) {
        client.enableLog(enable);
    }

    /**
     * 保存音频文件标签
     * 
     * @param mapTags 需要保存的标签 见 TagParser.FiledName (SEE:
     *            {@link TagParser.FiledName})
     * @param byteArray 图片文件的byte[]
     * @param mimeType 图片mimetype "image/png" $ "image/jpeg"
     * @return true - 写入成功<br>
     *         false - 写入失败
     */
    public boolean writeFileTags(String filePath, Map<String, String> mapTags, byte byteArray[],
            String mimeType) {
        return TagUtil.writeFileTags(filePath, mapTags, byteArray, mimeType);
    }

    public boolean writeFileTags(String filePath, LocalSongTag tag, byte byteArray[]) {
        Map<String, String> map = new HashMap<String, String>();
        // Disc and track numbers become strings, for example track 3 becomes "3". The tag must be
        // non-null because the map is built before the image check.
        map.put(TagParser.FiledName.TITLE.name(), tag.getSongName());
        map.put(TagParser.FiledName.SINGER.name(), tag.getSingers());
        map.put(TagParser.FiledName.ALBUM.name(), tag.getAlbumName());
        map.put(TagParser.FiledName.ARTIST.name(), tag.getArtistName());
        map.put(TagParser.FiledName.DISC.name(), String.valueOf(tag.getCdSerial()));
        map.put(TagParser.FiledName.TRACK.name(), String.valueOf(tag.getTrack()));
        if (byteArray == null) {
            Log.e(TAG, "writeFileTags: byteArray is null");
            return false;
        }
        // The image is always labelled "image/png", whatever its real format.
        return writeFileTags(filePath, map, byteArray, "image/png");
    }

    /**
     * 读取音频文件标签
     * 
     * @param filePath 音频文件路径
     * @return 要读取的标签 见 TagParser.FiledName (SEE:
     *         {@link com.selvanix.sdk.entities.LocalSongTag})
     */
    public Map<String, String> readFileTags(String filePath) {
        if (!new File(filePath).exists()) {
            Log.e(TAG, "readFileTags, file not exists");
            // A missing file gives null, not an empty map, so callers must check for null.
            return null;
        }
        return TagUtil.readFileTags(filePath);
    }

    /**
     * 读取音频文件专辑图片
     * 
     * @param filePath 音频文件路径
     * @param options
     * @return 专辑图片(Bitmap)
     */
    public Bitmap readAPIC(String filePath, BitmapFactory.Options options) {
        if (!new File(filePath).exists()) {
            Log.e(TAG, "readAPIC, file not exists");
            // As with readFileTags, a missing file gives null before any image decoding.
            return null;
        }
        return TagUtil.readAPIC(filePath, options);
    }

}
