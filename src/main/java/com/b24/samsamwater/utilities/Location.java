package com.b24.samsamwater.utilities;

/**
 * A point on the earth, in degrees, and the great-circle distance between two of them.
 */
public class Location {

    /**
     * A unit of length, with the earth's mean radius in that unit.
     */
    public enum Unit {
        KM(6371.0);

        private final double earthRadius;

        Unit(double earthRadius) {
            this.earthRadius = earthRadius;
        }
    }

    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Haversine distance along the earth's surface.
     */
    public double distance(Location other, Unit unit) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLon = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(other.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * unit.earthRadius;
    }
}
