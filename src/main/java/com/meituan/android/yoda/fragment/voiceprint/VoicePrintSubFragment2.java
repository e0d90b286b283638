/*
 * Records the user's voice into a cache file with MediaRecorder, uploads it on one background
 * thread and passes the server's answer back on the main thread. The record button toggles: the
 * first tap starts the recorder and arms a time limit on the main-thread handler, and a second tap
 * or the time limit stops it and sends the file if it holds data. The parent
 * VoicePrintVerifyFragment, taken in onAttach, supplies the request code, action and result
 * listener. An error re-enables the button and shows its message.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.fragment.VoicePrintVerifyFragment;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Second voiceprint step: the user reads the code aloud while the button records it (at most
 * MAX_RECORD_MILLIS); the recording goes to the server and its answer to the verification's result
 * listener. "again" records anew, "cancel" ends the verification.
 */
public class VoicePrintSubFragment2 extends Fragment {
    /**
     * Delay before the time limit fires after recording starts: 10,000 ms, so a recording stops
     * and is sent after 10 seconds.
     */
    static final long MAX_RECORD_MILLIS = 10_000L;
    static final String TAG_AGAIN = "again";
    static final String TAG_CANCEL = "cancel";
    /** Form field the recording is sent under. */
    static final String FILE_KEY = "voice";

    /**
     * The time limit and both server answers run on this main-looper handler, so the views are
     * only touched on the main thread; onDestroyView clears it, dropping anything still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so uploads run one after another in the order sent; onDestroy shuts it down.
     */
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private VoicePrintVerifyFragment verifyFragment;
    private TextView tipsView;
    private Button recordButton;
    private MediaRecorder recorder;
    private File recording;
    private Runnable timeLimit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes this step sits inside VoicePrintVerifyFragment; any other parent throws
        // ClassCastException here.
        verifyFragment = (VoicePrintVerifyFragment) getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tipsView = new TextView(inflater.getContext());
        tipsView.setText(R.string.yoda_voice_user_tips1);
        recordButton = new Button(inflater.getContext());
        recordButton.setText(R.string.yoda_voice_verify_tips1);
        recordButton.setOnClickListener(FragmentClickListener.create(this));
        Button again = new Button(inflater.getContext());
        again.setText(R.string.yoda_voice_user_tips2_convenient);
        again.setOnClickListener(FragmentTagClickListener.create(this, TAG_AGAIN));
        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.yoda_voice_user_tips3_inconvenient);
        cancel.setOnClickListener(FragmentTagClickListener.create(this, TAG_CANCEL));
        root.addView(tipsView);
        root.addView(recordButton);
        root.addView(again);
        root.addView(cancel);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Releases the microphone and cancels the time limit before the view goes away.
        stopRecorder();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running upload, and queued uploads never start.
        uploader.shutdownNow();
        super.onDestroy();
    }

    private boolean startRecorder() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // A fresh file name from the current time, so one recording does not write over another.
        recording = new File(context.getCacheDir(), "yoda_voice_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            stopRecorder();
            return false;
        }
    }

    /** Stops the recording; true when there is one to send. */
    private boolean stopRecorder() {
        // Cancels the pending time limit so it cannot stop a later recording.
        if (timeLimit != null) {
            handler.removeCallbacks(timeLimit);
            timeLimit = null;
        }
        if (recorder == null) {
            return false;
        }
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as a stop right after start; the recording then counts as nothing to send.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // An empty file also counts as nothing to send.
        return recorded && recording != null && recording.length() > 0;
    }

    private void send() {
        // Captures the file now, so a new recording that replaces the field cannot change what
        // gets uploaded.
        final File file = recording;
        if (verifyFragment == null || file == null) {
            return;
        }
        // The button stays disabled until an error or a tag click re-enables it.
        recordButton.setEnabled(false);
        tipsView.setText(R.string.yoda_voice_query_code);
        final String requestCode = verifyFragment.getVerifyRequestCode();
        final String action = verifyFragment.getAction();
        final RequestCallback callback = new RequestCallback(this);
        // The request runs off the main thread, and the file is deleted once sendRequest returns.
        uploader.execute(() -> {
            YodaNetworkClient.getInstance().sendRequest(VoicePrintSubFragment2.class.getSimpleName(), YodaConstants.NO_VALUE,
                    action, requestCode, "0", file, FILE_KEY, new HashMap<String, String>(), callback);
            file.delete();
        });
    }

    /** The record button: starts the recording, or stops it and sends it. */
    public static void handleClick(VoicePrintSubFragment2 fragment, View view) {
        // A null recorder means idle: this tap starts a recording; otherwise it stops the current
        // one and sends it if stopRecorder reports data.
        if (fragment.recorder == null) {
            if (fragment.startRecorder()) {
                fragment.tipsView.setText(R.string.yoda_voice_verify_tips1);
                fragment.timeLimit = FragmentRunnable.create(fragment);
                fragment.handler.postDelayed(fragment.timeLimit, MAX_RECORD_MILLIS);
            } else {
                fragment.tipsView.setText(R.string.yoda_voice_verify_permission_request_message);
            }
        } else if (fragment.stopRecorder()) {
            fragment.send();
        }
    }

    /** The time limit (FragmentRunnable): the recording stops and is sent. */
    public static void handleDelayedTask(VoicePrintSubFragment2 fragment) {
        // Cleared first, because this runnable is the one running, so stopRecorder has nothing
        // left to remove.
        fragment.timeLimit = null;
        if (fragment.stopRecorder()) {
            fragment.send();
        }
    }

    /** "again": drops the recording; "cancel": the verification ends, the result listener hears the cancel. */
    public static void handleTagClick(VoicePrintSubFragment2 fragment, String tag, View view) {
        // Both tags drop any recording in progress unsent and reset the button and tips.
        fragment.stopRecorder();
        fragment.recordButton.setEnabled(true);
        fragment.tipsView.setText(R.string.yoda_voice_user_tips1);
        // A cancel reaches the listener only when the parent and its result listener both exist.
        if (TAG_CANCEL.equals(tag) && fragment.verifyFragment != null && fragment.verifyFragment.resultListener != null) {
            fragment.verifyFragment.resultListener.onCancel(fragment.verifyFragment.getVerifyRequestCode());
        }
    }

    /** The server's answer to the recording, handed over on the main thread. */
    public static final class RequestCallback implements DetectionCallback<YodaResult> {
        private final VoicePrintSubFragment2 fragment;

        RequestCallback(VoicePrintSubFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String requestCode, YodaResult result) {
            // The answer target is looked up when this runs on the main thread, so a parent
            // without a result listener drops the answer.
            fragment.handler.post(() -> {
                DetectionCallback<YodaResult> answer = fragment.verifyFragment == null ? null : fragment.verifyFragment.answer();
                if (answer != null) {
                    answer.onSuccess(requestCode, result);
                }
            });
        }

        @Override
        public void onError(String requestCode, Error error) {
            // Posted to the main thread like a success, because handling it changes the views.
            fragment.handler.post(ErrorCallbackRunnable.create(this, error));
        }

        /** The recording did not go through: the user may record again; the message shows in the tips. */
        public static void handleError(RequestCallback callback, Error error) {
            VoicePrintSubFragment2 fragment = callback.fragment;
            // Nothing to update when the view was never created.
            if (fragment.tipsView == null) {
                return;
            }
            fragment.recordButton.setEnabled(true);
            // The server's message wins; otherwise the first tip shows again.
            if (error != null && error.message != null) {
                fragment.tipsView.setText(error.message);
            } else {
                fragment.tipsView.setText(R.string.yoda_voice_user_tips1);
            }
        }
    }
}
