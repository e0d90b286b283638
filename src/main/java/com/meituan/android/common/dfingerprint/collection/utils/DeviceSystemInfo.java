/*
 * Reads device details from the kernel and sysfs: the kernel version line from /proc/version,
 * thermal-zone temperatures, the build serial and power-supply status. File reads go through
 * readFirstLine, which returns only the first line of a file, and the public methods turn read or
 * parse failures into "unknown" or null instead of throwing. The kernel version is held in the
 * static kernelVersion field, so once a parse succeeds, later calls reuse it. Most methods first
 * ask PatchProxy whether a redirect is registered for them and, if so, return its result instead
 * of running their own body.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceSystemInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PROC_VERSION_PATH = "/proc/version";
    /**
     * Starts as "unknown"; getKernelVersion treats that value, or an empty one, as not yet read
     * and retries the file on each call until a parse succeeds.
     */
    private static String kernelVersion = "unknown";

    public static String getKernelVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, its dispatched result is returned
        // and nothing below runs; the same check opens the other methods that use it.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6676bdb2067fd47b283830019281dad3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6676bdb2067fd47b283830019281dad3");
        } else if (Build.VERSION.SDK_INT >= 26) {
            return kernelVersion;
        } else {
            if (TextUtils.isEmpty(kernelVersion) || TextUtils.equals("unknown", kernelVersion)) {
                try {
                    // A missing file, an I/O error, or an empty file (readFirstLine gives null,
                    // which the matcher rejects by throwing) is swallowed, leaving kernelVersion
                    // unchanged so the next call tries again.
                    kernelVersion = parseKernelVersion(readFirstLine(PROC_VERSION_PATH));
                } catch (Exception unused) {
                }
            }
            return kernelVersion;
        }
    }

    private static String parseKernelVersion(String line) {
        Object[] objArr = {line};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        String version = "unknown";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "572216a058d23ac93bd9e0a3602c2c3e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "572216a058d23ac93bd9e0a3602c2c3e");
        }
        // Group 1 is the release, group 2 the builder text in the first parentheses, group 3 the
        // build number such as #1, and group 4 the text from the weekday name to the end; a
        // parenthesised gcc part is required, so a line without one does not match and gives
        // "unknown".
        Matcher matcher = Pattern.compile("Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)").matcher(line);
        if (matcher.matches() && matcher.groupCount() >= 4) {
            // For "Linux version 4.9.1 (b@h) (gcc version 4.9 ) #7 SMP Mon x" the result is three
            // lines: "4.9.1", "b@h #7", "Mon x".
            version = matcher.group(1) + "\n" + matcher.group(2) + " " + matcher.group(3) + "\n" + matcher.group(4);
        }
        return version;
    }

    private static String readFirstLine(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6af5099910450309309130c1063dfcd5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6af5099910450309309130c1063dfcd5");
        }
        // A 256-character buffer is enough because only the first line is read; this returns null
        // for an empty file, throws IOException when the path cannot be opened, and closes the
        // reader on both paths.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(str), 256);
        try {
            return bufferedReader.readLine();
        } finally {
            bufferedReader.close();
        }
    }

    @Deprecated
    public static String getThermalTemperature(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "03b622b39ecda1f501a0532f1f755ba6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "03b622b39ecda1f501a0532f1f755ba6");
        }
        String str2 = "unknown";
        try {
            // Counts the entries named thermal_zone plus digits; if the directory cannot be
            // listed, listFiles returns null and reading its length throws into the catch, giving
            // "unknown".
            int length = new File("/sys/class/thermal/").listFiles(new FileFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean accept(File file) {
                    Object[] objArr = {file};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0108a4a70edb9113f53c98e65c2807a9", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0108a4a70edb9113f53c98e65c2807a9");
                    }
                    return Pattern.matches("thermal_zone[0-9]+", file.getName());
                }
            }).length;
            // Zones are probed by index from 0 to count-1, so numbering is expected to run from 0
            // without gaps; the first zone whose type line equals str exactly decides the result.
            for (int i = 0; i < length; i++) {
                String readFirstLine = readFirstLine("/sys/class/thermal/thermal_zone" + i + "/type");
                if (readFirstLine != null && readFirstLine.equals(str)) {
                    String readFirstLine2 = readFirstLine("/sys/class/thermal/thermal_zone" + i + "/temp");
                    if (readFirstLine2 != null) {
                        long parseLong = Long.parseLong(readFirstLine2);
                        if (parseLong < 0) {
                            return "unknown";
                        }
                        // The temp file holds millidegrees, so 45000 becomes "45.0°C"; a negative
                        // reading gives "unknown" and a non-numeric one throws into the catch.
                        return ((float) (parseLong / 1000.0)) + "°C";
                    }
                }
            }
            // Reached when no zone's type matches or every matching zone has an empty temp file.
            return str2;
        } catch (Exception unused) {
            return str2;
        }
    }
    /**
     * The device serial number; "unknown" when the system does not give it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            // Build.getSerial can throw SecurityException when the caller lacks the needed
            // permission; the Throwable catch maps that, like an empty value, to "unknown".
            String serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
            return TextUtils.isEmpty(serial) ? "unknown" : serial;
        } catch (Throwable unused) {
            return "unknown";
        }
    }

    /**
     * The status a power supply reports (such as "battery": Charging, Discharging, Full); null
     * when it cannot be read.
     */
    public static String getInfo(String supply) {
        try {
            // supply is put into the path as given; a missing or unreadable node throws and yields
            // null, and trim drops surrounding whitespace from the reading.
            String status = readFirstLine("/sys/class/power_supply/" + supply + "/status");
            return TextUtils.isEmpty(status) ? null : status.trim();
        } catch (Throwable unused) {
            return null;
        }
    }
}
