/*
 * Bridges a page's start-recording call to the shared recorder and serves as its callback. After
 * the RECORD_AUDIO permission check it records to a .pcm file named by the current millisecond
 * time. onStart answers the JS call with success and onFail with the recorder's error code. When
 * recording ends it pushes a KNB:recorderStop event into the page with the file URL, end code and
 * seconds, and page pause or destroy stops the recording.
 */
package com.dianping.titans.js.jshandler.record;

import android.Manifest;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.MediaUtils;
import com.dianping.titans.utils.RxRequestRewriter;
import com.sankuai.meituan.android.knb.util.KnbDebug;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecordJsHandler extends BaseJsHandler implements AudioRecorder.RecordCallback {

    /**
     * Reset on each exec and set by onPause; onCompleted then reports 1 instead of the recorder's
     * code.
     */
    public boolean pause;

    @Override
    public void exec() {
        pause = false;

        // Without permission the call fails with MIC_PERMISSION_ERROR and no recording task is
        // queued.
        int permissionCheck = PermissionChecker.checkSelfPermission(jsHost().getContext(), Manifest.permission.RECORD_AUDIO);
        if (permissionCheck != PermissionChecker.PERMISSION_GRANTED) {
            jsCallbackError(AudioRecorder.MIC_PERMISSION_ERROR, "no microphone permission");
            return;
        }

        String filename = System.currentTimeMillis() + ".pcm";
        File outputFile = new File(KnbDebug.DebugHolder.INSTANCE.recordDir, filename);
        AudioRecorder.getInstance().startRecord(this, outputFile);
    }

    @Override
    public void onStart() {
        jsCallback();
    }

    @Override
    public void onCompleted(File file, int interruptCode, int duration) {
        JSONObject statusObject = new JSONObject();
        try {
            MediaUtils.MediaUrlBuilder mediaUrlBuilder = new MediaUtils.MediaUrlBuilder(Uri.fromFile(file));
            statusObject.put("fileName", mediaUrlBuilder.build());
            // After a pause the recorder reports INTERRUPT_NORMAL (0), but the flag turns it into
            // 1, which matches INTERRUPT_PAUSE.
            statusObject.put("interruptCode", pause ? 1 : interruptCode);
            statusObject.put("duration", duration);
        } catch (JSONException e) {
        }

        String data = statusObject.toString();
        AudioRecorder.log("onCompleted call js:%s", data);

        // Completion is sent as an event script rather than a callback, since the start call was
        // already answered by onStart.
        String statusJs = RxRequestRewriter.buildScript("KNB:recorderStop", data);
        jsHost().loadUrl(statusJs);
    }

    @Override
    public void onFail(String errMsg, int code) {
        jsCallbackError(code, errMsg);
    }

    @Override
    public void onPause() {
        // Set before stopping so that the later onCompleted on the worker thread sees it.
        pause = true;

        // stopRecord中会自动执行非法录音状态的判断逻辑
        AudioRecorder.getInstance().stopRecord(null);
        AudioRecorder.log("onPause", null);
    }

    @Override
    public void onDestroy() {
        AudioRecorder.log("onDestroy", null);
        // Destroy stops the recording the same way as pause, so the page gets interruptCode 1.
        onPause();
    }
}
