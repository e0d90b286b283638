/*
 * Decides whether the device belongs to one particular vendor by reading the platform build
 * fields. The manufacturer is checked first, and the brand is read only when the manufacturer is
 * null or empty.
 */
package app.navi.device;

import android.os.Build;

public final class DeviceUtil {

    private static String getBrand() {
        return Build.BRAND;
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isNubiaDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && !manufacturer.isEmpty()) {
            // The manufacturer test ignores case and accepts a substring match, so any
            // manufacturer string that contains the vendor word passes.
            return manufacturer.toLowerCase().contains("nubia");
        }
        String brand = Build.BRAND;
        if (brand != null && !brand.isEmpty()) {
            // The brand test is stricter: after lower-casing, the whole brand must equal the
            // vendor word exactly.
            return brand.toLowerCase().equals("nubia");
        }
        return false;
    }
}
