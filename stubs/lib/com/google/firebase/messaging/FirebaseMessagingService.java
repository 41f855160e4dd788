// Stand-in for Firebase's messaging service: a plain Service that hands the install's token to onNewToken once, when it is first created.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * No message ever reaches onMessageReceived here, unlike Firebase, which calls it for each
 * incoming message.
 */
public abstract class FirebaseMessagingService extends Service {

    private static final String KEY_DELIVERED_TOKEN = "delivered_token";

    @Override
    public void onCreate() {
        super.onCreate();
        String token = FirebaseMessaging.token(getApplicationContext());
        SharedPreferences preferences =
                getApplicationContext().getSharedPreferences(FirebaseMessaging.PREFERENCES, Context.MODE_PRIVATE);
        if (!token.equals(preferences.getString(KEY_DELIVERED_TOKEN, null))) {
            onNewToken(token);
            preferences.edit().putString(KEY_DELIVERED_TOKEN, token).commit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
