package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.recordDuration": Sets the longest recording in milliseconds ("duration"; 0 or less: the default); answers the one in force.
 */
public class AudioMaxDurationJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.RECORD_DURATION, AudioMaxDurationJsHandler.class);
    }

    @Override
    public void innerExe() {
        int duration = args().optInt("duration", 0);
        VoiceBridge.INSTANCE.setMaxDuration(duration);
        jsCallback("duration", VoiceBridge.INSTANCE.getMaxDuration());
    }
}
