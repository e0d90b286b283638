/*
 * Reacts when other apps take the microphone away from an RtmpAudioPublisher by restarting its
 * recording with the VOICE_COMMUNICATION source. On Android 10 and later, initialize creates a
 * main-looper handler and registers an AudioRecordingListener built around this manager.
 * onOtherAppFocused and scheduleSilenceCheck post DowngradeTask and CallStateCheckTask on that
 * handler. Grab and downgrade counters live in package-private fields and are cleared when the
 * stream id changes. Limits come from RtmpConfig through setCallback, and each event goes to a
 * FocusReporter tagged with the current stream id.
 */
package com.meituan.rtmp.focus;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.ReadyCheck;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpConfig;

public final class AudioFocusManager implements FocusController {
    /**
     * Read by each PatchProxy check below; when a patch is installed for that method, the call is
     * dispatched to it and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used whenever the config gives no positive micMaxDowngradeCount, so three counted grabs are
     * tolerated before the permanent switch.
     */
    private static final int DEFAULT_MAX_DOWNGRADE = 3;
    /**
     * Used whenever the config gives no positive micRegainDelaySeconds; it becomes 30000 ms in
     * postDelayed.
     */
    private static final int DEFAULT_DELAY_SECONDS = 30;
    /**
     * Returned by readAudioSessionId when the owner has no audio source to ask.
     */
    private static final int INVALID_SESSION_ID = -1;
    RtmpAudioPublisher owner;
    FocusReporter reporter;
    /**
     * Created only in initialize on API 29 and later; the posting paths below rely on it existing.
     */
    Handler handler;
    //当前录音是否被静音
    boolean recordSilenced;
    //录音状态检测
    private ReadyCheck recordState;
    //缓存最近一次的录音sessionId
    int sessionId;
    //最大降级次数
    int maxDowngradeCount;
    //被抢次数
    int micGrabedCount;
    //多长时间才抢回麦克风，默认30秒
    int focusDelaySeconds;
    //降级次数
    int downgradeCount;
    /**
     * Created on first use and reused, so removeCallbacks can cancel an earlier post of the same
     * object.
     */
    Runnable silenceCheckTask;
    Runnable downgradeTask;
    private Context context;
    /**
     * Fetched lazily on the first isInCall call and then cached.
     */
    private TelephonyManager telephonyManager;
    /**
     * Previous stream id, compared in setStreamId to decide whether the counters start over.
     */
    private String streamId;

