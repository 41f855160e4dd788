// Stand-in for Google Maps' SupportMapFragment: a fragment with a plain FrameLayout as its map view
// and one GoogleMap, handed to getMapAsync callbacks on the main looper once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final GoogleMap map = new GoogleMap(this);

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an empty FrameLayout comes back here, where the Maps SDK's fragment returns a view
        // that draws the map, so no tiles or markers ever appear on screen.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverWhenReady();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        waiting.add(Objects.requireNonNull(callback, "callback must not be null"));
        deliverWhenReady();
    }

    private void deliverWhenReady() {
        if (getView() == null || waiting.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            if (getView() == null) {
                return;
            }
            List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
            waiting.clear();
            for (OnMapReadyCallback callback : ready) {
                callback.onMapReady(map);
            }
        });
    }
}
