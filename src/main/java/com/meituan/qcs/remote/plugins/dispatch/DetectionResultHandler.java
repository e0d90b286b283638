/*
 * Answers a "detectionResult" request with the status string from DetectionPollingService. The
 * action name and map are ignored, so every call goes through queryDetectionResult. That method
 * looks the service up again on each call instead of keeping it in a field. When the service is
 * absent, it falls back to an empty string.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class DetectionResultHandler implements c_2<String> {
    public static ChangeQuickRedirect patchRedirect;

    public static void registerDetectionResultHandler() {
        ServiceBridge.getInstance().addHandler(new DetectionResultHandler());
    }

    @Override
    public final boolean a(String action,
                     Map map,
                     e<String> resultCallback) {

        queryDetectionResult(resultCallback);

        return true;
    }

    private void queryDetectionResult(e<String> resultCallback) {
        // Starts as "" so the callback still gets a String when no service is registered.
        String resultMap = "";
        DetectionPollingService detectionPollingService = ServiceLocator.getDefaultService(DetectionPollingService.class);
        if(detectionPollingService!=null) {
            resultMap = detectionPollingService.getStatus();
        }

        // Unlike the other two handlers, this one checks the callback for null, so a null callback
        // does not throw.
        if(resultCallback !=null) {
            resultCallback.a(resultMap);
        }

    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object payload) {

    }

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final List<String> b() {
        List<String> channels = new ArrayList<>();
        channels.add("detectionResult");
        return channels;
    }
}
