/*
 * Builds the inner JSON payload of an upload. Each instance holds its own timestamp and uploaded
 * content. Device, app and process metadata live in static fields shared by all instances. The
 * static fields are set only by init, so init must run before getJson for them to appear. Until
 * then they are null and left out by putOpt, isDebug is false and isMainProcess is true.
 */
package com.meituan.android.common.locate.log.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前方式，需要手动修改版本号
 */
public class LogUploadContentModel {
    private String time;
    /**
     * The caller's payload, which becomes the "content" field. In the upload path it is the base32
     * text of a log file.
     */
    private String UploadFileInfo;
    private static boolean isDebug;
    private static String logger_version;
    private static String sdk_version;
    private static String phone_model;
    private static String system_version;
    private static String IMEI;
    private static String UUID;
    private static String UserID;
    /**
     * init copies this into logger_version, so it only shows up in the JSON after init has run.
     */
    public final static String LOGER_FORMAT_VERSION = "1.6";
    private static String packageInfo;
    /**
     * Stays true until init asks ProcessInfo whether this is the main process.
     */
    private static boolean isMainProcess = true;

    public LogUploadContentModel(String UploadFileInfo) {
        // Records when this payload was built, to the second.
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        this.UploadFileInfo = UploadFileInfo;
    }

    @SuppressLint("MissingPermission")
    public static void init(Context context) {
        phone_model = Build.MODEL;
        system_version = Build.VERSION.RELEASE;
        isDebug = LocationUtils.isBuildConfigDebug(context);
        logger_version = LOGER_FORMAT_VERSION;
        //android q have no permission for READ_PHONE_STATE,so make sure version <= Android P
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(context.TELEPHONY_SERVICE);
                IMEI = tm.getDeviceId();
            } catch (Throwable ignored) {
            }
        } else {
            LogUtils.d("LogUploadContentModel can't get IMEI on Android Q");
        }
        packageInfo = getPackageInfo(context);
        isMainProcess = ProcessInfo.getInstance(context).isMainProcess();
    }

    /**
     * putOpt leaves out keys whose static value was never set. A JSONException is logged and gives
     * null, which the upload path treats as nothing to send.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("time", time);
            jsonObject.putOpt("phone_model", phone_model);
            jsonObject.putOpt("system_version", system_version);
            jsonObject.putOpt("UserID", UserID);
            jsonObject.putOpt("UUID", UUID);
            jsonObject.putOpt("sdk_version", sdk_version);
            jsonObject.putOpt("logger_version", logger_version);
            jsonObject.putOpt("content", UploadFileInfo);
            jsonObject.putOpt("isDebug", isDebug);
            jsonObject.putOpt("packageInfo", packageInfo);
            jsonObject.putOpt("isMainProc", isMainProcess);

            // Uses the same API bound as init, so "IMEI" is never written on newer releases.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                jsonObject.putOpt("IMEI", IMEI);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            return null;
        }
    }

    /**
     * Returns "packageName:versionName", for example "com.example.app:1.2.3". If the lookup
     * throws, it logs the error and returns null, so "packageInfo" is left out.
     */
    private static String getPackageInfo(Context context) {
        String pkName = context.getApplicationContext().getPackageName();
        PackageManager manager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
            String str = pkName + ":" + versionName;
            return str;
        } catch (Throwable e) {
            LogUtils.log(LogUploadContentModel.class, e);
        }
        return null;
    }

}
