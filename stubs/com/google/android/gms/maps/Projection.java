/*
 * Stand-in for the Google Maps SDK's Projection (not served): Web Mercator, 256 x 2^zoom pixels
 * round the world, with the camera's target at the centre of the map's view.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double left;
    private final double top;

    Projection(LatLng target, float zoom, int width, int height) {
        worldSize = 256 * Math.pow(2, zoom);
        left = worldX(target.longitude) - width / 2.0;
        top = worldY(target.latitude) - height / 2.0;
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location.longitude) - left),
                (int) Math.round(worldY(location.latitude) - top));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = (left + point.x) / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (top + point.y) / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
