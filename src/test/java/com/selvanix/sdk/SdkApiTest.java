/*
 * Exercises the SDK against a local ApiServer that verifies each call's signature and echoes back
 * its params and user. Each test starts a new server and aims a new SDK at its host.
 */
package com.selvanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvanix.a.a.MusicApi;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.exceptions.ResponseErrorException;
import com.selvanix.sdk.entities.LoginResult;
import com.selvanix.sdk.entities.TokenInfo;
import com.selvanix.stubs.ApiServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {
    private ApiServer server;
    private XiamiSDK sdk;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer("key", "secret");
        sdk = new XiamiSDK(RuntimeEnvironment.getApplication(), "key", "secret");
        sdk.setApiHost(server.getHost());
    }

    @After
    public void tearDown() {
        sdk.logout();
        server.stop();
    }

    private static HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", 7);
        params.put("name", "song one");
        return params;
    }

    /**
     * Expected echo: form values come back as strings, so id 7 reads "7", and user_id is null
     * unless a login token was sent.
     */
    private static String answer(Object userId) {
        return "{\"method\":\"song.detail\",\"params\":{\"id\":\"7\",\"name\":\"song one\"},\"user_id\":" + userId + "}";
    }

    @Test
    public void requestReturnsTheAnswer() throws Exception {
        sdk.enableLog(true);
        assertEquals(answer(null), sdk.xiamiSDKRequest("song.detail", params()));
        // With logging on, at least one line must appear under Logger's tag.
        assertFalse(ShadowLog.getLogsForTag("SelvanixCore").isEmpty());
        MusicApi api = new MusicApi(RuntimeEnvironment.getApplication());
        // The raw stream still holds the whole envelope, state and message included, not just
        // data.
        assertEquals("{\"state\":0,\"message\":\"ok\",\"data\":" + answer(null) + "}",
                new String(api.getResponseStream("song.detail", params()).readAllBytes(), "UTF-8"));
    }

    @Test(expected = ResponseErrorException.class)
    public void wrongSecretIsRefused() throws Exception {
        // The wrong secret makes the signature mismatch, the server answers state 1, and that
        // surfaces as ResponseErrorException.
        new XiamiSDK(RuntimeEnvironment.getApplication(), "key", "wrong").xiamiSDKRequest("song.detail", params());
    }

    @Test
    public void loginCarriesTheUserUntilLogout() throws Exception {
        LoginResult result = sdk.ThirdPartyLogin("third-party");
        TokenInfo token = result.getTokenInfo();
        assertEquals(0, result.getState());
        assertFalse(token.getAccessToken().isEmpty() || token.getRefreshToken().isEmpty());
        assertTrue(token.getAccessExpires() > 0 && sdk.isLogin());
        // The login's user id now comes back in every answer, and after logout user_id is null
        // again.
        assertEquals(answer(token.getUserId()), sdk.xiamiSDKRequest("song.detail", params()));
        sdk.logout();
        assertFalse(sdk.isLogin());
        assertEquals(answer(null), sdk.xiamiSDKRequest("song.detail", params()));
    }

    @Test
    public void failedLoginLeavesTheUserOut() throws Exception {
        LoginResult result = sdk.ThirdPartyLogin("");
        assertEquals(2, result.getState());
        assertEquals("third-party token is empty", result.getMessage());
        assertNull(result.getTokenInfo());
        // With the server stopped the login cannot connect, which the SDK reports as state -1
        // rather than as an exception.
        server.stop();
        assertEquals(-1, sdk.ThirdPartyLogin("third-party").getState());
        assertFalse(sdk.isLogin());
    }

    @Test(expected = AuthExpiredException.class)
    public void tokenTheServerNeverIssuedHasExpired() throws Exception {
        // The token from the first server is unknown to the second, which answers 401, so the
        // request throws AuthExpiredException.
        sdk.ThirdPartyLogin("third-party");
        server.stop();
        server = new ApiServer("key", "secret");
        sdk.setApiHost(server.getHost());
        sdk.xiamiSDKRequest("song.detail", params());
    }
}
