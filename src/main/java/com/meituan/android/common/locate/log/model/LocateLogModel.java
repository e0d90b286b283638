/*
 * Builds the JSON body of one locate log entry by combining per-entry data (a message and its
 * creation time) with device and app facts held in static fields shared by every instance.
 * init(Context) fills those statics, including IMEI on API 28 and below, and should run before
 * toJson, because toJson only reads them. Every method here first offers the call to the
 * PatchProxy redirect and skips its own body when that redirect takes it.
 */
package com.meituan.android.common.locate.log.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.util.DateUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LocateLogModel {
    /**
     * When PatchProxy.isSupport accepts a call through this redirect, PatchProxy.accessDispatch
     * handles it and the method body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean isDebug;
    private static String phoneModel;
    private static String systemVersion;
    private static String userId;
    private static String uuid;
    private static String sdkVersion;
    private static String loggerVersion;
    private static String imei;
    private static String packageInfo;
    /**
     * Defaults to true, so entries serialized before init report the main process.
     */
    private static boolean isMainProc = true;

    // 本模型数据的协议版本号
    public static final String LOGGER_VERSION = "1.6";

    private String content;
    private String time;

    public LocateLogModel(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cedebc3d5f585e9a4442a14e9f55b855", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cedebc3d5f585e9a4442a14e9f55b855");
            return;
        }
        // The timestamp is fixed at construction, not when toJson runs, so it records when the
        // entry was created.
        this.time = DateUtils.dateTimeFormat.format(new Date());
        this.content = content;
    }

    @SuppressLint("MissingPermission")
    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a145c0771db238e1940dd73cab8a8cdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a145c0771db238e1940dd73cab8a8cdc");
            return;
        }
        LocateLogModel.phoneModel = Build.MODEL;
        LocateLogModel.systemVersion = Build.VERSION.RELEASE;
        isDebug = LocationUtils.isBuildConfigDebug(context);
        // Same value as LOGGER_VERSION.
        loggerVersion = "1.6";
        // On API 29 and above imei is never assigned here, and toJson also leaves out the IMEI key
        // on those levels.
        if (Build.VERSION.SDK_INT <= 28) {
            // Catching Throwable keeps a SecurityException or a missing TelephonyManager from
            // aborting init; the package info and process flag below are still filled.
            try {
                if (LocationUtils.checkPermissions(context, new String[]{"android.permission.READ_PHONE_STATE"})) {
                    imei = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                } else {
                    LogUtils.d("LogUploadContentModel can't get IMEI, missing permission");
                }
            } catch (Throwable th) {
                LogUtils.log(th);
            }
        } else {
            LogUtils.d("LogUploadContentModel can't get IMEI on Android Q");
        }
        packageInfo = buildPackageInfo(context);
        isMainProc = ProcessInfo.getInstance(context).mainProcess;
    }

    public final String toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26d30b0dcbf1d084e77c91dcbd418328", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26d30b0dcbf1d084e77c91dcbd418328");
        }
        // putOpt skips null values, so any static that is still unset, or that failed to load such
        // as packageInfo, is omitted rather than written as null.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("time", this.time);
            jSONObject.putOpt("phone_model", phoneModel);
            jSONObject.putOpt("system_version", systemVersion);
            jSONObject.putOpt("UserID", userId);
            jSONObject.putOpt("UUID", uuid);
            jSONObject.putOpt("sdk_version", sdkVersion);
            jSONObject.putOpt("logger_version", loggerVersion);
            jSONObject.putOpt("content", this.content);
            jSONObject.putOpt("isDebug", isDebug);
            jSONObject.putOpt("packageInfo", packageInfo);
            jSONObject.putOpt("isMainProc", isMainProc);
            if (Build.VERSION.SDK_INT <= 28) {
                jSONObject.putOpt("IMEI", imei);
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            return null;
        }
    }

    private static String buildPackageInfo(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "65454e1e6576f8311548b4cb3a71b18c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "65454e1e6576f8311548b4cb3a71b18c");
        }
        // The result has the form packageName:versionName; for example, package com.example.app at
        // version 2.3 gives com.example.app:2.3.
        String packageName = context.getApplicationContext().getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageName + ":" + packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
            LogUtils.log(LocateLogModel.class, th);
            return null;
        }
    }
}
