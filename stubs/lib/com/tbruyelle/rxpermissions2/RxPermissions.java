// Stand-in for RxPermissions (RxJava 2): asks for Android runtime permissions through the activity's ActivityResultRegistry and emits whether they were all granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity must not be null");
        }
        this.activity = activity;
    }

    /**
     * Emits true at once if every permission is already granted; otherwise asks the user and emits
     * whether all were granted. Emits on the main thread, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.create(emitter -> onMainThread(() -> ask(permissions, emitter)));
    }

    private void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        if (allGranted(permissions)) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        // Real RxPermissions asks through a headless fragment it adds to the activity; this stub
        // uses the activity's ActivityResultRegistry instead, so it emits this error when the
        // activity is not a ComponentActivity.
        if (!(activity instanceof ComponentActivity)) {
            emitter.onError(new IllegalStateException(
                    "RxPermissions can only ask for permissions from a ComponentActivity"));
            return;
        }
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(registry.register("rxpermissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                answers -> {
                    launcher.get().unregister();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(allTrue(answers, permissions));
                        emitter.onComplete();
                    }
                }));
        // Unsubscribing before the answer stops listening for it.
        emitter.setCancellable(() -> onMainThread(() -> launcher.get().unregister()));
        launcher.get().launch(permissions);
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean allTrue(Map<String, Boolean> answers, String[] permissions) {
        for (String permission : permissions) {
            if (!Boolean.TRUE.equals(answers.get(permission))) {
                return false;
            }
        }
        return true;
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
