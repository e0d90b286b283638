/*
 * Keeps device-check results, user values and JSON lists in a key-value store through SPUtil,
 * mostly as one saver and one reader per key, with the lists serialised by Gson. Most methods
 * first ask PatchProxy.isSupport whether to hand the call to PatchProxy.accessDispatch, and run
 * their own body only when it declines. The appendAppHitList methods grow '#'-separated entries
 * whose first '&' field is a package name, and they skip a package that is already present.
 * prepareData reads those stored values and builds the public static strings and the checkList
 * that getban_cache_app consults, so those readers see data only after prepareData has run. Saving
 * a procedure value of 1 also stamps the matching start time.
 */
package com.meituan.banma.shadow.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.banma.arbiter.Arbiter;
import com.meituan.banma.arbiter.Shielddata;
import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.ShadowUserInfo;
import com.meituan.banma.shadow.ShadowUtils;
import com.meituan.banma.shadow.bean.config.ShadowContentConfigResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * All members are static, so every caller in the process shares the stored values, the cached
 * strings and checkList.
 */
public class ShadowPrefs {
    /**
     * Each guarded method reads this field into a local and passes it to PatchProxy.isSupport
     * together with its argument array, so whatever is assigned here decides whether the method
     * bodies below run at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys for the store. Each constant names one stored entry, so changing a string leaves any
     * value saved under the old key unreachable by these methods.
     */
    private static final String FIX_BATHTASK_TIME = "fix_bathtask_time";
    private static final String FIX_RUSH2TASK_TIME = "fix_rush2task_time";
    private static final String FIX_RUSHTASK_TIME = "fix_rushtask_time";
    private static final String H_factor = "h_factor";
    /**
     * Holds a String through setIsEmulator and getIsEmulator, unlike IS_ROOT and IS_MAGISK, which
     * hold ints.
     */
    private static final String IS_EMULATOR = "is_emulator";
    /**
     * Holds the JSON array written by saveSoFeatureCheckList and read by getSoFeatureCheckList,
     * not a single flag value.
     */
    private static final String IS_HITSO = "is_hitso";
    /**
     * Holds the raw text given to saveEnvJson, which getEnvBean later parses into an Envparam.
     */
    private static final String ENV_JSON = "env_json";
    private static final String IS_MAGISK = "is_magisk";
    private static final String IS_ROOT = "is_root";
    private static final String MOCK_LOCATION_COUNT_RECENT = "mock_location_count_recent";
    /**
     * Procedure keys. Writing 1 to any of them through its saver also writes the current time
     * under the matching START_ key below.
     */
    private static final String RUSH_PROCEDURE = "rush_procedure";
    private static final String RUSH2_PROCEDURE = "rush2_procedure";
    private static final String BATH_PROCEDURE = "bath_procedure";
    private static final String START_RUSHTASK_TIME = "start_rushtask_time";
    private static final String START_RUSH2TASK_TIME = "start_rush2task_time";
    private static final String START_BATHTASK_TIME = "start_bathtask_time";
    /**
     * Raw device strings that prepareData copies into device2str and devicestr after replacing
     * every '@'.
     */
    private static final String USB2DEVICE = "usb2device";
    private static final String USBDEVICE = "usbdevice";
    /**
     * User info keys. All are read with "" as the default, except USERINFO_APPVERSIONCODE, which
     * is stored as an int with default 0.
     */
    private static final String USERINFO_ACCESSKEY = "userinfo_accesskey";
    private static final String USERINFO_APPKEY = "userinfo_appkey";
    private static final String USERINFO_APPVERSION = "userinfo_appversion";
    private static final String USERINFO_APPVERSIONCODE = "userinfo_appversioncode";
    private static final String USERINFO_CITYID = "userinfo_cityid";
    private static final String USERINFO_MTUSERID = "userinfo_mtuserid";
    private static final String USERINFO_OSTYPER = "userinfo_ostyper";
    private static final String USERINFO_PHONE = "userinfo_phone";
    private static final String USERINFO_TOKEN = "userinfo_token";
    private static final String VIRTUAL = "virtual";
    private static final String APPINFO_LIST = "appinfo_list";
    /**
     * Hit lists 1 to 7 each hold entries joined by '#'. appendAppHitList adds to them and
     * prepareData reads them through getAppStr.
     */
    private static final String HIT_LIST1 = "hit_list1";
    private static final String HIT_LIST2 = "hit_list2";
    /**
     * MAPS_LIST1 and MAPS_LIST2 feed mapslist1str and mapslist2str in prepareData.
     */
    private static final String MAPS_LIST1 = "maps_list1";
    private static final String MAPS_LIST2 = "maps_list2";
    /**
     * Read back unchanged by prepareData into osmodellist1str and osmodellist2str.
     */
    private static final String OSMODEL_LIST1 = "osmodel_list1";
    private static final String OSMODEL_LIST2 = "osmodel_list2";
    private static final String HIT_LIST3 = "hit_list3";
    private static final String BEHAVIORSLOG_DEGRADED = "behaviorsLogDegraded";
    private static final String HIT_LIST4 = "hit_list4";
    private static final String HIT_LIST5 = "hit_list5";
    private static final String HIT_LIST6 = "hit_list6";
    private static final String HIT_LIST7 = "hit_list7";
    /**
     * Shared by saveban_cache_app, which writes a Gson JSON array here, and by prepareData and
     * getFeature3PkgList, which both parse it.
     */
    private static final String BAN_CACHE_APP = "ban_cache_app";
    /**
     * Raw list filled only by prepareData from the BAN_CACHE_APP JSON. It is cleared at the start
     * of every prepareData call and searched by getban_cache_app.
     */
    private static List checkList = new ArrayList();
    /**
     * Keys for Gson-serialised Shielddata arrays read by getFeature4CheckList,
     * getFeature5CheckList and getFeature6CheckList.
     */
    private static final String FEATURE4_CHECK_LIST = "feature_check_applist4";
    private static final String FEATURE5_CHECK_LIST = "feature_check_applist5";
    private static final String FEATURE6_CHECK_LIST = "feature_check_applist6";
    private static final String IS_INPUTMETHOD = "is_inputmethod";
    /**
     * Keys for Gson-serialised String arrays. Their getters return null when the stored text is
     * empty.
     */
    private static final String CHECK_CACHE_PKGLIST = "check_cache_pkglist";
    private static final String FEATURE4_PKGLIST = "feature4_pkglist";
    private static final String FEATURE1_LIST = "feature1_list";
    private static final String EXTERNAL_DEVICE = "external_device";
    private static final String TRACE_RESULT = "trace_result";
    private static final String VA_APP_CHECK_LIST = "va_app_check_list";
    /**
     * Cached results filled by prepareData. Each is null until the first prepareData call, then ""
     * whenever its source is empty or its step fails.
     */
    public static String sofeaturestr = null;
    public static String feature4str = null;
    public static String feature5str = null;
    public static String feature6str = null;
    public static String tracestr = null;
    public static String devicestr = null;
    public static String device2str = null;
    public static String mapslist1str = null;
    public static String mapslist2str = null;
    public static String osmodellist1str = null;
    public static String osmodellist2str = null;
    public static String hitlist1str = null;
    public static String hitlist2str = null;
    public static String hitlist3str = null;
    public static String hitlist4str = null;
    public static String hitlist5str = null;
    public static String hitlist6str = null;
    public static String hitlist7str = null;

