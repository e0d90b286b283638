/*
 * Watches, on API level 29 and later, whether the system silences this publisher's own microphone
 * recording, and hands the result to a pluggable policy and to a reporter. setCallback stores
 * tuning values and a policy code. start then builds the policy for that code through
 * createPolicy, registers one AudioRecordingCallback and enables restarts. stop unregisters that
 * callback, disables restarts and has the FocusReporter send its summary. Inside the callback, the
 * publisher's audio session id is matched against each reported recording to learn whether this
 * app is silenced and which source another app uses. Each patched entry first lets PatchProxy take
 * the call through quickRedirect, returning early when it does.
 */
package com.meituan.rtmp.focus;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.ReadyCheck;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpConfig;
import com.meituan.rtmp.RtmpLog;

import java.util.List;

public final class AudioFocusManager2 implements FocusController {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Policy codes read by createPolicy: 0 builds FocusReporter2, 1 builds RetryPolicy and 2
     * builds RetryHoldPolicy.
     */
    public static final int POLICY_SILENT = 0;
    public static final int POLICY_ACTIVE = 1;
    public static final int POLICY_MIXED = 2;
    /**
     * The constructor creates this reporter and it is not replaced here. It receives the
     * threshold, the stream id, each state change of the own recording and a final report on stop.
     */
    FocusReporter state;
    private Context appContext;
    RtmpAudioPublisher session;
    /**
     * When true, isFocusListenSupported returns false, so start, stop and release skip their work.
     */
    private boolean silenced;
    private int policyCode;
    private int minDuration;
    private int maxInterval;
    private int gapTime;
    private boolean trackSilence;
    BaseFocusPolicy policy;
    private String focusId;
    private AudioManager.AudioRecordingCallback recordingCallback;
    private AudioManager audioManager;

    /**
     * Set from isClientSilenced of this app's own recording in the callback, so it is true while
     * the system reports that recording as silenced. isAvailable returns it unchanged.
     */
    boolean focusHeld;

    public AudioFocusManager2(RtmpAudioPublisher rtmpAudioPublisher) {
        if (PatchProxy.isSupport(new Object[]{rtmpAudioPublisher}, this, quickRedirect,
                false, "c35cdf8950b68349b949a7e732088d7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rtmpAudioPublisher}, this, quickRedirect, false,
                    "c35cdf8950b68349b949a7e732088d7e");
            return;
        }
        // Until setCallback supplies a positive code, the silent policy is the one start builds.
        policyCode = POLICY_SILENT;
        focusHeld = false;
        session = rtmpAudioPublisher;

        state = new FocusReporter();
    }

    private ReadyCheck listener;

