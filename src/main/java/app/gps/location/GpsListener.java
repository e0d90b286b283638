/*
 * Callbacks through which GpsLocationManager reports fixes, low-confidence fixes, availability,
 * status, signal strength and watchdog events to its client.
 */
package app.gps.location;

public interface GpsListener {
    void onGpsLost();

    void onLocation(LocationResult locationResult);

    void onLowConfLocation(LocationResult locationResult);

    void onAvailabilityChanged(boolean available);

    void onSatelliteCount(int count);

    void onRssiChanged(int rssi);

    void onGpsStatusChanged(int status);

    void onGpsWeakNotify();

    void onGpsRestored();
}