    /**
     * Stores the value as given under H_factor. Nothing is trimmed or checked first.
     */
    public static void saveHfactor(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts this argument array and the constant string, the call
        // is routed to PatchProxy.accessDispatch and returns before the SPUtil write, so the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "48a71882bcc11221d59ec0c8c2f18a0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "48a71882bcc11221d59ec0c8c2f18a0a");
            return;
        }
        SPUtil.save(H_factor, value);
    }

    /**
     * Returns "" when nothing has been stored, because "" is the default passed to
     * SPUtil.getString.
     */
    public static String getHfactor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The dispatched result comes back as an Object and is cast to String. Any other type
        // there throws ClassCastException.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8166fb5c79f9b30e423f5057c3808e58", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8166fb5c79f9b30e423f5057c3808e58");
        }
        return SPUtil.getString(H_factor, "");
    }

    /**
     * Writes the raw value. prepareData reads it back through getUsbDevice and caches it in
     * devicestr with each '@' replaced by "_AT_".
     */
    public static void saveUsbDevice(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c23800a51e60156e5d7d5a32ead6824b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c23800a51e60156e5d7d5a32ead6824b");
            return;
        }
        SPUtil.save(USBDEVICE, value);
    }

    /**
     * Default "". prepareData treats an empty result as nothing to cache and leaves devicestr as
     * "".
     */
    public static String getUsbDevice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "85d8d7de8faf54592338842a771e166b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "85d8d7de8faf54592338842a771e166b");
        }
        return SPUtil.getString(USBDEVICE, "");
    }

    /**
     * Second device slot, cached by prepareData in device2str with the same '@' replacement as the
     * first.
     */
    public static void saveUsb2Device(String value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6a1770fed36dc26f8484c43305dd475a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6a1770fed36dc26f8484c43305dd475a");
            return;
        }
        SPUtil.save(USB2DEVICE, value);
    }

    /**
     * Read only through this getter inside prepareData. An empty value leaves device2str as "".
     */
    public static String getUsb2Device() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "61f2960d708e18351ed68b5af5e4ac35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "61f2960d708e18351ed68b5af5e4ac35");
        }
        return SPUtil.getString(USB2DEVICE, "");
    }

    /**
     * Usually written by saveRushProcedure(1) with System.currentTimeMillis(), but any long passed
     * here replaces the stored start time directly.
     */
    public static void saveStartRushTaskTime(long starttime) {
        // The primitive is boxed because PatchProxy receives the arguments as an Object array.
        Object[] objArr = {new Long(starttime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f54d1072e75131c2360b7ce3fcd0ee95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f54d1072e75131c2360b7ce3fcd0ee95");
            return;
        }
        SPUtil.save(START_RUSHTASK_TIME, starttime);
    }

    /**
     * Returns 0 until a start time has been saved, for example before saveRushProcedure has ever
     * been called with 1.
     */
    public static long getStartRushTaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "088c2d6527a74ec0d3f52f3e98cc1cd7", 4611686018427387904L)) {
            // The dispatched Object is cast to Long and unboxed. A null result would throw
            // NullPointerException during unboxing.
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "088c2d6527a74ec0d3f52f3e98cc1cd7")).longValue();
        }
        return SPUtil.getLong(START_RUSHTASK_TIME, 0);
    }

    /**
     * Counterpart of saveStartRushTaskTime for the RUSH2 flow. saveRush2Procedure(1) calls it with
     * the current time in milliseconds.
     */
    public static void saveStartRush2TaskTime(long starttime) {
        Object[] objArr = {new Long(starttime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2a8f7b44f87384a4e60a097e7ffcf9c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2a8f7b44f87384a4e60a097e7ffcf9c3");
            return;
        }
        SPUtil.save(START_RUSH2TASK_TIME, starttime);
    }

    /**
     * Default 0 means no RUSH2 start has been stamped yet.
     */
    public static long getStartRush2TaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b015ed1467d1db9dfd7c533d7947584b", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b015ed1467d1db9dfd7c533d7947584b")).longValue();
        }
        return SPUtil.getLong(START_RUSH2TASK_TIME, 0);
    }

    /**
     * Start time for the BATH flow, written by saveBathProcedure(1) or directly by a caller.
     */
    public static void saveStartBathTaskTime(long starttime) {
        Object[] objArr = {new Long(starttime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2461080601aef74f33983c4fabbe4da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2461080601aef74f33983c4fabbe4da2");
            return;
        }
        SPUtil.save(START_BATHTASK_TIME, starttime);
    }

    /**
     * Returns the stored BATH start time, or 0 when none has been saved.
     */
    public static long getStartBathTaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bd14fbf4c7c13c82f08afd73ff1ec565", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bd14fbf4c7c13c82f08afd73ff1ec565")).longValue();
        }
        return SPUtil.getLong(START_BATHTASK_TIME, 0);
    }

    /**
     * Stored as an int, unlike the long start times, so any value saved here must fit in int
     * range.
     */
    public static void saveFixRushTaskTime(int time) {
        Object[] objArr = {Integer.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9242057b9673e4a70367a552763f7628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9242057b9673e4a70367a552763f7628");
            return;
        }
        SPUtil.save(FIX_RUSHTASK_TIME, time);
    }

    /**
     * Default 0 when the RUSH fix time was never saved. The Integer from dispatch is unboxed the
     * same way as the long getters.
     */
    public static int getFixRushTaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6d88417c1612dfac3b9dc3a5a33eda85", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6d88417c1612dfac3b9dc3a5a33eda85")).intValue();
        }
        return SPUtil.getInt(FIX_RUSHTASK_TIME, 0);
    }

    /**
     * Same int storage as saveFixRushTaskTime, under FIX_RUSH2TASK_TIME.
     */
    public static void saveFixRush2TaskTime(int time) {
        Object[] objArr = {Integer.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4261f4df173d3f0efd9ebb0cb6c7ea2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4261f4df173d3f0efd9ebb0cb6c7ea2d");
            return;
        }
        SPUtil.save(FIX_RUSH2TASK_TIME, time);
    }

    /**
     * Returns 0 until saveFixRush2TaskTime has stored a value.
     */
    public static int getFixRush2TaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef3db220c33f74373d5ef7c0d4290789", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef3db220c33f74373d5ef7c0d4290789")).intValue();
        }
        return SPUtil.getInt(FIX_RUSH2TASK_TIME, 0);
    }

    /**
     * Int slot for the BATH flow, kept apart from the long START_BATHTASK_TIME.
     */
    public static void saveFixBathTaskTime(int time) {
        Object[] objArr = {Integer.valueOf(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9479786caad00b7d15a4d73b8867dc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9479786caad00b7d15a4d73b8867dc04");
            return;
        }
        SPUtil.save(FIX_BATHTASK_TIME, time);
    }

    /**
     * Default 0. No method shown here pairs this value with the stored start time.
     */
    public static int getFixBathTaskTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "484db97b5832db361b7d320eca1b41d6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "484db97b5832db361b7d320eca1b41d6")).intValue();
        }
        return SPUtil.getInt(FIX_BATHTASK_TIME, 0);
    }

    /**
     * Stored verbatim. Unlike the USB device values, prepareData does not read this key into a
     * cached field.
     */
    public static void saveExternalDevice(String childsInfo) {
        Object[] objArr = {childsInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ed3529244bf37e112ab5c4bc8dc138fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ed3529244bf37e112ab5c4bc8dc138fe");
            return;
        }
        SPUtil.save(EXTERNAL_DEVICE, childsInfo);
    }

    /**
     * Returns the raw stored text, or "" when none has been saved.
     */
    public static String getExternalDevice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0737fb3b0e2ae8080cf547e0dfad65fc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0737fb3b0e2ae8080cf547e0dfad65fc");
        }
        return SPUtil.getString(EXTERNAL_DEVICE, "");
    }

    /**
     * Kept apart from tracestr. prepareData fills tracestr from ArbiterUtils.checkTrace(), not
     * from this key.
     */
    public static void saveTraceResult(String traceResult) {
        Object[] objArr = {traceResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "973849e39d6b864c1f47cc6e322d49c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "973849e39d6b864c1f47cc6e322d49c0");
            return;
        }
        SPUtil.save(TRACE_RESULT, traceResult);
    }

    /**
     * Returns whatever saveTraceResult stored last, or "".
     */
    public static String getTraceResult() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e11b24ea71f91254c135f0490315dac6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e11b24ea71f91254c135f0490315dac6");
        }
        return SPUtil.getString(TRACE_RESULT, "");
    }

    /**
     * Records the RUSH procedure value and, when it is exactly 1, also stamps the RUSH start time.
     */
    public static void saveRushProcedure(int rushprocedure) {
        Object[] objArr = {Integer.valueOf(rushprocedure)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "028b066255989707092cf1520b312717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "028b066255989707092cf1520b312717");
            return;
        }
        // The procedure value is written before the timestamp, so a reader between the two writes
        // can see the new procedure with the older start time.
        SPUtil.save(RUSH_PROCEDURE, rushprocedure);
        // Only 1 triggers the stamp. For example, saveRushProcedure(2) leaves any earlier start
        // time unchanged, and saveRushProcedure(1) called twice moves it to the second call's
        // time.
        if (rushprocedure == 1) {
            saveStartRushTaskTime(System.currentTimeMillis());
        }
    }

    /**
     * Returns 0 when no procedure value was saved, which a later 1 replaces.
     */
    public static int getRushProcedure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "260bd7306084f554f8648922e8a2e413", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "260bd7306084f554f8648922e8a2e413")).intValue();
        }
        return SPUtil.getInt(RUSH_PROCEDURE, 0);
    }

    /**
     * Same flow as saveRushProcedure, but for the RUSH2 keys. A value of 1 sets
     * START_RUSH2TASK_TIME.
     */
    public static void saveRush2Procedure(int rushprocedure) {
        Object[] objArr = {Integer.valueOf(rushprocedure)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3a68d419758bce28ace2f22715a19228", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3a68d419758bce28ace2f22715a19228");
            return;
        }
        SPUtil.save(RUSH2_PROCEDURE, rushprocedure);
        // Exact match on 1. Any other value changes only RUSH2_PROCEDURE.
        if (rushprocedure == 1) {
            saveStartRush2TaskTime(System.currentTimeMillis());
        }
    }

    /**
     * Default 0 until saveRush2Procedure has written a value.
     */
    public static int getRush2Procedure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3b5614b783fd89fce6b08606dc4d2c5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3b5614b783fd89fce6b08606dc4d2c5")).intValue();
        }
        return SPUtil.getInt(RUSH2_PROCEDURE, 0);
    }

    /**
     * Despite its parameter name, this writes BATH_PROCEDURE, and on 1 it stamps
     * START_BATHTASK_TIME through saveStartBathTaskTime.
     */
    public static void saveBathProcedure(int rushprocedure) {
        Object[] objArr = {Integer.valueOf(rushprocedure)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3cf396aeaf3896b3a13d9935daa6f419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3cf396aeaf3896b3a13d9935daa6f419");
            return;
        }
        SPUtil.save(BATH_PROCEDURE, rushprocedure);
        // The timestamp uses System.currentTimeMillis(), so the stored start is wall-clock
        // milliseconds since the epoch.
        if (rushprocedure == 1) {
            saveStartBathTaskTime(System.currentTimeMillis());
        }
    }

    /**
     * Returns the last BATH procedure value, or 0.
     */
    public static int getBathProcedure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a977ed70b77ee07c8bbf14c9fcc5fe93", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a977ed70b77ee07c8bbf14c9fcc5fe93")).intValue();
        }
        return SPUtil.getInt(BATH_PROCEDURE, 0);
    }

    /**
     * Plain int write under VIRTUAL with no side effects.
     */
    public static void saveVirtual(int virtual) {
        Object[] objArr = {Integer.valueOf(virtual)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7bc730f7b25db50c7a33119d84ecd0c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7bc730f7b25db50c7a33119d84ecd0c4");
            return;
        }
        SPUtil.save(VIRTUAL, virtual);
    }

    /**
     * Default 0 when saveVirtual has never run.
     */
    public static int getVirtual() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c8d79dbae1705269612caf00497bc07e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c8d79dbae1705269612caf00497bc07e")).intValue();
        }
        return SPUtil.getInt(VIRTUAL, 0);
    }

    /**
     * Whatever the argument holds is stored under MAPS_LIST1. prepareData later keeps only the
     * text before the first '+'.
     */
    public static void saveMapsList1(String cityid) {
        Object[] objArr = {cityid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "96674772425fda26be6e75e16a9d004c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "96674772425fda26be6e75e16a9d004c");
            return;
        }
        SPUtil.save(MAPS_LIST1, cityid);
    }

    /**
     * Raw stored text including any '+' parts. The trimming happens only inside prepareData.
     */
    public static String getMapsList1() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "25e8cae9c07f4cd8d03fe15c8c10ac79", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "25e8cae9c07f4cd8d03fe15c8c10ac79");
        }
        return SPUtil.getString(MAPS_LIST1, "");
    }

    /**
     * Stored as given. prepareData copies it into mapslist2str without the '@' replacement that
     * list 1 receives.
     */
    public static void saveMapsList2(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f5a2529e1538913728eda4e19a57f301", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f5a2529e1538913728eda4e19a57f301");
            return;
        }
        SPUtil.save(MAPS_LIST2, apps);
    }

    /**
     * Default "". prepareData uses the value only when it is non-empty.
     */
    public static String getMapsList2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d7a88c9c720bd7488a3b6aa3eac3a047", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d7a88c9c720bd7488a3b6aa3eac3a047");
        }
        return SPUtil.getString(MAPS_LIST2, "");
    }

    /**
     * Stored verbatim. prepareData assigns the getter's result straight to osmodellist1str.
     */
    public static void saveOSModelList1(String osname) {
        Object[] objArr = {osname};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fb0bac5a39df6837ecf62b06ab5eece5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fb0bac5a39df6837ecf62b06ab5eece5");
            return;
        }
        SPUtil.save(OSMODEL_LIST1, osname);
    }

    /**
     * Returns the stored value or "". prepareData does not reformat it.
     */
    public static String getOSModelList1() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "88b99546fb82d7d38bbde8394d3af43f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "88b99546fb82d7d38bbde8394d3af43f");
        }
        return SPUtil.getString(OSMODEL_LIST1, "");
    }

    /**
     * Stored under OSMODEL_LIST2 and mirrored unchanged into osmodellist2str by prepareData.
     */
    public static void saveOSModelList2(String osversion) {
        Object[] objArr = {osversion};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7f9c6b38538f50795bb345d9e54fc4cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7f9c6b38538f50795bb345d9e54fc4cb");
            return;
        }
        SPUtil.save(OSMODEL_LIST2, osversion);
    }

    /**
     * Default "". Called inside prepareData's shared try block together with the hit list reads.
     */
    public static String getOSModelList2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d8ef453c2c7069bc5dafdad9d5855a3e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d8ef453c2c7069bc5dafdad9d5855a3e");
        }
        return SPUtil.getString(OSMODEL_LIST2, "");
    }

    /**
     * Replaces the whole list in one write, unlike appendAppHitList1. Readers split the value on
     * '#' and then on '&', so it should keep that layout.
     */
    public static void saveAppHitList1(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e38c8866047a095c414fbb307ed72ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e38c8866047a095c414fbb307ed72ad0");
            return;
        }
        SPUtil.save(HIT_LIST1, apps);
    }

    /**
     * Overwrites HIT_LIST2 entirely and does not check for duplicate packages.
     */
    public static void saveAppHitList2(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "30672b4e8fc1f59437fc198e3dcc3ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "30672b4e8fc1f59437fc198e3dcc3ad7");
            return;
        }
        SPUtil.save(HIT_LIST2, apps);
    }

    /**
     * Whole-list write for HIT_LIST3. The '#' and '&' layout is what getAppStr parses.
     */
    public static void saveAppHitList3(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "073785573fc9906926756d6f2f59e475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "073785573fc9906926756d6f2f59e475");
            return;
        }
        SPUtil.save(HIT_LIST3, apps);
    }

    /**
     * Replaces HIT_LIST4 outright, bypassing the duplicate check in appendAppHitList4.
     */
    public static void saveAppHitList4(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0ad6b1f7b8f9e905a91d1b4350b533db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0ad6b1f7b8f9e905a91d1b4350b533db");
            return;
        }
        SPUtil.save(HIT_LIST4, apps);
    }

    /**
     * Overwrites HIT_LIST5 with the given text.
     */
    public static void saveAppHitList5(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "996bc2e20b8ba1a506a5a1b394d51dd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "996bc2e20b8ba1a506a5a1b394d51dd3");
            return;
        }
        SPUtil.save(HIT_LIST5, apps);
    }

    /**
     * Replaces HIT_LIST6. prepareData reads this list with isFeature false, so each '#' entry is
     * treated as a whole package name.
     */
    public static void saveAppHitList6(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f4476bffe039fd0fee5c459539a80c83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f4476bffe039fd0fee5c459539a80c83");
            return;
        }
        SPUtil.save(HIT_LIST6, apps);
    }

    /**
     * Overwrites HIT_LIST7 in one write.
     */
    public static void saveAppHitList7(String apps) {
        Object[] objArr = {apps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1903e941eeb6cb8f9d7db773c0f3352b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1903e941eeb6cb8f9d7db773c0f3352b");
            return;
        }
        SPUtil.save(HIT_LIST7, apps);
    }

    /**
     * Stored and returned verbatim by getAppInfoList. No method shown here parses it.
     */
    public static void saveAppInfoList(String appinfolist) {
        Object[] objArr = {appinfolist};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "069abc847586387f91c95bed45029667", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "069abc847586387f91c95bed45029667");
            return;
        }
        SPUtil.save(APPINFO_LIST, appinfolist);
    }

    /**
     * Returns the raw app info text, or "" when it was never saved.
     */
    public static String getAppInfoList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84f56e189145bf4072eb5f31b08a37c1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84f56e189145bf4072eb5f31b08a37c1");
        }
        return SPUtil.getString(APPINFO_LIST, "");
    }

    /**
     * Adds one '&'-separated entry to HIT_LIST1 unless an entry with the same first field is
     * already there.
     */
    public static void appendAppHitList1(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "703ca6ad610d3925e1b2da5e71e3510e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "703ca6ad610d3925e1b2da5e71e3510e");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            // The first '&' field is the package key used for duplicate detection. For "com.a&x",
            // that key is "com.a".
            String apkname = appInfos[0];
            String hitlist = getAppHitList1();
            // Appends when the list is empty or has no entry with this key. With a stored value of
            // "#com.a&x", adding "com.a&y" is skipped and "com.b&z" is appended.
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                // The separator is placed before the new entry, so appending "com.a&x" to an empty
                // list stores "#com.a&x". Readers that split on '#' then see an empty first entry.
                SPUtil.save(HIT_LIST1, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Returns true when any '#' entry's first '&' field equals apkname exactly (case-sensitive).
     * For "#com.a&x#com.b&y" and "com.b", the third entry matches.
     */
    private static boolean hitListHasApk(String hitlist, String apkname) {
        for (String entry : hitlist.split("#")) {
            // The leading empty entry produced by "#..." splits to [""], so it matches only an
            // empty apkname.
            if (entry.split("&")[0].equals(apkname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Default "". appendAppHitList1 and prepareData both read the list through this getter.
     */
    public static String getAppHitList1() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ec4c9ebedf4828d11750eb782a91a374", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ec4c9ebedf4828d11750eb782a91a374");
        }
        return SPUtil.getString(HIT_LIST1, "");
    }

    /**
     * Same duplicate check and append as appendAppHitList1, applied to HIT_LIST2.
     */
    public static void appendAppHitList2(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "edae8eab908cc7bf03955a5e8428f618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "edae8eab908cc7bf03955a5e8428f618");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList2();
            // Uses the shared hitListHasApk scan on the current HIT_LIST2 contents.
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                SPUtil.save(HIT_LIST2, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Returns the '#'-joined HIT_LIST2 text, or "".
     */
    public static String getAppHitList2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "961e860fcceabd2eb984332c0eea395e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "961e860fcceabd2eb984332c0eea395e");
        }
        return SPUtil.getString(HIT_LIST2, "");
    }

    /**
     * Appends to HIT_LIST3 only when its package key is new.
     */
    public static void appendAppHitList3(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "923293ea585c87e30928ca4f79090c95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "923293ea585c87e30928ca4f79090c95");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList3();
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                // The '#' goes before the new entry, as in the other appenders.
                SPUtil.save(HIT_LIST3, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Read by appendAppHitList3 and by prepareData through getAppStr.
     */
    public static String getAppHitList3() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1abaff78e6ad817c8670139809da19c1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1abaff78e6ad817c8670139809da19c1");
        }
        return SPUtil.getString(HIT_LIST3, "");
    }

    /**
     * Duplicate-checked append for HIT_LIST4.
     */
    public static void appendAppHitList4(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a9dc3993a01e9be7cfcea8194695215a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a9dc3993a01e9be7cfcea8194695215a");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList4();
            // The first append into an empty list takes the first branch, since the scan is
            // skipped when TextUtils.isEmpty is true.
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                SPUtil.save(HIT_LIST4, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Returns HIT_LIST4 text, or "".
     */
    public static String getAppHitList4() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef3ee557a8e39fa367fcb0b0af747997", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef3ee557a8e39fa367fcb0b0af747997");
        }
        return SPUtil.getString(HIT_LIST4, "");
    }

    /**
     * Duplicate-checked append for HIT_LIST5, keyed on the first '&' field.
     */
    public static void appendAppHitList5(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "50edc8a7be13a951cab6574729629b44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "50edc8a7be13a951cab6574729629b44");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList5();
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                SPUtil.save(HIT_LIST5, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Default "". prepareData reduces it to one entry through getAppStr.
     */
    public static String getAppHitList5() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f111ed677585f0a44a3225335b0a71a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f111ed677585f0a44a3225335b0a71a2");
        }
        return SPUtil.getString(HIT_LIST5, "");
    }

    /**
     * Appends to HIT_LIST6. prepareData reads this list with isFeature false, so an entry
     * containing '&' is passed whole to checkApkExist.
     */
    public static void appendAppHitList6(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "26e09641409c964d8a3f8b78e3112824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "26e09641409c964d8a3f8b78e3112824");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList6();
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                SPUtil.save(HIT_LIST6, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Returns HIT_LIST6, or "".
     */
    public static String getAppHitList6() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4d5aaff583d4eb893b5a0f9dbb41e707", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4d5aaff583d4eb893b5a0f9dbb41e707");
        }
        return SPUtil.getString(HIT_LIST6, "");
    }

    /**
     * Duplicate-checked append for HIT_LIST7.
     */
    public static void appendAppHitList7(String appInfo) {
        String[] appInfos;
        Object[] objArr = {appInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2eb3c854316c9582e547818018bf4f39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2eb3c854316c9582e547818018bf4f39");
        } else if (appInfo != null && (appInfos = appInfo.split("&")) != null && appInfos.length > 0) {
            String apkname = appInfos[0];
            String hitlist = getAppHitList7();
            if (TextUtils.isEmpty(hitlist) || !hitListHasApk(hitlist, apkname)) {
                SPUtil.save(HIT_LIST7, new StringBuilder(hitlist).append("#").append(appInfo).toString());
            }
        }
    }

    /**
     * Default "". prepareData reads it with isFeature true, like lists 1 to 5.
     */
    public static String getAppHitList7() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8c876dc70bccc7856b482deb373d75c2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8c876dc70bccc7856b482deb373d75c2");
        }
        return SPUtil.getString(HIT_LIST7, "");
    }

    /**
     * Has no PatchProxy guard. Gson turns the list into a JSON array, and a null list becomes the
     * text "null", which prepareData and getFeature3PkgList read as no packages.
     */
    public static void saveban_cache_app(Context context2, List<String> list) {
        try {
            SPUtil.save(BAN_CACHE_APP, new Gson().toJson((Object) list));
        } catch (Throwable ex) {
            SPUtil.save(BAN_CACHE_APP, "");
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first hit-list entry whose package passes ShadowUtils.checkApkExist, formatted
     * as app name, '&', then the entry with '@' replaced. Returns "" if there is no match.
     */
    private static String getAppStr(String appHitList, boolean isFeature) {
        // The boolean goes into PatchProxy's argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {appHitList, Byte.valueOf(isFeature ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "df9851dbb93008b9717ced2138296e5b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "df9851dbb93008b9717ced2138296e5b");
        }
        try {
            if (!TextUtils.isEmpty(appHitList)) {
                // Scans entries in stored order, so the earliest accepted entry wins and later
                // ones are never examined.
                for (String appInfo : appHitList.split("#")) {
                    if (isFeature) {
                        // In feature mode, only the first '&' field is checked. For "com.a&f1@x",
                        // the result is name + "&com.a&f1_AT_x".
                        String[] appInfos = appInfo.split("&");
                        if (!(appInfos == null || appInfos.length <= 0 || !ShadowUtils.checkApkExist(ShadowUserInfo.context, appInfos[0]))) {
                            return Arbiter.PackageNameToAppName(ShadowUserInfo.context, appInfos[0], false) + "&" + appInfo.replace("@", "_AT_");
                        }
                    } else if (ShadowUtils.checkApkExist(ShadowUserInfo.context, appInfo)) {
                        return Arbiter.PackageNameToAppName(ShadowUserInfo.context, appInfo, false) + "&" + appInfo.replace("@", "_AT_");
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Rebuilds checkList and every public cached string from the stored values. Each block resets
     * its field first, so a failed step leaves "" rather than a stale value.
     */
    public static void prepareData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6591f9e60a028e991700e86f347fc3c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6591f9e60a028e991700e86f347fc3c1");
            return;
        }
        // Cleared before loading, so a missing or unparsable BAN_CACHE_APP leaves checkList empty
        // instead of keeping the previous contents.
        checkList.clear();
        try {
            String str = SPUtil.getString(BAN_CACHE_APP, "");
            if (!TextUtils.isEmpty(str)) {
                // Parsing with List.class gives a raw list in which JSON strings stay Strings, so
                // getban_cache_app's contains() can match package names. A stored "null" parses to
                // null, addAll then throws, and the empty catch leaves the list empty.
                checkList.addAll((List) new Gson().fromJson(str, List.class));
            }
        } catch (Throwable th) {
        }
        tracestr = "";
        try {
            // tracestr comes from ArbiterUtils.checkTrace() at call time, not from TRACE_RESULT.
            // For example, "a@b" is cached as "a_AT_b".
            String traceres = ArbiterUtils.checkTrace();
            if (!TextUtils.isEmpty(traceres)) {
                tracestr = traceres.replace("@", "_AT_");
            }
        } catch (Exception e) {
            tracestr = "";
        }
        devicestr = "";
        try {
            // Same pattern as the trace: an empty stored value keeps "", and any other value has
            // each '@' replaced.
            String usbDevice = getUsbDevice();
            if (!TextUtils.isEmpty(usbDevice)) {
                devicestr = usbDevice.replace("@", "_AT_");
            }
        } catch (Exception e2) {
            devicestr = "";
        }
        device2str = "";
        try {
            String usb2Device = getUsb2Device();
            if (!TextUtils.isEmpty(usb2Device)) {
                device2str = usb2Device.replace("@", "_AT_");
            }
        } catch (Exception e3) {
            device2str = "";
        }
        mapslist1str = "";
        try {
            String maplist = getMapsList1();
            if (!TextUtils.isEmpty(maplist)) {
                // split takes a regex, so '+' is escaped. For "a@b+c+d", mapArr[0] is "a@b" and
                // mapslist1str becomes "a_AT_b".
                String[] mapArr = maplist.split("\\+");
                if (mapArr != null && mapArr.length > 0) {
                    mapslist1str = mapArr[0].replace("@", "_AT_").replace("+", "");
                }
            }
        } catch (Exception e4) {
        }
        mapslist2str = "";
        try {
            String maplist2 = getMapsList2();
            if (!TextUtils.isEmpty(maplist2)) {
                // Copied as is, with no '@' replacement.
                mapslist2str = maplist2;
            }
        } catch (Exception e5) {
        }
        // All nine fields are reset before one shared try block, so an exception at hit list 3
        // leaves lists 3 to 7 as "" while the OS model lists and lists 1 to 2 keep their new
        // values.
        osmodellist1str = "";
        osmodellist2str = "";
        hitlist1str = "";
        hitlist2str = "";
        hitlist3str = "";
        hitlist4str = "";
        hitlist5str = "";
        hitlist6str = "";
        hitlist7str = "";
        try {
            osmodellist1str = getOSModelList1();
            osmodellist2str = getOSModelList2();
            // Each list keeps only its first accepted entry. Lists 1 to 5 and 7 are read in
            // feature mode.
            hitlist1str = getAppStr(getAppHitList1(), true);
            hitlist2str = getAppStr(getAppHitList2(), true);
            hitlist3str = getAppStr(getAppHitList3(), true);
            hitlist4str = getAppStr(getAppHitList4(), true);
            hitlist5str = getAppStr(getAppHitList5(), true);
            // List 6 is read with isFeature false, so each entry counts as a bare package name.
            hitlist6str = getAppStr(getAppHitList6(), false);
            hitlist7str = getAppStr(getAppHitList7(), true);
        } catch (Exception e6) {
        }
        // Takes the first Shielddata in the IS_HITSO list whose packageName passes checkApkExist,
        // giving app name + "&" + feature. Otherwise it stays "".
        sofeaturestr = "";
        // getSoFeatureCheckList never returns null, so the null check only guards against a
        // dispatched replacement.
        ArrayList<Shielddata> list = getSoFeatureCheckList();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            // The loop stops at the first match or when the iterator runs out, so at most one
            // entry is used. Null elements are skipped.
            while (true) {
                if (it.hasNext()) {
                    Shielddata data = (Shielddata) it.next();
                    if (data != null && ShadowUtils.checkApkExist(ShadowUserInfo.context, data.packageName)) {
                        // Here PackageNameToAppName gets true, whereas getAppStr passes false.
                        // Unlike the hit lists, the feature text gets no '@' replacement.
                        sofeaturestr = Arbiter.PackageNameToAppName(ShadowUserInfo.context, data.packageName, true) + "&" + data.feature;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Same first-match search over the FEATURE4 list, filling feature4str.
        feature4str = "";
        ArrayList<Shielddata> list2 = getFeature4CheckList();
        if (list2 != null && list2.size() > 0) {
            Iterator it2 = list2.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Shielddata data2 = (Shielddata) it2.next();
                    if (data2 != null && ShadowUtils.checkApkExist(ShadowUserInfo.context, data2.packageName)) {
                        feature4str = Arbiter.PackageNameToAppName(ShadowUserInfo.context, data2.packageName, true) + "&" + data2.feature;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Same first-match search over the FEATURE5 list, filling feature5str.
        feature5str = "";
        ArrayList<Shielddata> list3 = getFeature5CheckList();
        if (list3 != null && list3.size() > 0) {
            Iterator it3 = list3.iterator();
            while (true) {
                if (it3.hasNext()) {
                    Shielddata data3 = (Shielddata) it3.next();
                    if (data3 != null && ShadowUtils.checkApkExist(ShadowUserInfo.context, data3.packageName)) {
                        feature5str = Arbiter.PackageNameToAppName(ShadowUserInfo.context, data3.packageName, true) + "&" + data3.feature;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Same first-match search over the FEATURE6 list. Unlike the string steps, these four
        // blocks have no try, so an exception from checkApkExist propagates out of prepareData.
        feature6str = "";
        ArrayList<Shielddata> list4 = getFeature6CheckList();
        if (list4 != null && list4.size() > 0) {
            Iterator it4 = list4.iterator();
            while (true) {
                if (it4.hasNext()) {
                    Shielddata data4 = (Shielddata) it4.next();
                    if (data4 != null && ShadowUtils.checkApkExist(ShadowUserInfo.context, data4.packageName)) {
                        feature6str = Arbiter.PackageNameToAppName(ShadowUserInfo.context, data4.packageName, true) + "&" + data4.feature;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Has no PatchProxy guard. Returns 1 if checkList holds packageName and 0 otherwise, so it
     * always gives 0 before prepareData has loaded the list.
     */
    public static int getban_cache_app(String packageName) {
        if (checkList.contains(packageName)) {
            return 1;
        }
        return 0;
    }

    /**
     * Parses the same BAN_CACHE_APP JSON as prepareData, but into a fresh list. Returns null when
     * the stored text is empty, and an empty list for "[]" or "null".
     */
    public static ArrayList<String> getFeature3PkgList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "80567be88da865b921a5f52eb26ee47c", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "80567be88da865b921a5f52eb26ee47c");
        }
        ArrayList<String> resultList = new ArrayList<>();
        String mpkgStr = SPUtil.getString(BAN_CACHE_APP, "");
        if (TextUtils.isEmpty(mpkgStr)) {
            return null;
        }
        // No try surrounds this parse, so malformed stored JSON makes Gson throw out of this
        // method.
        String[] pkgs = (String[]) new Gson().fromJson(mpkgStr, String[].class);
        if (pkgs != null && pkgs.length > 0) {
            resultList.addAll(Arrays.asList(pkgs));
        }
        return resultList;
    }

    /**
     * Serialises the list with Gson. A null list is stored as "null", which getFeature4CheckList
     * reads back as an empty list.
     */
    public static void saveFeature4CheckList(ArrayList<Shielddata> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b7562809ac9e26e8da183203c0cd0250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b7562809ac9e26e8da183203c0cd0250");
            return;
        }
        SPUtil.save(FEATURE4_CHECK_LIST, new Gson().toJson((Object) list));
    }

    /**
     * Never returns null. A missing key, "null", or unparsable JSON all give an empty list,
     * because the catch swallows parse errors.
     */
    public static ArrayList<Shielddata> getFeature4CheckList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6de2b65baa95e55385ddb72c2242a8a8", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6de2b65baa95e55385ddb72c2242a8a8");
        }
        ArrayList<Shielddata> resultList = new ArrayList<>();
        try {
            String jsonStr = SPUtil.getString(FEATURE4_CHECK_LIST, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                // Parsing into Shielddata[] avoids generic type erasure, and the array is then
                // copied into a growable ArrayList.
                Shielddata[] datas = (Shielddata[]) new Gson().fromJson(jsonStr, Shielddata[].class);
                if (datas != null && datas.length > 0) {
                    resultList.addAll(Arrays.asList(datas));
                }
            }
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Gson write of the FEATURE5 list. A null list is stored as "null".
     */
    public static void saveFeature5CheckList(ArrayList<Shielddata> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a0c79fc82d1fe2b42e4564b5736e7f98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a0c79fc82d1fe2b42e4564b5736e7f98");
            return;
        }
        SPUtil.save(FEATURE5_CHECK_LIST, new Gson().toJson((Object) list));
    }

    /**
     * Same guarded parse as getFeature4CheckList, returning an empty list on any failure.
     */
    public static ArrayList<Shielddata> getFeature5CheckList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8626e86a9f4e380fbec3f681e41268d0", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8626e86a9f4e380fbec3f681e41268d0");
        }
        ArrayList<Shielddata> resultList = new ArrayList<>();
        try {
            String jsonStr = SPUtil.getString(FEATURE5_CHECK_LIST, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Shielddata[] datas = (Shielddata[]) new Gson().fromJson(jsonStr, Shielddata[].class);
                if (datas != null && datas.length > 0) {
                    resultList.addAll(Arrays.asList(datas));
                }
            }
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Gson write of the FEATURE6 list read by prepareData.
     */
    public static void saveFeature6CheckList(ArrayList<Shielddata> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f56e11e1a3e82b4fc93aed8f38373e30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f56e11e1a3e82b4fc93aed8f38373e30");
            return;
        }
        SPUtil.save(FEATURE6_CHECK_LIST, new Gson().toJson((Object) list));
    }

    /**
     * Empty on missing or bad data, and never null, which prepareData's size check relies on.
     */
    public static ArrayList<Shielddata> getFeature6CheckList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "69978197da011adae72be7c923fcbc30", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "69978197da011adae72be7c923fcbc30");
        }
        ArrayList<Shielddata> resultList = new ArrayList<>();
        try {
            String jsonStr = SPUtil.getString(FEATURE6_CHECK_LIST, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Shielddata[] datas = (Shielddata[]) new Gson().fromJson(jsonStr, Shielddata[].class);
                if (datas != null && datas.length > 0) {
                    resultList.addAll(Arrays.asList(datas));
                }
            }
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Stores the package list as a JSON array. A null list becomes "null", which reads back as an
     * empty list, not null.
     */
    public static void saveCheckCachePkgList(ArrayList<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9e85845fa8b2eb573efd165a007fd39f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9e85845fa8b2eb573efd165a007fd39f");
            return;
        }
        SPUtil.save(CHECK_CACHE_PKGLIST, new Gson().toJson((Object) list));
    }

    /**
     * Saves the flag first, then logs the value under the "shadow" tag through ShadowLog.i.
     */
    public static void saveBehaviorsLogDegraded(int value) {
        Object[] objArr = {Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "35073f5cea5a57e7bf543daae7b46e19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "35073f5cea5a57e7bf543daae7b46e19");
            return;
        }
        SPUtil.save(BEHAVIORSLOG_DEGRADED, value);
        ShadowLog.i("shadow", "saveBehaviorsLogDegraded " + value);
    }

    /**
     * Default 0 when saveBehaviorsLogDegraded has never run.
     */
    public static int getBehaviorsLogDegraded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b608c08b7ab72ef11ac5db740d7b8b1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b608c08b7ab72ef11ac5db740d7b8b1")).intValue();
        }
        return SPUtil.getInt(BEHAVIORSLOG_DEGRADED, 0);
    }

    /**
     * Returns null only when the stored text is empty. A parse failure is caught and yields an
     * empty list, unlike getFeature4PkgList and getFeature1List.
     */
    public static ArrayList<String> getCheckCachePkgList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fde29fb021ed0e1b4ee8e5a0ce47bfed", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fde29fb021ed0e1b4ee8e5a0ce47bfed");
        }
        ArrayList<String> resultList = new ArrayList<>();
        try {
            String mpkgStr = SPUtil.getString(CHECK_CACHE_PKGLIST, "");
            if (TextUtils.isEmpty(mpkgStr)) {
                // This return sits inside the try, so the empty-text case bypasses resultList.
                return null;
            }
            String[] pkgs = (String[]) new Gson().fromJson(mpkgStr, String[].class);
            if (pkgs != null && pkgs.length > 0) {
                resultList.addAll(Arrays.asList(pkgs));
            }
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Gson write of a plain String list under FEATURE4_PKGLIST.
     */
    public static void saveFeature4PkgList(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "129f94a553f382be89ac7cbfdd04e450", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "129f94a553f382be89ac7cbfdd04e450");
            return;
        }
        SPUtil.save(FEATURE4_PKGLIST, new Gson().toJson((Object) list));
    }

    /**
     * Null when nothing is stored, an empty list for "[]" or "null", and unguarded against
     * malformed JSON.
     */
    public static ArrayList<String> getFeature4PkgList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9fe1c195fc4c112e7142c3289cb9fa0c", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9fe1c195fc4c112e7142c3289cb9fa0c");
        }
        ArrayList<String> resultList = new ArrayList<>();
        String mpkgStr = SPUtil.getString(FEATURE4_PKGLIST, "");
        if (TextUtils.isEmpty(mpkgStr)) {
            return null;
        }
        String[] pkgs = (String[]) new Gson().fromJson(mpkgStr, String[].class);
        if (pkgs != null && pkgs.length > 0) {
            resultList.addAll(Arrays.asList(pkgs));
        }
        return resultList;
    }

    /**
     * Gson write under FEATURE1_LIST. Reading it back follows the same null and empty rules as
     * getFeature4PkgList.
     */
    public static void saveFeature1List(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "77376369d0ec4c437e8a27166eb45b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "77376369d0ec4c437e8a27166eb45b26");
            return;
        }
        SPUtil.save(FEATURE1_LIST, new Gson().toJson((Object) list));
    }

    /**
     * Returns null on empty stored text. Otherwise it copies the parsed String[] into a new
     * ArrayList.
     */
    public static ArrayList<String> getFeature1List() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ccb824a8d858ed5507093a486b88bfd5", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ccb824a8d858ed5507093a486b88bfd5");
        }
        ArrayList<String> resultList = new ArrayList<>();
        String mpkgStr = SPUtil.getString(FEATURE1_LIST, "");
        if (TextUtils.isEmpty(mpkgStr)) {
            return null;
        }
        String[] pkgs = (String[]) new Gson().fromJson(mpkgStr, String[].class);
        if (pkgs != null && pkgs.length > 0) {
            resultList.addAll(Arrays.asList(pkgs));
        }
        return resultList;
    }

    /**
     * Stored as given under USERINFO_TOKEN with no encoding.
     */
    public static void saveToken(String token) {
        Object[] objArr = {token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e7a5ed7bc6fa8d2310cfe739fdb90c11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e7a5ed7bc6fa8d2310cfe739fdb90c11");
            return;
        }
        SPUtil.save(USERINFO_TOKEN, token);
    }

    /**
     * Returns the stored token, or "".
     */
    public static String getToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7ef8b683ed3710e65107f784dba31cab", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7ef8b683ed3710e65107f784dba31cab");
        }
        return SPUtil.getString(USERINFO_TOKEN, "");
    }

    /**
     * Plain string write under USERINFO_MTUSERID.
     */
    public static void saveMtuserid(String Mtuserid) {
        Object[] objArr = {Mtuserid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a8bdf2bcbbf1f2a2ecdb121d3212c6b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a8bdf2bcbbf1f2a2ecdb121d3212c6b8");
            return;
        }
        SPUtil.save(USERINFO_MTUSERID, Mtuserid);
    }

    /**
     * Returns the stored value, or "" when unset.
     */
    public static String getMtuserid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "51db9deed8de2bccb588fc1f3f150933", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "51db9deed8de2bccb588fc1f3f150933");
        }
        return SPUtil.getString(USERINFO_MTUSERID, "");
    }

    /**
     * Stored verbatim under USERINFO_PHONE.
     */
    public static void savePhone(String Phone) {
        Object[] objArr = {Phone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c9491dce6a607b89f39387b1a5e34f2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c9491dce6a607b89f39387b1a5e34f2d");
            return;
        }
        SPUtil.save(USERINFO_PHONE, Phone);
    }

    /**
     * Default "".
     */
    public static String getPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f6b2a390d93f5e1278b7441521f9109d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f6b2a390d93f5e1278b7441521f9109d");
        }
        return SPUtil.getString(USERINFO_PHONE, "");
    }

    /**
     * Stored as a String even though the name suggests an id, so callers that need a number must
     * parse it.
     */
    public static void saveCityid(String Cityid) {
        Object[] objArr = {Cityid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5884d1ad6e2308dc69fc41a2e527d051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5884d1ad6e2308dc69fc41a2e527d051");
            return;
        }
        SPUtil.save(USERINFO_CITYID, Cityid);
    }

    /**
     * Returns the stored text, or "".
     */
    public static String getCityid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2af55f4d01959b943489a66181425e80", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2af55f4d01959b943489a66181425e80");
        }
        return SPUtil.getString(USERINFO_CITYID, "");
    }

    /**
     * Plain string write under USERINFO_ACCESSKEY.
     */
    public static void saveAccesskey(String accesskey) {
        Object[] objArr = {accesskey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5d1299beb9e1cfd9c460ff10991f9b3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5d1299beb9e1cfd9c460ff10991f9b3b");
            return;
        }
        SPUtil.save(USERINFO_ACCESSKEY, accesskey);
    }

    /**
     * Default "" when unset.
     */
    public static String getAccesskey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f136d1e8288a63392a6d4e758f1f3780", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f136d1e8288a63392a6d4e758f1f3780");
        }
        return SPUtil.getString(USERINFO_ACCESSKEY, "");
    }

    /**
     * Stored verbatim under USERINFO_APPKEY.
     */
    public static void saveAppkey(String appkey) {
        Object[] objArr = {appkey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "98829b2b11060071bce4564924de088b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "98829b2b11060071bce4564924de088b");
            return;
        }
        SPUtil.save(USERINFO_APPKEY, appkey);
    }

    /**
     * Returns the stored value, or "".
     */
    public static String getAppkey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "826f9ee81efe5a073ddfe1fde55d0a91", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "826f9ee81efe5a073ddfe1fde55d0a91");
        }
        return SPUtil.getString(USERINFO_APPKEY, "");
    }

    /**
     * The version text is stored apart from the int code saved by saveAppversioncode.
     */
    public static void saveAppversion(String appversion) {
        Object[] objArr = {appversion};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "298fe5f82efa152354bf666cd85824f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "298fe5f82efa152354bf666cd85824f8");
            return;
        }
        SPUtil.save(USERINFO_APPVERSION, appversion);
    }

    /**
     * Default "".
     */
    public static String getAppversion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9284c1fc4af0dd5efdabe6ce6a9c3779", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9284c1fc4af0dd5efdabe6ce6a9c3779");
        }
        return SPUtil.getString(USERINFO_APPVERSION, "");
    }

    /**
     * Stored as an int under USERINFO_APPVERSIONCODE.
     */
    public static void saveAppversioncode(int appversioncode) {
        Object[] objArr = {Integer.valueOf(appversioncode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7d233cb81ad0f82ac07f235b2fdb3097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7d233cb81ad0f82ac07f235b2fdb3097");
            return;
        }
        SPUtil.save(USERINFO_APPVERSIONCODE, appversioncode);
    }

    /**
     * Returns 0 when no version code was saved.
     */
    public static int getAppversioncode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4f3528941d5094958c22e91994e1c46a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4f3528941d5094958c22e91994e1c46a")).intValue();
        }
        return SPUtil.getInt(USERINFO_APPVERSIONCODE, 0);
    }

    /**
     * Int write under IS_MAGISK. Any int is accepted, not just 0 or 1.
     */
    public static void saveIsMagisk(int ismagisk) {
        Object[] objArr = {Integer.valueOf(ismagisk)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7de345e11af23433aaf3af521309d8ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7de345e11af23433aaf3af521309d8ee");
            return;
        }
        SPUtil.save(IS_MAGISK, ismagisk);
    }

    /**
     * Default 0.
     */
    public static int getIsMagisk() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a3618c2b84f040478e022d7d3823b60b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a3618c2b84f040478e022d7d3823b60b")).intValue();
        }
        return SPUtil.getInt(IS_MAGISK, 0);
    }

    /**
     * Stores a long under MOCK_LOCATION_COUNT_RECENT. The parameter is named ts, and the value is
     * kept as given.
     */
    public static void saveMockLocationCountRecent(long ts) {
        Object[] objArr = {new Long(ts)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e95386ab51016188e526c0a4a46efb8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e95386ab51016188e526c0a4a46efb8a");
            return;
        }
        SPUtil.save(MOCK_LOCATION_COUNT_RECENT, ts);
    }

    /**
     * Returns 0 when nothing was stored.
     */
    public static long getMockLocationCountRecent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "08fd87f3dc96786e7f6b4268afd79b33", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "08fd87f3dc96786e7f6b4268afd79b33")).longValue();
        }
        return SPUtil.getLong(MOCK_LOCATION_COUNT_RECENT, 0);
    }

    /**
     * Default 0. The matching writer is setIsRoot, not a save method.
     */
    public static int getIsRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "645417de3d22c2700e2ac38001695fc0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "645417de3d22c2700e2ac38001695fc0")).intValue();
        }
        return SPUtil.getInt(IS_ROOT, 0);
    }

    /**
     * Int write under IS_ROOT.
     */
    public static void setIsRoot(int isroot) {
        Object[] objArr = {Integer.valueOf(isroot)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "43949ad9fb6e8505d7d5428f6f430ff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "43949ad9fb6e8505d7d5428f6f430ff3");
            return;
        }
        SPUtil.save(IS_ROOT, isroot);
    }

    /**
     * Returns the stored String, or "", unlike the int getters for IS_ROOT and IS_MAGISK.
     */
    public static String getIsEmulator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "39ba1ce32786db75aba2adde2d9327d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "39ba1ce32786db75aba2adde2d9327d8");
        }
        return SPUtil.getString(IS_EMULATOR, "");
    }

    /**
     * Stored as given under IS_EMULATOR.
     */
    public static void setIsEmulator(String isemulator) {
        Object[] objArr = {isemulator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5310a128f821aa90009918460ccdfc9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5310a128f821aa90009918460ccdfc9a");
            return;
        }
        SPUtil.save(IS_EMULATOR, isemulator);
    }

    /**
     * Reads the IS_HITSO key. It never returns null, and any missing or unreadable data gives an
     * empty list.
     */
    public static ArrayList<Shielddata> getSoFeatureCheckList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c3226bd8b204ee23a4162feefe0dce21", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c3226bd8b204ee23a4162feefe0dce21");
        }
        ArrayList<Shielddata> resultList = new ArrayList<>();
        try {
            String jsonStr = SPUtil.getString(IS_HITSO, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                Shielddata[] datas = (Shielddata[]) new Gson().fromJson(jsonStr, Shielddata[].class);
                if (datas != null && datas.length > 0) {
                    resultList.addAll(Arrays.asList(datas));
                }
            }
        } catch (Exception e) {
        }
        return resultList;
    }

    /**
     * Gson write under IS_HITSO, the list prepareData scans for sofeaturestr.
     */
    public static void saveSoFeatureCheckList(ArrayList<Shielddata> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5ff4a8246a28f965d0ed58d300c8d814", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5ff4a8246a28f965d0ed58d300c8d814");
            return;
        }
        SPUtil.save(IS_HITSO, new Gson().toJson((Object) list));
    }

    /**
     * Stores the raw text without validating it. getEnvBean parses it later and returns null if
     * that fails.
     */
    public static void saveEnvJson(String envjson) {
        Object[] objArr = {envjson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "961ca90db664801a3504956e0f3cd7b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "961ca90db664801a3504956e0f3cd7b1");
            return;
        }
        SPUtil.save(ENV_JSON, envjson);
    }

    /**
     * The API 19 target matches the use of java.util.Objects below, which is available from that
     * level.
     */
    @TargetApi(19)
    public static ShadowContentConfigResult.Envparam getEnvBean() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "aee9c42e058508d1bd56441e2e4dd014", 4611686018427387904L)) {
            return (ShadowContentConfigResult.Envparam) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "aee9c42e058508d1bd56441e2e4dd014");
        }
        try {
            String delegateListStr = SPUtil.getString(ENV_JSON, "");
            // Only "" skips parsing. A null read also passes this check, but Gson returns null for
            // null input, so the result is still null.
            if (!Objects.equals(delegateListStr, "")) {
                // The anonymous TypeToken subclass captures Envparam as the target type for Gson.
                ShadowContentConfigResult.Envparam envparam = (ShadowContentConfigResult.Envparam) new Gson().fromJson(delegateListStr, new TypeToken<ShadowContentConfigResult.Envparam>() {
                    // Same patch hook field pattern as the enclosing class, declared on the
                    // anonymous subclass.
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType());
                if (envparam != null) {
                    return envparam;
                }
                return null;
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }
}