    @Override
    public void initialize(Context context, ReadyCheck listener) {
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, quickRedirect,
                false, "aed584edaa1aa018e09b82d83b7a8015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, quickRedirect, false,
                    "aed584edaa1aa018e09b82d83b7a8015");
            return;
        }
        // The application context is preferred. If it comes back null the given context is kept
        // instead, and a null argument leaves any earlier value untouched.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        if (this.appContext == null) {
            this.appContext = context;
        }
        this.listener = listener;
    }

    @Override
    public void setCallback(RtmpConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, quickRedirect,
                false, "6f9b016c4df9c4ea0e5af3aabbd7fcd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, quickRedirect, false,
                    "6f9b016c4df9c4ea0e5af3aabbd7fcd5");
            return;
        }
        if (config != null) {
            // setGapTime gets thresholdSeconds for the reporter, while updateParams gets the
            // separate gapTime used when a silent policy is built.
            setSilenced(config.silenced);
            setGapTime(config.thresholdSeconds);

            this.updateParams(config.policyCode, config.minDuration, config.maxInterval, config.gapTime, config.trackSilence);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect,
                false, "60dd8e5a93076620a7346f296fe03e80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "60dd8e5a93076620a7346f296fe03e80");
            return;
        }
        // On API 29 and later, and when not silenced, release only resumes the current policy. It
        // neither unregisters the callback nor clears any field.
        if (isFocusListenSupported()) {
            if (policy != null) {
                policy.resume();
            }
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect,
                false, "fef398e9021779a5ed4cbde77212afa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "fef398e9021779a5ed4cbde77212afa8");
            return;
        }
        // Exceptions thrown while unregistering or reporting are caught and dropped here.
        try {
            if (isFocusListenSupported()) {
                releaseRecording();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect,
                false, "33e4853a53f4b3cda549b83196cdbfd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "33e4853a53f4b3cda549b83196cdbfd6");
            return;
        }
        // As in stop, failures while building the policy or registering the callback are caught
        // and dropped.
        try {
            if (isFocusListenSupported()) {
                startRecording(appContext);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isAvailable() {
        return focusHeld;
    }

    @Override
    public void setStreamId(String streamId) {
        if (PatchProxy.isSupport(new Object[]{streamId}, this, quickRedirect,
                false, "3bb467d9dd527cac5ea43537153335bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{streamId}, this, quickRedirect, false,
                    "3bb467d9dd527cac5ea43537153335bf");
            return;
        }
        // The id is kept for the next start, which passes it to the policy only when it is
        // non-empty, and it is pushed to the reporter right away.
        this.focusId = streamId;
        FocusReporter reporter = state;
        if (reporter != null) {
            reporter.streamId = streamId;
        }
    }

    private void setGapTime(int gapTime) {
        if (PatchProxy.isSupport(new Object[]{gapTime}, this, quickRedirect,
                false, "514a6e621fb60f5abfb6ba1c9537b87d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gapTime}, this, quickRedirect, false,
                    "514a6e621fb60f5abfb6ba1c9537b87d");
            return;
        }
        // Zero or negative values are ignored, so the reporter keeps its previous threshold.
        if (gapTime <= 0) return;
        FocusReporter reporter = state;
        if (reporter != null) {
            reporter.setThresholdSeconds(gapTime);
        }
    }

    private void updateParams(int policyCode, int minDuration, int maxInterval, int gapTime, boolean trackSilence) {
        if (PatchProxy.isSupport(new Object[]{policyCode, minDuration, maxInterval, gapTime, trackSilence ? (byte) 1 : (byte) 0}, this, quickRedirect,
                false, "b94418d1659f41258f19f329cb5f358d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{policyCode, minDuration, maxInterval, gapTime, trackSilence ? (byte) 1 : (byte) 0}, this, quickRedirect, false,
                    "b94418d1659f41258f19f329cb5f358d");
            return;
        }
        // Only positive numbers overwrite stored values, so a later config cannot switch back to
        // POLICY_SILENT: after code 2, a code of 0 keeps 2. trackSilence, in contrast, is always
        // overwritten.
        if (policyCode > 0) {
            this.policyCode = policyCode;
        }
        if (minDuration > 0) {
            this.minDuration = minDuration;
        }
        if (maxInterval > 0) {
            this.maxInterval = maxInterval;
        }
        if (gapTime > 0) {
            this.gapTime = gapTime;
        }
        this.trackSilence = trackSilence;

    }


    private void setSilenced(boolean silence) {
        silenced = silence;
    }

    /**
     * 判斷是否支持焦點監聽
     */
    private boolean isFocusListenSupported() {
        // Both the recording callback and isClientSilenced need API level 29.
        return Build.VERSION.SDK_INT >= 29 && !silenced;
    }


    @RequiresApi(api = 29)
    private void startRecording(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect,
                false, "177bcfd51adc6f8910b664e1423e4dfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false,
                    "177bcfd51adc6f8910b664e1423e4dfa");
            return;
        }
        // The AudioManager is fetched here and cleared by releaseRecording, so each start after a
        // stop fetches it again.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        // New durations or gapTime only take effect when the policy code differs from the current
        // policy's type, because switchPolicy keeps an existing policy of the same type.
        switchPolicy(policyCode);

        if (policy != null && !TextUtils.isEmpty(focusId)) {
            policy.setStreamId(focusId);
        }

        // The null check keeps repeated start calls from registering a second callback.
        // releaseRecording clears the field, so the next start registers again.
        if (this.recordingCallback == null) {
            this.recordingCallback = new AudioManager.AudioRecordingCallback() {
                @Override
                public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                    super.onRecordingConfigChanged(configs);
//                    要比较 configs对应的clientAudioId是否为当前的AudioRecord对应的audioSessionId
                    int audioSessionId = getSessionId();
                    // -1 means the publisher has no audio source yet, so the whole update is
                    // skipped.
                    if (audioSessionId == -1) return;
                    boolean is_my_recording_silence = false;
                    boolean exist_cur_app_record_config = false;
                    int other_app_audio_source = -1;
                    // Example: configs holding this app's silenced session plus two other
                    // recordings with sources 1 and then 6 yield is_my_recording_silence true and
                    // other_app_audio_source 6, because only the last other entry is kept.
                    for (int i = 0; i < configs.size(); i++) {
                        AudioRecordingConfiguration configuration = configs.get(i);
                        if (configuration.getClientAudioSessionId() == audioSessionId) {
                            is_my_recording_silence = configuration.isClientSilenced();
                            RtmpLog.log("Q:self record is silenced():" + (is_my_recording_silence ? "被静音" : "有声音"));
                            focusHeld = is_my_recording_silence;
                            exist_cur_app_record_config = true;
                        } else {
                            other_app_audio_source = configuration.getClientAudioSource();
                            RtmpLog.log("Q:other app get mic:source=" + other_app_audio_source + "; slienced : " + configuration.isClientSilenced());
                        }
                    }

                    // If this app's recording is absent from the list, neither the reporter nor
                    // the policy is told, and focusHeld keeps its last value.
                    if (state != null && exist_cur_app_record_config) {
                        state.onRecordStateChanged(is_my_recording_silence, other_app_audio_source);
                    }

                    if (policy != null && exist_cur_app_record_config) {
                        policy.setRecording(is_my_recording_silence);
                    }
                }
            };
            // A null handler makes the framework deliver callbacks on the main looper.
            audioManager.registerAudioRecordingCallback(this.recordingCallback, null);
        }

        // Restarts are enabled on every start, even when the callback was already registered.
        if (policy != null) {
            policy.enableRestart();
        }


    }

    /**
     * 注意：获取的只是录音session id ，并未真正triggerAudioRecord
     */
    private int getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect,
                false, "60d901e1e8e5e8b2f4a6a293c95fba32", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "60d901e1e8e5e8b2f4a6a293c95fba32");
        }
        // The id is read from the publisher's current audio source each time the callback fires,
        // so a source created after start is still matched.
        if (session == null || session.audioSession == null || session.audioSession.audioSource == null) {
            return -1;
        }
        return session.audioSession.audioSource.getAudioSessionId();
    }

    @RequiresApi(api = 29)
    private void releaseRecording() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect,
                false, "221e8085f1a83ced6e93fc2eccdb9988", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect,
                    false, "221e8085f1a83ced6e93fc2eccdb9988");
            return;
        }
        // The callback is unregistered before the report is sent. Both references are then dropped
        // so the next start rebuilds them.
        if (audioManager != null && recordingCallback != null) {
            this.audioManager.unregisterAudioRecordingCallback(recordingCallback);
        }

        if (policy != null) {
            policy.disableRestart();
        }

        if (state != null) {
            state.reportFocusInfo();
        }

        this.recordingCallback = null;
        this.audioManager = null;
    }

    private void switchPolicy(int policyCode) {
        if (PatchProxy.isSupport(new Object[]{policyCode}, this, quickRedirect,
                false, "7a42f789feaf401ae860d434b4042f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{policyCode}, this, quickRedirect,
                    false, "7a42f789feaf401ae860d434b4042f57");
            return;
        }
        // A new policy is built when none exists or when getFocusType differs from the requested
        // code, and the old one is reset first. Example: current type 1 with requested 2 resets
        // the RetryPolicy and builds a RetryHoldPolicy.
        if (policy == null || policy.getFocusType() != policyCode) {
//            如果当前策略与请求策略不同，需要终止旧策略，重新构造新policy
            if (policy != null) {
                policy.reset();
            }
            policy = createPolicy(session, policyCode, minDuration, maxInterval, gapTime, trackSilence);
        }
    }

    /**
     * 根据策略id获取策略
     *
     * @param code 策略id
     * @return 策略
     */
    public static BaseFocusPolicy createPolicy(RtmpAudioPublisher session, int code, int minInterval, int maxInterval, int gapTime, boolean trackSilence) {
        if (PatchProxy.isSupport(new Object[]{session, code, minInterval, maxInterval, gapTime, trackSilence ? (byte) 1 : (byte) 0}, null, quickRedirect,
                true, "9a1c47e69cd4efc1a3396ccdbc73809d", 4611686018427387904L)) {
            return (BaseFocusPolicy) PatchProxy.accessDispatch(new Object[]{session, code, minInterval, maxInterval, gapTime, trackSilence ? (byte) 1 : (byte) 0}, null, quickRedirect,
                    true, "9a1c47e69cd4efc1a3396ccdbc73809d");
        }
        BaseFocusPolicy policy = null;
        RtmpLog.log("Q:policy:exec policy code:" + code);
        // minInterval receives the manager's minDuration. Codes other than 0, 1 and 2 return null,
        // after which start skips setStreamId and enableRestart.
        if (code == POLICY_ACTIVE) {
            policy = new RetryPolicy(session, minInterval, maxInterval);
        } else if (code == POLICY_SILENT) {
            policy = new FocusReporter2(session, gapTime, trackSilence);
        } else if (code == POLICY_MIXED) {
            policy = new RetryHoldPolicy(session, minInterval, maxInterval);
        }
        return policy;
    }

}
