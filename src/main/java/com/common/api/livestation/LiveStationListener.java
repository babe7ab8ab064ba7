/*
 * Marker with no members; LiveStationCallback casts it to LiveStationDetailsActivity.
 */
package com.common.api.livestation;

public interface LiveStationListener {
}
