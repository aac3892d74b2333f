/*
 * Read-only token data with no setters or constructor, so it is filled reflectively, for instance
 * by Gson mapping keys such as access_token.
 */
package com.selvanix.sdk.entities;

public class TokenInfo {
    private String accessToken;
    private String refreshToken;
    private long accessExpires;
    private long userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public long getUserId() {
        return userId;
    }
}
