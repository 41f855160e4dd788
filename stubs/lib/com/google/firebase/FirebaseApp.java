// Stand-in for Firebase's FirebaseApp: holds the application Context the other Firebase stand-ins need.
package com.google.firebase;

import android.content.Context;

import java.lang.reflect.Method;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Called by FirebaseInitProvider when the process starts; binds Firebase to the app's context. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /**
     * The app bound by initializeApp. If the init provider has not run (Robolectric does not start
     * manifest providers at launch), the process's current Application is used instead.
     */
    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (current != null && (instance == null || instance.applicationContext != current)) {
            instance = new FirebaseApp(current);
        }
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
