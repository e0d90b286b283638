/*
 * Single callback that receives each location result a provider forwards.
 */
package app.gps.location;

public interface ResultListener {
    void onResult(LocationResult locationResult);
}
