/*
 * Plays the voice file at "path" through the shared voice bridge, which stops any playback already
 * running, and answers success once playback has started.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

import java.io.IOException;

/**
 * "dxsdk.playVoice": Plays the voice file "path".
 */
public class PlayVoiceJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.PLAY_VOICE, PlayVoiceJsHandler.class);
    }

    @Override
    public void innerExe() {
        // When "path" is missing this call stops here.
        String path = requiredArg("path");
        if (path == null) {
            return;
        }
        try {
            // Failures while loading the file, runtime ones included, reach here as IOException
            // from the bridge.
            VoiceBridge.INSTANCE.play(path);
        } catch (IOException e) {
            jsCallbackError(ERROR_PARAM, "cannot play: " + e.getMessage());
            return;
        }
        jsCallback();
    }
}
