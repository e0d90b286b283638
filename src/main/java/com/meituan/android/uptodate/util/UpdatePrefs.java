/*
 * Stores update-check state: one shared UpdatePrefs instance wraps a private SharedPreferences
 * file that is opened on first access, and its typed put/get helpers write with apply and read
 * with defaults the caller supplies. saveVersionInfo stores the latest VersionInfo as JSON under
 * "update_info" and keeps a marker file in the app's files directory in step with the
 * forced-update flag, which isForceUpdate reads back. Every method first asks PatchProxy whether a
 * redirect is registered in changeQuickRedirect and, if so, returns accessDispatch's result
 * instead of running its own body.
 */
package com.meituan.android.uptodate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.turbo.JsonSerializer;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class UpdatePrefs {

    /**
     * Null unless something assigns it; every PatchProxy check in the class is passed this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String prefName="update_pref";
    private static final String forceKey="update_force";
    public static final String downloadFileKey="update_download_file";
    public static final String breakPointKey="update_break_point";
    private Context context;
    private SharedPreferences prefs;
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partially built object.
     */
    private static volatile UpdatePrefs instance;

    public UpdatePrefs(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cc5767e18382eb77d9323f8ee35e602e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cc5767e18382eb77d9323f8ee35e602e");
            return;
        }
        // Keeping the application context, when one exists, stops a long-lived instance from
        // holding an Activity; the passed context is kept only if getApplicationContext returns
        // null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only the context from the first call that builds the instance is used, and later contexts
     * are ignored. The constructor is public, so building an object directly skips the shared
     * instance.
     */
    public static UpdatePrefs getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b1400043d570972301163213492e8cee", 4611686018427387904L)) {
            return (UpdatePrefs) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "b1400043d570972301163213492e8cee");
        }
        if (instance==null){
            synchronized (UpdatePrefs.class){
                if (instance==null){
                    instance=new UpdatePrefs(context);
                }
            }
        }
        return instance;
    }


    public final void putLong2(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, "5a794db91e0407e1712f684efe69589d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, "5a794db91e0407e1712f684efe69589d");
        } else {
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // getLong2 that follows sees the new value.
            getPrefs().edit().putLong(key, value).apply();
        }
    }

    public final long getLong2(String key, long value) {
        // The second argument is the default, returned when the key is absent.
        return PatchProxy.isSupport(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, "e4555f345a696d99d5914dc68d71155e", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, "e4555f345a696d99d5914dc68d71155e")).longValue() : getPrefs().getLong(key, value);
    }

    public final void putInt2(String key, int value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "42f7f234215a101196528b7563b042f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "42f7f234215a101196528b7563b042f3");
        } else {
            getPrefs().edit().putInt(key, value).apply();
        }
    }

    public final int getInt2(String key, int value) {
        return PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "6c2b57f6490112ade17477e23b514c6d", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "6c2b57f6490112ade17477e23b514c6d")).intValue() : getPrefs().getInt(key, value);
    }

    public final void putString2(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "1a823d2c4c344e47f18984d043dcccb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "1a823d2c4c344e47f18984d043dcccb4");
        } else {
            getPrefs().edit().putString(key, value).apply();
        }
    }

    public final String getString2(String key) {
        // Returns null when the key has never been written.
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "0ec6970bbd6bf0985c362428156ef547", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "0ec6970bbd6bf0985c362428156ef547") : getPrefs().getString(key, null);
    }

    public final SharedPreferences getPrefs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edafddf96277e09d9b416d95a2d886ec", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edafddf96277e09d9b416d95a2d886ec");
        }
        // The preferences file is opened on first use rather than in the constructor.
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final void saveVersionInfo(VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, false, "b70c9b052258be72acd76bcc5bbdc168", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, false, "b70c9b052258be72acd76bcc5bbdc168");
            return;
        }
        // A marker file in the files dir records whether a forced update is pending
        File file = new File(context.getFilesDir(), forceKey);
        // The marker is created only when isUpdated is true and forceupdate is exactly 1. For
        // example, forceupdate 0 or 2, or a null info, deletes it instead, and delete on a missing
        // file just returns false.
        if (versionInfo==null||!versionInfo.isUpdated||versionInfo.forceupdate!=1){
            file.delete();
        }else {
            try {
                // Returns false without error if the marker already exists. A failure is logged,
                // and the JSON below is still saved.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // A serialization failure is logged and swallowed, leaving the previous update_info in
            // place even though the marker file may already match the new info.
            putString2("update_info", JsonSerializer.toJson(versionInfo));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final boolean isForceUpdate() {
        // Reads only the marker file, not update_info, so the answer follows the last
        // saveVersionInfo call that changed the file.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55c76a98d9ec6d40c8cb366999bbb491", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55c76a98d9ec6d40c8cb366999bbb491")).booleanValue() : new File(context.getFilesDir(), forceKey).exists();
    }


}
