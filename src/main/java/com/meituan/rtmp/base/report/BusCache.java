/*
 * Keeps a persisted on/off flag in private shared preferences and reports a status event while it
 * is on. init must run before the first getInstance, because the singleton's constructor reads the
 * stored application context only once. If that context is missing, prefs stays null and every
 * method quietly does nothing for the life of that instance. disable clears the flag and reports
 * the given code, enable sets it, and reportIfEnabled reports status 200 only while the flag is
 * true or was never written.
 */
package com.meituan.rtmp.base.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BusCache {

    public static ChangeQuickRedirect patchRedirect;
    public static final String PREFS_NAME = "xvoice_bus_cat_name";
    public static final String KEY_TAG = "xvoice_bus_tag";
    public static final int STATUS_OK = 200;
    public static final int ERROR_CODE_5001 = -5001;
    public static final int ERROR_CODE_5002 = -5002;
    public static final int ERROR_CODE_5003 = -5003;
    private static Context appContext;
    private static BusCache instance;
    /**
     * Stays null when the singleton is built before init; nothing assigns it afterwards.
     */
    public SharedPreferences prefs;

    public BusCache() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85910c5c3eaf65f04885d2f88769053e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85910c5c3eaf65f04885d2f88769053e");
            return;
        }
        if (appContext == null) {
            return;
        }
        this.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "75c37677b435cc49e67d84349413f5b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "75c37677b435cc49e67d84349413f5b9");
            return;
        }
        // Only the application context is kept, so this static field does not hold on to the
        // caller's own context.
        appContext = context.getApplicationContext();
    }

    public static BusCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5ab5c04849b5ef7c550a335062239988", 4611686018427387904L)) {
            return (BusCache) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5ab5c04849b5ef7c550a335062239988");
        }
        // The instance is created on the first call; the second check inside the lock stops two
        // threads from each building one.
        if (instance == null) {
            synchronized (BusCache.class) {
                if (instance == null) {
                    instance = new BusCache();
                }
            }
        }
        return instance;
    }

    public final synchronized void disable(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "89369713c09297f72ec5bfdb32db2249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "89369713c09297f72ec5bfdb32db2249");
            return;
        }
        // Without preferences the method returns before the report, so no event is sent either.
        if (this.prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(KEY_TAG, false);
        // apply writes to disk later but updates the in-memory value at once, so a following
        // reportIfEnabled already reads false.
        edit.apply();
        ReportDispatcher.reportEvent(3, i, 0);
    }

    public final void enable() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5c52f2ccd5f4aec9f572e953c0802c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5c52f2ccd5f4aec9f572e953c0802c6");
            return;
        }
        if (this.prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(KEY_TAG, true);
        edit.apply();
    }

    public final void reportIfEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f5eb32a337f6ea159a7e23ce97ccdfac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f5eb32a337f6ea159a7e23ce97ccdfac");
            return;
        }
        if (this.prefs == null) {
            return;
        }
        // The default of true means a device with no stored flag counts as enabled.
        if (this.prefs.getBoolean(KEY_TAG, true)) {
            ReportDispatcher.reportEvent(3, STATUS_OK, 0);
        }
    }
}
