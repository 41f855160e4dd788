// Stand-in for Firebase Cloud Messaging: gives this install a registration token, made once and kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public final class FirebaseMessaging {

    static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Completes (listeners run on the main thread) with this install's token. */
    public Task<String> getToken() {
        try {
            return Tasks.forResult(token(FirebaseApp.getInstance().getApplicationContext()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The stored token; a new random one is made and stored the first time. */
    static synchronized String token(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
