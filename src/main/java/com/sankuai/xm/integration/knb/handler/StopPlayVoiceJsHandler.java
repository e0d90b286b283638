/*
 * Stops playback in the shared voice bridge and answers whether anything was playing.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

/**
 * "dxsdk.stopPlayVoice": Stops the voice playing; answers whether one was ("stopped").
 */
public class StopPlayVoiceJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.STOP_PLAY_VOICE, StopPlayVoiceJsHandler.class);
    }

    @Override
    public void innerExe() {
        // A playback that finished by itself was already released by the bridge, so stopping
        // afterwards answers false.
        jsCallback("stopped", VoiceBridge.INSTANCE.stopPlay());
    }
}
