/*
 * Stops the shared voice bridge's recording and answers its file path and duration, or an error
 * when no recording was running.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "dxsdk.stopAudioRecord": Stops the recording; answers its file ("path") and length in milliseconds ("duration").
 */
public class StopRecordVoiceJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.STOP_AUDIO_RECORD, StopRecordVoiceJsHandler.class);
    }

    @Override
    public void innerExe() {
        // The bridge returns null when nothing records; otherwise the path is at index 0 and the
        // elapsed milliseconds, as a Long, at index 1.
        Object[] result = VoiceBridge.INSTANCE.stopRecord();
        if (result == null) {
            jsCallbackError(ERROR_PARAM, "no recording");
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("path", result[0]);
            // The duration is wall-clock time from the start to this stop call: started at 1000
            // and stopped at 4500 gives 3500, even if the recorder stopped itself earlier at its
            // maximum.
            answer.put("duration", result[1]);
        } catch (JSONException e) {
            jsCallbackError(ERROR_PARAM, e.getMessage());
            return;
        }
        // Both fields go back in one JSON object rather than as single key-value answers.
        jsCallback(answer);
    }
}
