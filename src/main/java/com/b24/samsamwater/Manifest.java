/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission as a compile-time string
 * constant.
 */
package com.b24.samsamwater;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.b24.samsamwater.permission.C2D_MESSAGE";
    };
}
