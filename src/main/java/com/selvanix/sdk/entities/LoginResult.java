/*
 * Outcome of a login. In SdkApiTest, success is state 0 with a TokenInfo, an empty third-party
 * token gives state 2 with no TokenInfo, and an unreachable server gives -1.
 */
package com.selvanix.sdk.entities;

public class LoginResult {
    private int state;
    private String message;
    private TokenInfo tokenInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
