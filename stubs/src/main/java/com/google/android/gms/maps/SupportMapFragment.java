// Stand-in for play-services-maps (see GoogleMap): SupportMapFragment, the fragment that holds a
// map. Its view draws nothing; a drag on it pans the map's camera (the camera-idle listener hears
// of it when the finger lifts) and a tap reaches a marker or the map-click listener, so a test can
// move the map as a user does, through MotionEvents on this fragment's view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext());
        map = surface.map;
        for (OnMapReadyCallback callback : waiting) getMapAsync(callback);
        waiting.clear();
        return surface;
    }

    /** Hands the map to callback on the main thread, once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        if (ready == null) {
            waiting.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }
    }

    private static final class MapSurface extends View {
        final GoogleMap map = new GoogleMap(this);
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                    if (dragging) {
                        map.drag(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        map.drag(event.getX() - lastX, event.getY() - lastY);
                        map.settle();
                    } else {
                        map.tap(event.getX(), event.getY());
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
