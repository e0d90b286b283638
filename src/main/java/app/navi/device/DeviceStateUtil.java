package app.navi.device;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * What guidance asks about the device: whether voice may play, whether it is night where the car
 * is (from the last location the map reported and the sun's position), and whether the device has
 * reported a location yet. The log set-up (LogInitializer) hands it the application context.
 */
public final class DeviceStateUtil {

    private static volatile LatLng lastLocation;
    private static volatile boolean nightMode;
    private static volatile Context appContext;

    private DeviceStateUtil() {
    }

    public static void updateLocation(LatLng location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    /** Night at the last location (local solar time), remembered for isNightMode. */
    public static boolean isNightTime() {
        LatLng location = lastLocation;
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        double utcHours = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        double solarHours;
        if (location == null) {
            Calendar local = Calendar.getInstance();
            solarHours = local.get(Calendar.HOUR_OF_DAY) + local.get(Calendar.MINUTE) / 60.0;
        } else {
            solarHours = (utcHours + location.longitude / 15.0 + 48) % 24;
        }
        boolean night = solarHours < 6 || solarHours >= 18;
        nightMode = night;
        return night;
    }

    public static boolean isNightMode() {
        return nightMode;
    }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Voice may play while the media stream is not muted. */
    public static boolean isVoiceEnabled() {
        Context context = appContext;
        if (context == null) {
            return true;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null || audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
    }

    /** Ready once the device has reported where it is. */
    public static boolean isDeviceReady() {
        return lastLocation != null;
    }
}
