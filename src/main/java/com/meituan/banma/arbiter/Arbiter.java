/*
 * Static facade for device and environment checks. Almost every method first asks PatchProxy
 * whether an installed patch supports the call and, if so, returns the patch's result in place of
 * its own body; otherwise it forwards to Core, ShadowPrefs or Android system APIs. sniff is the
 * main entry: it records the main-thread Handler callback class through isVA, prepares stored
 * data, runs Core.sniff and then flushes view-event data. Results come back through callback and
 * callback2 to the one AppListener set with setListener. All state lives in static fields shared
 * by every caller, including the single LurkerThread managed by startLurker and stopLurker.
 */
package com.meituan.banma.arbiter;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Handler.Callback;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.banma.arbiter.LurkerThread.FeatureListInterface;
import com.meituan.banma.arbiter.mirror.android.app.ActivityThread;
import com.meituan.banma.shadow.ViewEventOb;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.banma.shadow.model.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Arbiter {
    /**
     * Starts from BaseConfig.DEBUG and can be overridden at runtime through setIsDebug; it only
     * gates the debug-only blocks in sniff and callback.
     */
    public static boolean isDebug = BaseConfig.DEBUG;
    /**
     * Single receiver for callback and callback2; while it is null, both methods drop their
     * results silently.
     */
    private static AppListener mListener;
    private static Callback mCallback;
    /**
     * Written by isVA with the class name of the main-thread Handler callback, and returned as is
     * by getHName; stays null until isVA finds a non-null callback.
     */
    public static String HCallbackName;
    /**
     * Public strings stored by setsf, setoriginsf and setinfo with no further processing.
     */
    public static String sf;
    public static String origin_sf;
    public static String info;
    /**
     * At most one monitor thread exists at a time: startLurker creates it only while this is null,
     * and stopLurker resets it to null.
     */
    private static LurkerThread lurkerThread;
    /**
     * Checked at the top of nearly every method; when PatchProxy reports support for it, the rest
     * of that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        mListener = null;
        mCallback = null;
        lurkerThread = null;
    }

    public Arbiter() {
    }

    public static void setListener(AppListener listener) {
        mListener = listener;
    }

    /**
     * Reads the mH Handler field of the main-thread object through the mirror ActivityThread
     * accessor, and returns null when Core has no main-thread object.
     */
    private static Handler getH() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Handler)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            return Core.mainThread() != null ? (Handler)ActivityThread.mH.get(Core.mainThread()) : null;
        }
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Reads the private mCallback field of that Handler through the mirror Handler accessor; any
     * reflection failure is swallowed, so callers only ever see a callback or null.
     */
    private static Callback getHCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Callback)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            try {
                Handler hh = getH();
                if (hh != null) {
                    return (Callback)com.meituan.banma.arbiter.mirror.android.os.Handler.mCallback.get(hh);
                }
            } catch (Throwable e) {
            }

            return null;
        }
    }

    // Reports whether the main thread handler's callback has been replaced by a foreign one.
    public static boolean isVA(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, redirect, true, "");
        } else {
            // A null callback means nothing is installed on the main Handler, which is reported as
            // false.
            Callback cb = getHCallback();
            if (cb != null) {
                // Cached in a static field so getHName can return the last seen name later without
                // repeating the reflection.
                HCallbackName = cb.getClass().getName();
                String crashHanlderCallStackFront = getHName();
                // The check is a substring match on the class name, so any callback class whose
                // name contains the stub's name counts as the expected one.
                return !HCallbackName.contains("com.meituan.banma.fixcrash.HCallbackStub");
            } else {
                return false;
            }
        }
    }

    public static String getHName() {
        return HCallbackName;
    }

    public static Callback getmCallback() {
        return mCallback;
    }

    /**
     * synchronized so that concurrent calls cannot interleave prepareData, Core.sniff and
     * flushData on shared static state.
     */
    public static synchronized String sniff(Context context, ArrayList shieldList, int api) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, shieldList, api}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, shieldList, api}, (Object)null, redirect, true, "");
        } else {
            String deviceInfo = "";

            // isVA is called here only for its side effect of filling HCallbackName; its boolean
            // result is ignored, and any exception from it is swallowed so sniffing always goes
            // on.
            try {
                isVA(context);
            } catch (Exception e) {
                if (isDebug) {
                    e.getMessage();
                }
            }

            // Runs before the context check, so stored data is prepared even when a null context
            // makes the method return an empty string.
            ShadowPrefs.prepareData();
            if (context != null) {
                Core.get();
                deviceInfo = Core.sniff(context, shieldList, api);
            }

            // Runs on both paths, so pending view-event data is flushed whether or not Core.sniff
            // was called.
            ViewEventOb.flushData();
            return deviceInfo;
        }
    }

    /**
     * Like the other delegating methods below, this calls Core.get() and then the matching static
     * Core method, returning its result unchanged.
     */
    public static final String frozen(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.frozen(context);
        }
    }

    public static final void frozen2(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            Core.frozen2(context);
        }
    }

    public static final void rush() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            // Stage 1 is stored before the work and stage 3 after it, so if Core.rush throws or
            // the process ends midway, the saved stage stays at 1 and shows that the run did not
            // finish.
            ShadowPrefs.saveRushProcedure(1);
            Core.get();
            Core.rush();
            ShadowPrefs.saveRushProcedure(3);
        }
    }

    public static final void rush2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            // Same 1-then-3 bracketing as rush, but kept in a separate stored value so the two
            // runs can be told apart.
            ShadowPrefs.saveRush2Procedure(1);
            Core.get();
            Core.rush2();
            ShadowPrefs.saveRush2Procedure(3);
        }
    }

    public static final String enhanceCheck(String ptr, String sourceDir) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{ptr, sourceDir}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{ptr, sourceDir}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.enhanceCheck(ptr, sourceDir);
        }
    }

    public static final String enhanceCheck2(String ptr, String info, String sourceDir) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{ptr, info, sourceDir}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{ptr, info, sourceDir}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.enhanceCheck2(ptr, info, sourceDir);
        }
    }

    public static final String shadowrsa(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{path}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{path}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.shadowrsa(path);
        }
    }

    public static final boolean monarch() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.monarch();
        }
    }

    public static final boolean detectExtra() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.detectextra();
        }
    }

    public static final boolean allin(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{path}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{path}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.allin(path);
        }
    }

    public static final boolean isroot() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.isroot();
        }
    }

    public static final String ultra() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            return Core.ultra();
        }
    }

    /**
     * Forwards the Wi-Fi list, both mock-location lists and the reference time to Core.cwl
     * unchanged; nothing is returned.
     */
    public static final void cwl(Context context, List wifiList, List gps_addr_mock, List network_lat_mock, long centertime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, wifiList, gps_addr_mock, network_lat_mock, new Long(centertime)}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, wifiList, gps_addr_mock, network_lat_mock, new Long(centertime)}, (Object)null, redirect, true, "");
        } else {
            Core.get();
            Core.cwl(context, wifiList, gps_addr_mock, network_lat_mock, centertime);
        }
    }

    public static final String getDeviceId1() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            String gdi = Core.getDeviceId1();
            // Drops one trailing newline from the Core result. For example, "abc\n" becomes "abc",
            // while a lone "\n" is kept because its length is below 2; null and empty pass through
            // unchanged.
            if (!TextUtils.isEmpty(gdi) && gdi.length() >= 2 && gdi.endsWith("\n")) {
                gdi = gdi.substring(0, gdi.length() - 1);
            }

            return gdi;
        }
    }

    public static final String getDeviceId2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            Core.get();
            String gdi = Core.getDeviceId2();
            // Same single trailing-newline trim as getDeviceId1, applied to the second identifier.
            if (!TextUtils.isEmpty(gdi) && gdi.length() >= 2 && gdi.endsWith("\n")) {
                gdi = gdi.substring(0, gdi.length() - 1);
            }

            return gdi;
        }
    }

    // Returns 1 when a running service belongs to a known location-mocking app.
    public static int getRunningService(Context conext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{conext}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{conext}, (Object)null, redirect, true, "");
        } else {
            // Asks ActivityManager for at most 100 running services; a null or empty list falls
            // through to 0.
            List<RunningServiceInfo> taskList = ((ActivityManager)conext.getSystemService("activity")).getRunningServices(100);
            if (taskList != null && taskList.size() > 0) {
                Iterator iterator = taskList.iterator();

                while(iterator.hasNext()) {
                    RunningServiceInfo task = (RunningServiceInfo)iterator.next();
                    // Only the package name of each service's component is matched; the first
                    // match ends the scan with 1.
                    String packageName = task.service.getPackageName();
                    if (packageName != null && !TextUtils.isEmpty(packageName) && (packageName.contains("") || packageName.contains("net.anylocation") || packageName.contains("net.anylocation") || packageName.contains("com.huichongzi.locationmocker") || packageName.contains("") || packageName.contains("com.deniu.daniu"))) {
                        return 1;
                    }
                }
            }

            return 0;
        }
    }

    public static void setsf(String sf) {
        Arbiter.sf = sf;
    }

    public static void setoriginsf(String originsf) {
        origin_sf = originsf;
    }

    public static void setinfo(String packageinfo) {
        info = packageinfo;
    }

    public static void startLurker(Context context, FeatureListInterface featurelistener, int timerInterval) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, featurelistener, new Integer(timerInterval)}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, featurelistener, new Integer(timerInterval)}, (Object)null, redirect, true, "");
        } else {
            // Later calls while a thread exists are ignored, including their new interval and
            // listener, until stopLurker clears the field.
            if (lurkerThread == null) {
                // The interval and listener are passed through startMonitor before start(), so
                // they are already set when the thread begins running.
                lurkerThread = new LurkerThread(context);
                ((LurkerThread)lurkerThread).startMonitor(timerInterval, featurelistener);
                ((LurkerThread)lurkerThread).start();
            }

        }
    }

    public static void stopLurker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            // closeMonitor is called before the field is cleared, and clearing it lets the next
            // startLurker build a fresh thread; a second stopLurker is a no-op.
            if (lurkerThread != null) {
                ((LurkerThread)lurkerThread).closeMonitor();
                lurkerThread = null;
            }

        }
    }

    public static void callback(ArrayList<Shielddata> shieldDataList, long startSniffTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{shieldDataList, new Long(startSniffTime)}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shieldDataList, new Long(startSniffTime)}, (Object)null, redirect, true, "");
        } else {
            // The listener gets the shielded data together with the time sniffing started; the
            // debug block below only computes the elapsed milliseconds.
            if (mListener != null) {
                mListener.onRun(shieldDataList, startSniffTime);
                if (isDebug) {
                    int usingTime = (int)(System.currentTimeMillis() - startSniffTime);
                    String result = "" + usingTime + "";
                }
            }

        }
    }

    public static void callback2(ArrayList<String> ids) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{ids}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ids}, (Object)null, redirect, true, "");
        } else {
            // Passes the id list to the listener's cache-update hook; with no listener set, the
            // ids are discarded.
            if (mListener != null) {
                mListener.updateCheckCacheList(ids);
            }

        }
    }

    // XORs every byte with the key and returns the result Base64-encoded.
    public static String getOrigin(String value, int key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{value, key}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{value, key}, (Object)null, redirect, true, "");
        } else {
            // Works on the platform default charset bytes. Because b[i] ^ key is cast back to
            // byte, only the low 8 bits of key matter, so a key of 257 acts like 1.
            byte[] b = value.getBytes();

            for(int i = 0; i < b.length; ++i) {
                b[i] = (byte)(b[i] ^ key);
            }

            // The XORed bytes are decoded back into a String and re-encoded as UTF-8 inside
            // getBase64. For example, "A" (0x41) with key 1 becomes "@" (0x40) and then "QA==".
            return getBase64(new String(b, 0, b.length));
        }
    }

    public static boolean isAllowMockLocation(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, redirect, true, "");
        } else {
            // Reads the secure "mock_location" setting with a default of 0, so a missing setting
            // counts as not allowed.
            boolean canMockPosition = Secure.getInt(context.getContentResolver(), "mock_location", 0) != 0;
            // On SDK levels above 22 the result is forced to false whatever the setting holds. For
            // example, a setting of 1 gives true on API 22 but false on API 23.
            canMockPosition = canMockPosition && VERSION.SDK_INT > 22 ? false : canMockPosition;
            return canMockPosition;
        }
    }

    private static String getBase64(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{str}, (Object)null, redirect, true, "");
        } else {
            String result = "";
            if (str != null) {
                try {
                    // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; a null input, or
                    // an encoding failure, returns the empty string.
                    result = new String(Base64.encode(str.getBytes("utf-8"), 2), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }
    }

    private static String getSystemProperty(String key, String defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{key, defaultValue}, (Object)null, redirect, true, "");
        } else {
            try {
                // SystemProperties is not public API, so its static get(String, String) is found
                // and invoked by reflection; any reflection failure returns defaultValue.
                Class systemProperties = Class.forName("android.os.SystemProperties");
                return (String)systemProperties.getMethod("get", new Class[]{String.class, String.class}).invoke(systemProperties, new Object[]{key, ""});
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    private static final int isArm64() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            String cpu_abi = getSystemProperty("ro.product.cpu.abi", "");
            if (cpu_abi.contains("")) {
                return 0;
            } else if (getSystemProperty("ro.product.cpu.abilist64", "").length() > 0) {
                return 1;
            } else {
                return getSystemProperty("ro.product.cpu.abilist32", "").length() > 0 ? 0 : 0;
            }
        }
    }

    public static int is_mg(Context context) {
        // The context is unused; the value comes straight from ShadowPrefs with no patch check,
        // unlike most methods here.
        return ShadowPrefs.getIsMagisk();
    }

    public static long mockLocationCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Long)PatchProxy.accessDispatch(new Object[0], (Object)null, redirect, true, "");
        } else {
            // Returns the recent mock-location count held by ShadowPrefs, with no computation
            // here.
            return ShadowPrefs.getMockLocationCountRecent();
        }
    }

    public static boolean isSystemApp(PackageInfo pi) {
        // Flag 1 is ApplicationInfo.FLAG_SYSTEM, set for apps installed on the system image.
        return (pi.applicationInfo.flags & 1) != 0;
    }

    public static boolean isSystemUpdateApp(PackageInfo pi) {
        // Flag 128 is ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, set when a system app has been
        // updated by the user, so it is still treated as a system app.
        return (pi.applicationInfo.flags & 128) != 0;
    }

    /**
     * Returns 1 only for an installed package that carries neither system flag; a null or empty
     * name, or a package that cannot be found, gives 0.
     */
    public static int isUserApp(Context context, String packageName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, packageName}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{context, packageName}, (Object)null, redirect, true, "");
        } else if (packageName != null && !"".equals(packageName)) {
            int isUser = 0;

            try {
                // 8192 is the package-manager flag that also matches packages which are
                // uninstalled but still have data kept on the device.
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 8192);
                isUser = !isSystemApp(pi) && !isSystemUpdateApp(pi) ? 1 : 0;
            } catch (NameNotFoundException e) {
            }

            return isUser;
        } else {
            return 0;
        }
    }

    // Unlike isUserApp, a package that cannot be found counts as a user app.
    public static int isUserAppForInit(Context context, String packageName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, packageName}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{context, packageName}, (Object)null, redirect, true, "");
        } else if (packageName != null && !"".equals(packageName)) {
            int isUser = 0;

            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 8192);
                // Same flag test as isUserApp; only the not-found branch below differs.
                isUser = !isSystemApp(pi) && !isSystemUpdateApp(pi) ? 1 : 0;
            } catch (NameNotFoundException e) {
                isUser = 1;
            }

            return isUser;
        } else {
            return 0;
        }
    }

    /**
     * Looks up the label through the package's ApplicationInfo. Any failure, such as an unknown
     * package or a null context, is caught and returns the literal "App".
     */
    public static String PackageNameToAppName(Context context, String packageName, boolean withPackage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, packageName, withPackage ? (byte)1 : 0}, (Object)null, redirect, true, "", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, packageName, withPackage ? (byte)1 : 0}, (Object)null, redirect, true, "");
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getPackageInfo(packageName, 0).applicationInfo;
                CharSequence charSequence = pm.getApplicationLabel(info);
                // An empty label always gets the package name appended, whatever withPackage says,
                // so the result is never just an empty string.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    return charSequence.toString() + "&" + packageName;
                } else {
                    // For example, label "Notes" and package "com.example.notes" give
                    // "Notes&com.example.notes" when withPackage is true, and plain "Notes" when
                    // it is false.
                    return withPackage ? charSequence.toString() + "&" + packageName : charSequence.toString();
                }
            } catch (Throwable e) {
                return "App";
            }
        }
    }

    public static void obfile() {
    }

    /**
     * Implemented by the host; its two methods receive the results pushed through callback and
     * callback2.
     */
    public interface AppListener {
        void onRun(List<Shielddata> shieldDataList, long startSniffTime);

        void updateCheckCacheList(ArrayList<String> ids);
    }
}
