package com.sankuai.xm.imui.common.panel.plugin;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sankuai.xm.base.util.PermissionUtils;
import com.sankuai.xm.base.voicemail.VoiceMailManager;
import com.sankuai.xm.base.voicemail.VoiceMessage;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.imui.common.util.MessageUtils;

/**
 * The voice input of a send panel: pressed, it records (VoiceMailManager, into the IM voice
 * folder); let go on it, the recording is sent as a voice message; slid away from, it is dropped.
 */
public class VoicePlugin extends Plugin {
    private boolean reverse;
    private VoiceMessage recording;

    public VoicePlugin(Context context) {
        super(context);
    }

    public VoicePlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoicePlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getPluginName() {
        return "Voice";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VoiceMailManager voice = VoiceMailManager.getInstance();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 2: the IM client's voice folder
            voice.setup(getContext(), IMClient.getInstance().getFileDir(2), 60000);
            recording = new VoiceMessage();
            if (voice.startRecording(recording) == 2) {
                recording = null;
                PermissionUtils.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, null);
            }
        } else if (recording != null && action == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getY() >= 0 && event.getX() < getWidth() && event.getY() < getHeight()) {
            voice.stopRecording();
            if (recording.path != null && recording.duration > 0 && getSendPanel() != null) {
                AudioMessage message = new AudioMessage();
                message.setMsgType(MessageUtils.TYPE_VOICE);
                message.path = recording.path;
                getSendPanel().send(message);
            }
            recording = null;
        } else if (recording != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            voice.cancelRecording();
            recording = null;
        }
        setSelected(recording != null);
        return true;
    }

    /** True: the voice button stands at the other end of the input bar. */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isReverse() {
        return reverse;
    }
}
