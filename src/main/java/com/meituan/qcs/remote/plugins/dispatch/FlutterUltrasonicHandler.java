/*
 * Serves six method names that arrive over a bridge under the service name "QcsrService". Each
 * name is routed to the ultrasonic receiver singleton ReceiverProxy2 or to XVoiceManager. register
 * builds one instance and adds it to ServiceBridge, b lists the names it answers, and a(String,
 * Map, e) dispatches on the name without regard to case. Every matched branch passes a value to
 * result.a: null in all cases except getRecordingVoiceId, which passes a map held by the instance
 * and reused between calls.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.xvoice.XVoiceManager;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.ultrasonic.receiver.ReceiverProxy2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlutterUltrasonicHandler implements xservicekit.handler.c_2<Map<String, Object>> {

    /**
     * When PatchProxy.isSupport accepts this redirect for a method, the call goes to
     * PatchProxy.accessDispatch and that method's own body is skipped; each method below starts
     * with this check.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "Flutter-MethodChannel-UploadException";
    /**
     * Created once per handler and handed out by every getRecordingVoiceId reply, so each such
     * call overwrites the voiceId entry of the same map rather than building a new one.
     */
    private Map<String, Object> mResultMap;

    public FlutterUltrasonicHandler() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6ef6da05e3ebd0af6fd7afa9070082f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6ef6da05e3ebd0af6fd7afa9070082f");
            return;
        }
        mResultMap = new HashMap<>();
    }

    @Override
    public boolean a(String name, Map data, xservicekit.handler.e<Map<String, Object>> result) {
        if (PatchProxy.isSupport(new Object[]{name, data, result}, this, patchRedirect, false, "66e91c0144d7252e4127cf012c428f08", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name, data, result}, this, patchRedirect, false, "66e91c0144d7252e4127cf012c428f08")).booleanValue();
        }
        Logger.trace(TAG, "name:" + name);
        // Names compare with equalsIgnoreCase, so "STARTPARSE" also matches; a name outside the
        // six branches is only logged, nothing is passed to result, and the method still returns
        // true.
        if ("startParse".equalsIgnoreCase(name)) {
            ReceiverProxy2.getInstance().flushPending();
            result.a(null);
        } else if ("stopParse".equalsIgnoreCase(name)) {
            ReceiverProxy2.getInstance().startRecording();
            result.a(null);
        } else if ("setHashKey".equalsIgnoreCase(name)) {
            // The cast throws ClassCastException if "key" maps to a non-String value, and a null
            // data map throws NullPointerException; a missing key gives null, which goes on to
            // setHashKey as is.
            String key = (String) data.get("key");
            ReceiverProxy2.getInstance().setHashKey(key);
            result.a(null);
        } else if ("reporStartTripTime".equalsIgnoreCase(name)) {
            ReceiverProxy2.getInstance().markStartTime();
            result.a(null);
        } else if ("getRecordingVoiceId".equalsIgnoreCase(name)) {
            String voiceId = XVoiceManager.getInstance().getCurrentVoiceId();
            mResultMap.put("voiceId", voiceId);
            result.a(mResultMap);
        } else if ("setUltrasonicSampleRate".equalsIgnoreCase(name)) {
            // Accepts the name but ignores data and leaves the receiver untouched.
            result.a(null);
        }
        return true;
    }

    /**
     * Stored by a(Object) and returned by a(); nothing else in the class reads it.
     */
    private Object value;

    @Override
    public Object a() {
        return value;
    }

    @Override
    public void a(Object value) {
        this.value = value;
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "14972817c9b68c314404fa823c5e1165", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "14972817c9b68c314404fa823c5e1165");
        }
        // A fresh list on each call, naming the same six cases that a(String, Map, e) tests,
        // including the spelling "reporStartTripTime"; adding a branch there needs a matching
        // entry here.
        List<String> list = new ArrayList<>();
        list.add("startParse");
        list.add("stopParse");
        list.add("setHashKey");
        list.add("reporStartTripTime");
        list.add("getRecordingVoiceId");
        list.add("setUltrasonicSampleRate");
        return list;
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "92e05418104af2348e84c63d3162a2e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "92e05418104af2348e84c63d3162a2e5");
            return;
        }
        ServiceBridge.getInstance().addHandler(new FlutterUltrasonicHandler());
    }

    @Override
    public String c() {
        return "QcsrService";
    }
}
