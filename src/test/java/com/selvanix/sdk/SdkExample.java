/*
 * Runs the SDK end to end against a local ApiServer and prints each result: a login with a
 * third-party token, one API call, a tag and cover write and read-back, a play event, and then
 * logout.
 */
package com.selvanix.sdk;

import android.graphics.Bitmap;

import com.selvanix.sdk.entities.LoginResult;
import com.selvanix.sdk.entities.TrackSong;
import com.selvanix.sdk.utils.UTUtil;
import com.selvanix.stubs.ApiServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Run with the README's command, which gives each input as a system property.
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's Log output to standard output, so log lines are printed alongside
        // the results.
        ShadowLog.stream = System.out;
        ApiServer server = new ApiServer("example-key", "example-secret");
        XiamiSDK sdk = new XiamiSDK(RuntimeEnvironment.getApplication(), "example-key", "example-secret");
        sdk.setApiHost(server.getHost());
        LoginResult login = sdk.ThirdPartyLogin(System.getProperty("token"));
        System.out.println("login: state " + login.getState() + ", message " + login.getMessage() + ", user "
                + (login.getTokenInfo() == null ? null : login.getTokenInfo().getUserId()) + ", isLogin " + sdk.isLogin());
        String method = System.getProperty("method");
        // params is given as k=v pairs joined by commas, and every value is sent as a string.
        System.out.println(method + ": " + sdk.xiamiSDKRequest(method, new HashMap<String, Object>(pairs("params"))));
        String file = System.getProperty("file");
        byte[] cover = Files.readAllBytes(Paths.get(System.getProperty("cover")));
        // The cover is always tagged as image/png, whatever its bytes are.
        System.out.println("writeFileTags: " + sdk.writeFileTags(file, pairs("tags"), cover, "image/png"));
        Map<String, String> tags = sdk.readFileTags(file);
        Bitmap bitmap = sdk.readAPIC(file, null);
        System.out.println("readFileTags: " + tags + ", readAPIC: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        UTUtil.init(RuntimeEnvironment.getApplication());
        TrackSong song = new TrackSong();
        // The read-back map is keyed by FiledName constant names, so TITLE and SINGER give the
        // title and the track artist.
        song.setSongName(tags.get("TITLE"));
        song.setArtistName(tags.get("SINGER"));
        song.setLocal(true);
        UTUtil.trackPlay(song, "Single", 1000);
        sdk.logout();
        System.out.println("logout: isLogin " + sdk.isLogin());
        server.stop();
    }

    /**
     * Splits a property such as a=1,b=2 into a map; each pair needs text after '=', and a value
     * holding ',' or '=' is cut there.
     */
    private static Map<String, String> pairs(String property) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : System.getProperty(property).split(",")) {
            map.put(pair.split("=")[0], pair.split("=")[1]);
        }
        return map;
    }
}