    public AudioFocusManager(RtmpAudioPublisher owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, "2d0d7b00a665da1c53a016837d7a37cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, "2d0d7b00a665da1c53a016837d7a37cc");
            return;
        }
        // Defaults hold until setCallback supplies a config; both counters start at zero.
        maxDowngradeCount = DEFAULT_MAX_DOWNGRADE;
        micGrabedCount = 0;
        focusDelaySeconds = DEFAULT_DELAY_SECONDS;
        downgradeCount = 0;
        this.owner = owner;
        this.reporter = new FocusReporter();
    }

    @Override
    public final void initialize(Context context, ReadyCheck recordState) {
        if (PatchProxy.isSupport(new Object[]{context, recordState}, this, changeQuickRedirect, false, "edd60dbfeb46f3400266a2a63c5b81d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, recordState}, this, changeQuickRedirect, false, "edd60dbfeb46f3400266a2a63c5b81d9");
            return;
        }
        // The application context is preferred so the manager does not hold an activity; if
        // getApplicationContext returns null, the passed context is kept instead.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        if (this.context == null) {
            this.context = context;
        }

        // Recording callbacks need API 29 (Q), so on older devices no handler or listener exists.
        if (Build.VERSION.SDK_INT >= 29) {
            handler = new Handler(Looper.getMainLooper());
            registerRecordingCallback();
        }
        //记录录制对象
        this.recordState = recordState;
    }

    @Override
    public final void setCallback(RtmpConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "637f2ad369af27c622c97dd6801ebd6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "637f2ad369af27c622c97dd6801ebd6e");
            return;
        }
        if (config != null) {
            // Non-positive values fall back to the defaults: a micMaxDowngradeCount of 0 gives 3,
            // and 5 gives 5. A null config leaves the current limits unchanged.
            maxDowngradeCount = config.micMaxDowngradeCount > 0 ? config.micMaxDowngradeCount : DEFAULT_MAX_DOWNGRADE;
            focusDelaySeconds = config.micRegainDelaySeconds > 0 ? config.micRegainDelaySeconds : DEFAULT_DELAY_SECONDS;
        }
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44bb0e8bcfc92643c9334d1bc7f5c19e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44bb0e8bcfc92643c9334d1bc7f5c19e");
            return;
        }
    }

    @Override
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29fb6afbfbee101032b249c52c7c1327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29fb6afbfbee101032b249c52c7c1327");
            return;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isAvailable() {
        // Returns the recordSilenced field exactly as it is stored.
        return recordSilenced;
    }

    @Override
    public final void setStreamId(String streamId) {
        if (PatchProxy.isSupport(new Object[]{streamId}, this, changeQuickRedirect, false, "b2eff4a30acb5513f61068fffc9e9eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{streamId}, this, changeQuickRedirect, false, "b2eff4a30acb5513f61068fffc9e9eba");
            return;
        }
        // The reporter always takes the new id, even when it equals the old one.
        reporter.streamId = streamId;
        // Counters reset when there was no previous id or the id differs. For example, "a" then
        // "a" keeps the counts, "a" then "b" clears them, and "a" then null also clears them.
        if (TextUtils.isEmpty(this.streamId) || !this.streamId.equals(streamId)) {
            micGrabedCount = 0; //更换流id清空次数
            downgradeCount = 0; //降级次数清空
        }
        this.streamId = streamId;
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void registerRecordingCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3da64e1f45c608573f97e6bb40d79bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3da64e1f45c608573f97e6bb40d79bf");
            return;
        }
        // A null handler argument makes Android deliver recording callbacks on the main looper.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioRecordingListener listener = new AudioRecordingListener(this);
        if (audioManager != null) {
            audioManager.registerAudioRecordingCallback(listener, null);
        } else {
            // Without an audio service no listener is registered, so only this report records the
            // failure.
            reporter.reportRegisterCallbackError();
        }
    }

    void onOtherAppFocused(int focusedSource, int curAudioResource) {
        if (PatchProxy.isSupport(new Object[]{focusedSource, curAudioResource}, this, changeQuickRedirect, false, "78e18df0dc9bacd2679637701b464cab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{focusedSource, curAudioResource}, this, changeQuickRedirect, false, "78e18df0dc9bacd2679637701b464cab");
            return;
        }
        //取消静音检测
        handler.removeCallbacks(silenceCheckTask);
        // Reported before the call check, so grabs during a phone call are still logged, with the
        // count as it was before this event.
        reporter.reportOtherAppFocused(focusedSource, curAudioResource, isBackground(), micGrabedCount);
        if (isInCall()) { //通话中不做降级
            return;
        }
        // Only grabs that happen while recording from MIC are counted. After the switch to
        // VOICE_COMMUNICATION, further grabs do not raise the count.
        if (curAudioResource == MediaRecorder.AudioSource.MIC) {
            micGrabedCount++;
        }
        //抢回麦进行降级处理
        if (micGrabedCount > maxDowngradeCount) {
            //超过最大次数，直接切换录音源
            if (owner != null) {
                // With the default limit of 3, the fourth counted grab makes micGrabedCount 4 > 3.
                // The source is then switched with no switch back scheduled, and the final true
                // marks this as the over-limit case.
                boolean result = owner.restartAudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                reporter.reportGrabFocus(focusedSource, curAudioResource, MediaRecorder.AudioSource.VOICE_COMMUNICATION, result, true);
            }
        } else {
            // Only these three competing sources trigger a temporary switch; any other
            // focusedSource leaves the recording as it is.
            switch (focusedSource) {
                case MediaRecorder.AudioSource.MIC:
                case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                    if (owner != null) {
                        boolean result = owner.restartAudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                        reporter.reportGrabFocus(focusedSource, curAudioResource, MediaRecorder.AudioSource.VOICE_COMMUNICATION, result, false);
                        if (downgradeTask == null) {
                            downgradeTask = new DowngradeTask(this);
                        }
                        // The same task object is reused; any earlier post is removed first,
                        // so only one switch back to MIC is pending.
                        handler.removeCallbacks(downgradeTask);
                        // The delay is in milliseconds, so 30 seconds becomes 30000; a new grab
                        // before it fires restarts the full wait.
                        handler.postDelayed(downgradeTask, focusDelaySeconds * 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * isRecordSilenced starts or stops the delayed call-state check, and isAudioSessionChanged
     * decides whether the end of a silence is reported.
     */
    void scheduleSilenceCheck(boolean isRecordSilenced, boolean isAudioSessionChanged) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isRecordSilenced ? (byte) 1 : 0), Byte.valueOf(isAudioSessionChanged ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "c9584b574c23597074c9e0b203273f24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isRecordSilenced ? (byte) 1 : 0), Byte.valueOf(isAudioSessionChanged ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "c9584b574c23597074c9e0b203273f24");
            return;
        }
        if (isRecordSilenced) { //开始被静音了，延迟检测是不是通话导致的
            if (silenceCheckTask == null) {
                silenceCheckTask = new CallStateCheckTask(this);
            }
            handler.removeCallbacks(silenceCheckTask);
            // The 500 ms wait restarts on each new silence event, so a burst of events leads to
            // one check.
            handler.postDelayed(silenceCheckTask, 500);
        } else {
            //静音解除，录音会话未变化时上报
            handler.removeCallbacks(silenceCheckTask);
            // An unchanged session that comes back from silence is reported as scrambled; a
            // changed session is not reported.
            if (!isAudioSessionChanged) {
                reporter.reportScrambled();
            }
        }
    }

    final boolean isBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22a8f360ed655e819aeb39bcc7e7baee", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22a8f360ed655e819aeb39bcc7e7baee");
        }
        // True only when a ReadyCheck was given in initialize and it reports ready.
        return recordState != null && recordState.isReady();
    }

    final boolean isInCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dab1d63199e82cda32eb2b1088075a6", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dab1d63199e82cda32eb2b1088075a6");
        }
        if (telephonyManager == null) {
            // If the telephony service is missing, the field stays null and the device counts as
            // not in a call.
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        // Both ringing and off-hook states count as being in a call, so no downgrade happens in
        // either.
        return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    int readAudioSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "631b7d047d49f159478940c11c863e3f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "631b7d047d49f159478940c11c863e3f");
        }
        // Each link in the chain is null-checked, and a missing link yields INVALID_SESSION_ID.
        return owner != null && owner.audioSession != null && owner.audioSession.audioSource != null
                ? owner.audioSession.audioSource.getAudioSessionId() : INVALID_SESSION_ID;
    }

    int readAudioResource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e58a0cc8d0abe352668a54f12be1b3e5", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e58a0cc8d0abe352668a54f12be1b3e5");
        }
        // Same null chain as readAudioSessionId, with -1 returned when no audio source is present.
        return owner != null && owner.audioSession != null && owner.audioSession.audioSource != null
                ? owner.audioSession.audioSource.getAudioResource() : -1;
    }

}
