/*
 * Builds Gson JSON payloads describing the device, the app and the push state. buildPushInfo
 * gathers Build fields, network type, app version, token and push state, then nests the object
 * from buildEnvironmentInfo, which reads PushGlobals.pushConfig. getAppVersionCode turns the
 * version name into an integer, and toOrgJson converts a Gson object to an org.json object through
 * its string form. Both builders catch exceptions and return whatever properties were added before
 * the failure.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.os.Build;

import com.dianping.base.push.pushservice.PushConfig;
import com.dianping.base.push.pushservice.PushGlobals;
import com.dianping.base.push.pushservice.dp.DPPushService;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PushInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static JsonObject buildPushInfo(Context context, String unionId) {

        Object[] objArr = {context, unionId};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "9a6768139b884bd94c3c5f883675ee45", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "9a6768139b884bd94c3c5f883675ee45");
        }
        JsonObject obj = new JsonObject();
        // If any lookup below throws, later keys are missing, but the partially filled object is
        // still returned rather than null.
        try {
            obj.addProperty("Manufacturer", Build.MANUFACTURER);
            obj.addProperty("Brand", Build.BRAND);
            obj.addProperty("Model", Build.MODEL);
            obj.addProperty("OS", String.valueOf(Build.VERSION.SDK_INT));
            obj.addProperty("Network", NetworkUtil.getNetworkType(context.getApplicationContext()));
            obj.addProperty("UnionId", unionId);
            // The version number comes from the version name via getAppVersionCode, not from the
            // package's versionCode.
            obj.addProperty("AppVersion", Integer.valueOf(getAppVersionCode(context)));
            obj.addProperty("TargetSdkVersion", Integer.valueOf(context.getApplicationInfo().targetSdkVersion));
            obj.addProperty("SdkVersion", PushGlobals.sdkVersion);
            obj.addProperty("PushState", Integer.valueOf(DPPushService.getPushState()));
            obj.addProperty("PushToken", PushGlobals.getToken(context.getApplicationContext()));
            obj.addProperty("PhoneType", "Android");
            obj.addProperty("PackageName", context.getPackageName());
            // Nested as a JSON object under "Environment", not flattened into the top level.
            obj.add("Environment", buildEnvironmentInfo(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static JsonObject buildEnvironmentInfo(Context context) {

        Object[] objArr = {context};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "5a2bfd5667a8bee2e14e0b167e6bc48c", 4611686018427387904L)) {
            return (JsonObject) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "5a2bfd5667a8bee2e14e0b167e6bc48c");
        }
        JsonObject obj = new JsonObject();
        try {
            // Requires PushGlobals.pushConfig to be set; if it is null, the exception is caught
            // and an empty object is returned.
            obj.addProperty("DeviceId", PushGlobals.pushConfig.getDeviceId());
            obj.addProperty("Mac", PushGlobals.pushConfig.getMac());
            obj.addProperty("IsDebug", Boolean.valueOf(PushGlobals.pushConfig.isDebug()));
            obj.addProperty("IsBeta", Boolean.valueOf(PushGlobals.pushConfig.isBeta(context)));
            PushConfig pushConfig = PushGlobals.pushConfig;
            // These three flags are always written as false; the pushConfig read on each preceding
            // line is not used for them.
            obj.addProperty("IsReportLocation", Boolean.FALSE);
            PushConfig pushConfig2 = PushGlobals.pushConfig;
            obj.addProperty("IsConfigFgNotification", Boolean.FALSE);
            PushConfig pushConfig3 = PushGlobals.pushConfig;
            obj.addProperty("IsConfigTaskRecorder", Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns 0 when the package lookup fails, the version name is null, it contains no digits, or
     * the joined digits exceed the int range.
     */
    public static int getAppVersionCode(Context context) {
        Object[] objArr = {context};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "50de9e3b970ac53f728199ea3b5e83e6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "50de9e3b970ac53f728199ea3b5e83e6")).intValue();
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // digits of the version name with the dots removed, e.g. "1.2.3" -> 123
            Matcher matcher = Pattern.compile("(\\d+\\.?)+").matcher(version);
            // find takes only the first digit-and-dot run. For example, "v2.10-beta" matches
            // "2.10", which becomes 210.
            if (matcher.find()) {
                return Integer.parseInt(matcher.group().replace(".", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static JSONObject toOrgJson(JsonObject obj) {
        Object[] objArr = {obj};
        Object[] objArr2 = objArr;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "230eae50990f1e0583d9b4acd8e1705c", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "230eae50990f1e0583d9b4acd8e1705c");
        }
        // A null input, or a string that org.json fails to parse, yields an empty JSONObject
        // rather than null.
        JSONObject rawJson = new JSONObject();
        if (obj != null) {
            try {
                rawJson = new JSONObject(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rawJson;
    }
}
