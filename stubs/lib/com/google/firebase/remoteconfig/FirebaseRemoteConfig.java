// Stand-in for Firebase Remote Config: there is no backend, so the active values are the defaults the app sets from its XML resource.
package com.google.firebase.remoteconfig;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** One instance per FirebaseApp, i.e. per process. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of a {@code <defaultsMap>} XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = parseDefaults(app.getApplicationContext().getResources(), resourceId);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Succeeds with false: nothing new can be fetched, so the active values stay the defaults. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The active value for the key; an empty string when the key is unknown. */
    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = defaults.get(key);
        return new FirebaseRemoteConfigValue(value != null ? value : "");
    }

    private static Map<String, String> parseDefaults(Resources resources, int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = resources.getXml(resourceId);
        try {
            String element = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                    if ("entry".equals(element)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(element)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(element)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        result.put(key, value != null ? value : "");
                    }
                    element = null;
                }
            }
        } finally {
            parser.close();
        }
        return result;
    }
}
