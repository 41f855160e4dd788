package com.miretra.octane.network;

import com.miretra.octane.managers.PreferenceManager;

/**
 * The Authorization header that WEXRetrofit adds to each request not marked NO_CHANGE.
 */
public class HeaderConfig {

    /**
     * The stored access token as a bearer token; "Bearer " alone while none is stored.
     */
    public static String getAuthHeader() {
        return "Bearer " + PreferenceManager.INSTANCE.getAccessToken();
    }
}
