/*
 * Subscribes to Horn configuration types and delivers their JSON to a HornValueCallback. register
 * wraps the caller's callback in a HornChangeListener and registers it with Horn, together with
 * device and app parameters from buildParams. Each later change comes back through that listener
 * into dispatchCallback, which passes on only enabled changes and merely logs the rest. Apart from
 * the static quickRedirect, the class keeps no state of its own, so registering the same type
 * twice creates two independent listeners.
 */
package com.meituan.qcs.js.core.file;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.js.core.tools.StringUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.util.HashMap;
import java.util.Map;

public final class JsFileHornRegistry {
    /**
     * Shared log tag for the trace line in register and the debug line in dispatchCallback.
     */
    private static final String TAG = StringUtils.safeString("JSFileHorn");

    public static ChangeQuickRedirect quickRedirect;

    public void register(@NonNull Context context, @NonNull String hornType, @NonNull HornValueCallback hornCallback) {
        Object[] objArr = new Object[3];
        objArr[0] = context;
        objArr[1] = hornType;
        objArr[2] = hornCallback;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "656ff715e1c38fd911e57a9b2456035d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "656ff715e1c38fd911e57a9b2456035d");
        } else if (TextUtils.isEmpty(hornType)) {
        } else {
            Logger.trace(TAG, "register horn:" + hornType);
            com.meituan.android.common.horn.HornCallback callback = HornChangeListener.create(hornType, hornCallback);
            // buildParams runs on every registration, so the parameters reflect device and app
            // state at that moment. A null context yields a null map, which is passed on as it is.
            Horn.register(hornType, callback, buildParams(context));
        }
    }

    // Query parameters describing the device and app, sent along with the Horn registration
    private Map<String, Object> buildParams(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f42653a36f8fba8add7a9b7e13680be2", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f42653a36f8fba8add7a9b7e13680be2");
        } else if (context == null) {
            return null;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("platform", "Android");
            map.put("device_id", UuidManager.getInstance().getUuid(context));
            map.put("device_model", Build.MODEL);
            map.put("platformVersion", Build.VERSION.RELEASE);
            // getAppInfo's result is used without a null check, so JsManager must hold its AppInfo
            // before register is called with a non-null context.
            JsManager.AppInfo appInfo = JsManager.getInstance().getAppInfo();
            map.put("cityId", appInfo.getToken());
            map.put("driver_id", appInfo.getUserId());
            map.put("appType", appInfo.getAppVersion());
            map.put("appVersion", appInfo.getChannel());
            map.put("mtId", appInfo.getDeviceId());
            map.put("vendor", appInfo.getPlatform());
            return map;
        }
    }

    /**
     * Receives the raw JSON of one Horn type. The value may be null or empty, because
     * dispatchCallback forwards it without checking.
     */
    public interface HornValueCallback {
        void onValue(@Nullable String hornJson);
    }

    public static void dispatchCallback(String hornType, HornValueCallback callback, boolean enable, String value) {
        Object[] objArr = new Object[4];
        objArr[0] = hornType;
        objArr[1] = callback;
        objArr[2] = Byte.valueOf(enable ? (byte) 1 : (byte) 0);
        objArr[3] = value;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f28ac7cf7c30642cc7a0b92817ac638c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f28ac7cf7c30642cc7a0b92817ac638c");
            return;
        }
        // empty only feeds the log line and does not block delivery, so an enabled change with an
        // empty value still reaches onValue.
        boolean empty = TextUtils.isEmpty(value);
        Logger.debug(TAG, "horn callback ---  hornType:" + hornType + "; enable:" + enable + ";empty:" + empty);
        // When enable is false the callback is not called at all. The caller therefore never
        // receives null as a signal that the type was disabled; it simply hears nothing for that
        // change.
        if (enable) {
            callback.onValue(value);
        }
    }
}
