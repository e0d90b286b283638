/*
 * Builds one crash record and serialises it into a JSON payload. The constructor stores the stack
 * trace, occurrence count, crash time and uuid. fillMessage then adds device, OS, app, process and
 * user details into a nested JSONObject. It flattens that object to a single string and stores it
 * under "message" in the caller's JSONObject. getAppInfo supplies the "package:version" text, and
 * any failure while filling is logged rather than thrown.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.ReportData;
import com.meituan.android.common.locate.provider.AppContext;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.util.CrashReporter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class CrashReport extends ReportData {
    /**
     * Each method first hands its arguments and this field to PatchProxy.isSupport; when a
     * redirect is registered, the call goes through PatchProxy.accessDispatch and the body below
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int crashVersion;
    private int count;
    private String stackTrace;
    /**
     * Epoch milliseconds, later formatted by fillMessage in the device's default time zone.
     */
    private long time;
    /**
     * May arrive null or empty; fillMessage writes "" in either case, so the "uuid" key is always
     * present.
     */
    private String uuid;

    public CrashReport(int crashVersion, String stackTrace, int count, long time, String uuid) {
        Object[] args = {1, stackTrace, Integer.valueOf(count), Long.valueOf(time), uuid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0746dee23a00da7579efc948c4d7b307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0746dee23a00da7579efc948c4d7b307");
            return;
        }
        this.crashVersion = 1;
        this.stackTrace = stackTrace;
        this.count = count;
        this.time = time;
        this.uuid = uuid;
    }

    /**
     * Returns "packageName:versionName". A null versionName becomes the text "null" through
     * concatenation, and a lookup failure is logged and yields "".
     */
    private String getAppInfo(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e0ac38987d0e7a474f054c1e5c914a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "0e0ac38987d0e7a474f054c1e5c914a2");
        }
        try {
            return context.getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
            LogUtils.log(CrashReporter.class, th);
            return "";
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final void fillMessage(Object obj) {
        // The cast sits outside any try block, so a non-JSONObject argument throws
        // ClassCastException to the caller.
        fillMessage((JSONObject) obj);
    }

    @SuppressLint({"MissingPermission"})
    public final void fillMessage(JSONObject jsonObject) {
        Object[] args = {jsonObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0473193218b576f52c5401eca9acf480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0473193218b576f52c5401eca9acf480");
            return;
        }
        try {
            JSONObject messageJson = new JSONObject();
            messageJson.putOpt("stackTrace", this.stackTrace);
            messageJson.putOpt("count", Integer.valueOf(this.count));
            String userid = LocationUtils.getUserid();
            // Falls back to the stored user id when the in-memory one is null or empty.
            if (TextUtils.isEmpty(userid)) {
                userid = LocationUtils.getUseridFromSP();
            }
            // The device id is only read up to API level 28; on newer systems the "IMEI" key is
            // never added.
            if (Build.VERSION.SDK_INT <= 28) {
                TelephonyManager telephonyManager = (TelephonyManager) AppContext.appContext.getSystemService("phone");
                String deviceId = null;
                // Without READ_PHONE_STATE, deviceId stays null.
                if (telephonyManager != null && LocationUtils.checkPermissions(AppContext.appContext, new String[]{"android.permission.READ_PHONE_STATE"})) {
                    deviceId = telephonyManager.getDeviceId();
                }
                // org.json's putOpt skips null values, so a missing id or userid simply leaves its
                // key out.
                messageJson.putOpt("IMEI", deviceId);
            }
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(this.time));
            messageJson.putOpt("CrashVer", Integer.valueOf(this.crashVersion));
            messageJson.putOpt("time", format);
            messageJson.putOpt("deviceModel", Build.MODEL);
            messageJson.putOpt("OSVer", Build.VERSION.RELEASE);
            messageJson.putOpt("AppInfo", getAppInfo(AppContext.appContext));
            messageJson.putOpt("isMainProc", Boolean.valueOf(ProcessInfo.getInstance(AppContext.appContext).mainProcess));
            messageJson.putOpt("userid", userid);
            messageJson.putOpt("sdkver", "1.19.5");
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = "";
            }
            messageJson.putOpt("uuid", this.uuid);
            // In the serialised JSON, newlines appear as backslash-n and are turned into "|"; then
            // every '=', '#', '&' and literal backslash-t is removed, so a trace "a=b\n\tat X"
            // becomes "ab|at X". This put is the last step, so any earlier failure leaves
            // "message" absent.
            jsonObject.put("message", messageJson.toString().replace("\\n", "|").replaceAll("(=|#|&|\\\\t)", ""));
        } catch (Throwable th) {
            LogUtils.log(CrashReporter.class.getClass(), th);
        }
    }
}
