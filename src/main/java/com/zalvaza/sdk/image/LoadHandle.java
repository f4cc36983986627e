/*
 * Marker type returned when a request starts; it declares no methods.
 */
package com.zalvaza.sdk.image;

public interface LoadHandle {
}
