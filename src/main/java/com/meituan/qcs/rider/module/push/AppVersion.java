/*
 * Parses a version string of three dash-separated digit groups into major, minor and level, and
 * exposes one comparable code plus the level, which TaskQueue uses to rank competing push tasks.
 * Parsing yields null for empty or malformed input, so callers must treat a null result as an
 * unversioned task.
 */
package com.meituan.qcs.rider.module.push;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppVersion {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weight of the major part in getVersionCode; codes stay distinct only while minor is below
     * 100, since 1-100 and 2-0 both give 200.
     */
    private static final int MINOR_FACTOR = 100;

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;

    private int major;
    private int minor;
    /**
     * Not limited to the LEVEL_ constants: parsing 3-1-7 stores 7.
     */
    int level;

    public AppVersion(int major, int minor, int level) {
        if (PatchProxy.isSupport(new Object[]{new Integer(major), new Integer(minor), new Integer(level)}, this, changeQuickRedirect, false, "a3defaa398dd919bc5b90743014f9577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(major), new Integer(minor), new Integer(level)}, this, changeQuickRedirect, false, "a3defaa398dd919bc5b90743014f9577");
            return;
        }
        this.major = major;
        this.minor = minor;
        this.level = level;
    }

    @Nullable
    public static AppVersion parse(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, true, "4825d090bab0b984a8576d2d2c046158", 4611686018427387904L)) {
            return (AppVersion) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, true,
                    "4825d090bab0b984a8576d2d2c046158");
        }
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        // The whole string must match, so 12-3-2 passes while 12-3, 12.3.2 and 12-3-2-1 all yield
        // null.
        Matcher matcher = Pattern.compile("[0-9]+-[0-9]+-[0-9]+").matcher(version);
        if (!matcher.matches()) {
            return null;
        }

        String[] versionSplit = version.split("-");
        if (versionSplit.length < 3) {
            return null;
        }

        return new AppVersion(CityIdUtils.parseInt(versionSplit[0]), CityIdUtils.parseInt(versionSplit[1]), CityIdUtils.parseInt(versionSplit[2]));
    }

    public final int getVersionCode() {
        // Example: major 12 and minor 3 give 12 * 100 + 3 = 1203.
        return this.major * MINOR_FACTOR + this.minor;
    }

    public final int getLevel() {
        return this.level;
    }
}
