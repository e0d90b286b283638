/*
 * Answers a page's stop-recording call with success once the shared recorder accepts the stop, or
 * with its error code.
 */
package com.dianping.titans.js.jshandler.record;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.io.File;

public class StopRecordJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        AudioRecorder.log("StopRecordJsHandler", null);
        AudioRecorder.getInstance().stopRecord(new AudioRecorder.RecordCallback() {
            @Override
            public final void onStart() {
                jsCallback();
            }

            @Override
            public final void onFail(String errMsg, int code) {
                jsCallbackError(code, errMsg);
            }

            // Left empty because completion is delivered by the start handler's callback as the
            // KNB:recorderStop event.
            @Override
            public final void onCompleted(File file, int interruptCode, int duration) {
            }
        });
    }
}
