/*
 * Holds a focus policy's shared state: the publisher whose audio recording it can restart, the
 * stream id, and two volatile flags for whether recording is active and whether restarts are
 * allowed. Both resume() and restartAudioRecord() lead to a single publisher call, made only when
 * isRecording() is true, restarts are enabled and a publisher is attached. reset() clears the
 * recording flag, the publisher and the stream id.
 */
package com.meituan.rtmp.focus;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpLog;

public class BaseFocusPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String streamId;
    /**
     * Starts false, so no restart happens until enableRestart() is called; volatile so a change is
     * seen by the thread that later checks it.
     */
    protected volatile boolean restartEnabled;
    protected RtmpAudioPublisher audioRecorder;

    protected volatile boolean recording;

    public BaseFocusPolicy(RtmpAudioPublisher audioRecorder) {
        Object[] objArr = {audioRecorder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the call, the dispatched code runs instead and this body never
        // assigns audioRecorder.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9434d86904358e827a53b213ab703e9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9434d86904358e827a53b213ab703e9b");
            return;
        }
        this.audioRecorder = audioRecorder;
    }

    public final boolean isRecording() {
        // Below API level 29 this returns false whatever was set, so restartAudioRecord() never
        // restarts there.
        if (Build.VERSION.SDK_INT >= 29) {
            return recording;
        }
        return false;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2bfc04d614710e650496a0b376607f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2bfc04d614710e650496a0b376607f32");
            return;
        }
        restartAudioRecord();
    }

    public int getFocusType() {
        // Base value; the method is not final, so a subclass can report another type.
        return 0;
    }

    public final void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public final void restartAudioRecord() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4052bc1f0a42e517d6a89bdd2b31283a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4052bc1f0a42e517d6a89bdd2b31283a");
            return;
        }
        if (isRecording() && this.restartEnabled && this.audioRecorder != null) {
            RtmpLog.log("Q:policy:base:restart audio record");
            this.audioRecorder.restartAudioRecord(-1);
        }
    }

    public void reset() {
        this.recording = false;
        this.audioRecorder = null;
        this.streamId = null;
    }

    public void enableRestart() {
        this.restartEnabled = true;
    }

    public void disableRestart() {
        this.restartEnabled = false;
    }
}
