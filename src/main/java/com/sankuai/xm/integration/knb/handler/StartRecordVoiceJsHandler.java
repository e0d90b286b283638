/*
 * Starts a voice recording into "path" through the shared voice bridge, which first stops any
 * recording already running and caps the length at its maximum duration.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.io.IOException;

/**
 * "dxsdk.startAudioRecord": Starts recording a voice message into "path".
 */
public class StartRecordVoiceJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.START_AUDIO_RECORD, StartRecordVoiceJsHandler.class);
    }

    @Override
    public void innerExe() {
        // When "path" is missing this call stops here.
        String path = requiredArg("path");
        if (path == null) {
            return;
        }
        try {
            VoiceBridge.INSTANCE.startRecord(path);
        } catch (IOException e) {
            // Recording failures are reported as unsupported, unlike playback failures, which are
            // reported as parameter errors.
            jsCallbackError(ERROR_UNSUPPORTED, "cannot record: " + e.getMessage());
            return;
        }
        jsCallback();
    }
}
