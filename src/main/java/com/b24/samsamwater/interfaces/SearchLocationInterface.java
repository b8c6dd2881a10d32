/*
 * Declares a single no-argument callback, searchLocation, for implementers to supply.
 */
package com.b24.samsamwater.interfaces;

public interface SearchLocationInterface {
    void searchLocation();
}
