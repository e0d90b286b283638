/*
 * Callback that receives an integer provider status; GpsLocationManager routes it into
 * notifyStatus.
 */
package app.gps.location;

public interface StatusListener {
    void onStatus(int status);
}
