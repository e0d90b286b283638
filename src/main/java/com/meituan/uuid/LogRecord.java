/*
 * Captures a one-time diagnostic snapshot for a log entry tagged "uuid_log": app identity, process
 * and thread ids, network state, local identifiers, device and OS details, runtime permission
 * grants, and the call stack at creation. The constructor fills these from AppUtil,
 * android.os.Process, the current thread and ContextCompat checks, and calls getCallStack to build
 * the stack text. The fields level, tags, message, sessionId and serviceName are never assigned
 * here, so they keep Java defaults until a caller sets them.
 */
package com.meituan.uuid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;

public final class LogRecord {
    /**
     * Static, so one redirect value governs both the constructor and getCallStack for every
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;
    public String logTag;
    public String[] tags;
    public String message;
    public long timestamp;
    public String extraInfo;
    public String stackTrace;
    public String appName;
    public String appVersion;
    public String packageName;
    public String sdkVersion;
    public int processId;
    public int processUid;
    public int threadId;
    public String threadName;
    public boolean networkAvailable;
    public String localUuid;
    public String localId;
    public String sessionId;
    public boolean hasWriteStoragePermission;
    public boolean hasReadStoragePermission;
    public boolean hasWifiStatePermission;
    public boolean hasBluetoothPermission;
    public boolean hasPhoneStatePermission;
    public boolean hasNetworkStatePermission;
    public String serviceName;
    public String platform;
    public String deviceBrand;
    public String osName;
    public String osVersion;
    public String imei;
    public String serialNumber;

    public LogRecord(Context context) {
        // Hotfix hook: a loaded patch may replace this constructor body
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When dispatch happens the constructor returns before any assignment, leaving every field
        // at its default (null, 0 or false).
        if (PatchProxy.isSupport(args, this, redirect, false, "f32328eaf5e0e43774fc77ad371b1090", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f32328eaf5e0e43774fc77ad371b1090");
            return;
        }
        logTag = "uuid_log";
        // Wall-clock epoch milliseconds, taken once at construction.
        timestamp = System.currentTimeMillis();
        extraInfo = "";
        // The stack is captured inside the constructor, so its leading frames belong to the
        // capture itself (getStackTrace, getCallStack, this constructor) before the caller's
        // frames.
        stackTrace = getCallStack();
        appName = AppUtil.getApp(context);
        appVersion = AppUtil.getVersion(context);
        packageName = AppUtil.getPackageName(context);
        sdkVersion = AppUtil.getSdkVersion(context);
        processId = android.os.Process.myPid();
        processUid = android.os.Process.myUid();
        threadId = android.os.Process.myTid();
        threadName = Thread.currentThread().getName();
        networkAvailable = AppUtil.getNetWorkAvailable(context);
        localUuid = AppUtil.getLocalUUID(context);
        localId = AppUtil.getLocalId(context);
        // Each flag is true only when the permission is granted at construction time; later grants
        // or revocations are not reflected.
        hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasReadStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasWifiStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
        hasBluetoothPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        hasPhoneStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        hasNetworkStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        platform = "android";
        deviceBrand = AppUtil.getBrand(context);
        osName = AppUtil.getOSName(context);
        osVersion = AppUtil.getOSVersion(context);
        // The identifiers are requested regardless of the permission flags computed above.
        imei = AppUtil.getIMEI1(context);
        serialNumber = AppUtil.getSerialNumber(context);
    }

    public final String getCallStack() {
        // Hotfix hook: a loaded patch may replace this method body
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e83c62813a0d4bdd085e2800b357a8b1", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "e83c62813a0d4bdd085e2800b357a8b1");
        }
        final StackTraceElement[] e = Thread.currentThread().getStackTrace();
        final StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : e) {
            if (sb.length() > 0) {
                sb.append(" <- ");
                sb.append(System.getProperty("line.separator"));
            }
            sb.append(MessageFormat.format("{0}.{1}() {2}", element.getClassName(),
                    element.getMethodName(), element.getLineNumber()));
        }
        return sb.toString();
    }
}
