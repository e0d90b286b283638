package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.recordAmplitude": Answers the loudest level of the recording since the last call ("amplitude").
 */
public class GetAudioAmplitudeJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.RECORD_AMPLITUDE, GetAudioAmplitudeJsHandler.class);
    }

    @Override
    public void innerExe() {
        jsCallback("amplitude", VoiceBridge.INSTANCE.getAmplitude());
    }
}
