package com.miretra.octane.network.data;

/**
 * The auth service's answer to a token request; RetryHandler keeps its access token.
 */
public class RefreshTokenResult {
    public String access_token;
}
