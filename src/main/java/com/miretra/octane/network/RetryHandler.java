package com.miretra.octane.network;

import com.miretra.octane.BuildConfig;
import com.miretra.octane.managers.PreferenceManager;
import com.miretra.octane.network.data.RefreshTokenResult;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by asking the auth service for a new access token with the app's client
 * credentials, storing it, and sending the request once more with it. Gives up (null) when the
 * request was already retried, was itself a NO_CHANGE request, or no token came back.
 */
public class RetryHandler implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.priorResponse() != null || response.request().header("NO_CHANGE") != null) {
            return null;
        }
        Request tokenRequest = new Request.Builder()
                .url(BuildConfig.AUTH_ENDPOINT + "token")
                .header("NO_CHANGE", "true")
                .post(new FormBody.Builder()
                        .add("grant_type", "client_credentials")
                        .add("client_id", BuildConfig.CLIENT_ID)
                        .add("client_secret", BuildConfig.CLIENT_SECRET)
                        .build())
                .build();
        WEXRetrofit retrofit = WEXRetrofit.getInstance();
        try (Response tokenResponse = retrofit.getOkHttpClient().newCall(tokenRequest).execute()) {
            if (!tokenResponse.isSuccessful() || tokenResponse.body() == null) {
                return null;
            }
            RefreshTokenResult result = retrofit.getGson().fromJson(tokenResponse.body().charStream(), RefreshTokenResult.class);
            if (result == null || result.access_token == null) {
                return null;
            }
            PreferenceManager.INSTANCE.setAccessToken(result.access_token);
        }
        return response.request().newBuilder().header("Authorization", HeaderConfig.getAuthHeader()).build();
    }
}
