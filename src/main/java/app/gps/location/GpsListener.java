/*
 * Callbacks through which the location manager reports fixes, low-confidence fixes, availability,
 * status, signal strength and watchdog events to its client.
 */
package app.gps.location;

public interface GpsListener {
    void onGpsLost();

    void onLocation(LocationResult locationResult);

    void onLowConfLocation(LocationResult locationResult);

    void onAvailabilityChanged(boolean z);

    void onSatelliteCount(int i);

    void onRssiChanged(int i);

    void onGpsStatusChanged(int i);

    void onGpsWeakNotify();

    void onGpsRestored();
}
