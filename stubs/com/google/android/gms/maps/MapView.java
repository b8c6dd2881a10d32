/*
 * Stand-in for the Google Maps SDK's MapView (not served): a plain background with the map's
 * polygons and markers drawn on it, no tiles. A tap (finger up) is turned into the LatLng under it
 * for the map's click listener.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xc8, 0xe6, 0xc9));
    }

    /** Hands the map over on the main thread, after this call returns, as the SDK does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /**
     * These lifecycle methods do nothing here, whereas the real MapView needs them forwarded to
     * run the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger-up counts as a click, even after a drag, and there is no panning or pinch
        // zoom. The real view moves the camera on such gestures and reports only true taps.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.onMapClickListener != null) {
            Point point = new Point(Math.round(event.getX()), Math.round(event.getY()));
            map.onMapClickListener.onMapClick(map.getProjection().fromScreenLocation(point));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Object shape : map.shapes) {
            if (shape instanceof Polygon) {
                Path path = new Path();
                for (LatLng latLng : ((Polygon) shape).getPoints()) {
                    Point point = projection.toScreenLocation(latLng);
                    if (path.isEmpty()) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(((Polygon) shape).getFillColor());
                paint.setAlpha(96);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(((Polygon) shape).getStrokeColor());
                canvas.drawPath(path, paint);
            } else {
                Point point = projection.toScreenLocation(((Marker) shape).getPosition());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(point.x, point.y, 6, paint);
            }
        }
    }
}
