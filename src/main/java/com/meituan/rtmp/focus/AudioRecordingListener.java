/*
 * Receives AudioManager recording-configuration updates and splits them into the own session,
 * matched by the session id read from AudioFocusManager, and everyone else. It hands changes in
 * silence or session to scheduleSilenceCheck. When the own session is silenced while another
 * client records unsilenced, it calls onOtherAppFocused. It writes the manager's recordSilenced
 * and sessionId fields directly, so the next update compares against them.
 */
package com.meituan.rtmp.focus;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.RtmpLog;

import java.util.List;

/**
 * 监听其它应用使用录音设备的状态
 */
final class AudioRecordingListener extends AudioManager.AudioRecordingCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AudioFocusManager manager;

    AudioRecordingListener(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, changeQuickRedirect, false, "3beded8e9a16eb4e10b6f28e85b85d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configs}, this, changeQuickRedirect, false, "3beded8e9a16eb4e10b6f28e85b85d21");
            return;
        }
        super.onRecordingConfigChanged(configs);
        // Read fresh on each update, because the recorder may have been restarted with a new
        // session since the last one.
        int curSessionId = manager.readAudioSessionId();
        //其它应用的录制源
        int otherFocusedSource = -1;
        int otherSessionId = -1;
        boolean isAudioSilenced = false;
        // With no own session (-1), entries are only logged and manager.sessionId is left
        // unchanged.
        if (curSessionId != -1) {
            for (int i = 0; i < configs.size(); i++) {
                AudioRecordingConfiguration config = configs.get(i);
                int sessionId = config.getClientAudioSessionId();
                if (sessionId == curSessionId) {
                    isAudioSilenced = config.isClientSilenced();
                    RtmpLog.log("Q:self record is silenced():" + (isAudioSilenced ? "被静音" : "有声音"));
                    // manager.sessionId still holds the previous update's value here, since it is
                    // only overwritten after the loop. That lets a restarted session be flagged as
                    // changed.
                    if (manager.sessionId != curSessionId || isAudioSilenced != manager.recordSilenced) {
                        //静音状态或录音会话变化
                        manager.scheduleSilenceCheck(isAudioSilenced, (manager.sessionId != curSessionId));
                    }
                    // Stored even when unchanged, so the next update compares against the latest
                    // state.
                    manager.recordSilenced = isAudioSilenced;
                } else {
                    int audioSource = config.getClientAudioSource();
                    // Only unsilenced foreign clients count as holders of the mic. If several
                    // qualify, the last one in the list wins.
                    if (!config.isClientSilenced()) {
                        otherFocusedSource = audioSource;
                        otherSessionId = sessionId;
                    }
                    RtmpLog.log("Q:other app get mic:source=" + audioSource + "; slienced : " + config.isClientSilenced());
                }
            }
            //其它App获得焦点
            if (otherFocusedSource != -1 && isAudioSilenced) {
                // Needs both conditions: if the own session is absent from the list,
                // isAudioSilenced stays false and no grab is handled.
                int curAudioResource = manager.readAudioResource();
                manager.onOtherAppFocused(otherFocusedSource, curAudioResource);
            }
            // Updated after handling, so onOtherAppFocused and scheduleSilenceCheck saw the old id
            // during this pass.
            manager.sessionId = curSessionId;
        } else {
            for (int i = 0; i < configs.size(); i++) {
                AudioRecordingConfiguration config = configs.get(i);
                RtmpLog.log("Q:all other app get mic:source=" + config.getClientAudioSource() + "; slienced : " + config.isClientSilenced());
            }
        }
        RtmpLog.log("Q:onRecordingConfigChanged~~~~ ,"
                + " curSessionId : " + curSessionId
                + ", configSize : " + configs.size()
                + ", otherSessionId : " + otherSessionId
                + ", otherFocusedSource: " + otherFocusedSource);
    }
}
