/*
 * Holds three asset-relative font file paths as public static strings, which are not final and so
 * can be reassigned.
 */
package com.b24.samsamwater.utilities;

public class ApplicationConstant {

    public static String fontPath_regular = "fonts/HelveticaNeue Light.ttf";
    public static String fontPath_medium = "fonts/HelveticaNeue Medium.ttf";
    public static String fontPath_geneva_regular = "fonts/Geneva Regular.ttf";
}
