/*
 * Wraps one shared voice recorder in a lazily created singleton and checks arguments and
 * permission before handing calls to it. A caller gets the manager with getInstance and calls
 * setup with a context, a directory and a time limit. It then starts a recording and ends it with
 * stopRecording or cancelRecording, and plays files with play. setup stores the context and
 * directory that startRecording later reads, so recording needs setup first. releaseInstance frees
 * the recorder and drops the singleton, so the next getInstance builds a fresh manager that must
 * be set up again.
 */
package com.sankuai.xm.base.voicemail;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class VoiceMailManager {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private VoiceRecorder recorder;
    private String recordDir;
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed manager once the
     * reference is non-null.
     */
    private static volatile VoiceMailManager instance = null;

    /**
     * Starts with no context and no directory; the recorder is built here, so each manager owns
     * one recorder, which releaseInstance later releases.
     */
    public VoiceMailManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a Robust hot patch is installed for this method, PatchProxy runs it instead and the
        // body below is skipped; every method here begins with this same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cd3f994d2337b92675b56a6e4672041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cd3f994d2337b92675b56a6e4672041");
            return;
        }
        this.context = null;
        this.recorder = new VoiceRecorder(60000);
    }

    public static VoiceMailManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "087fe1c0caf7e1a48a2f72145ac4e41b", 4611686018427387904L)) {
            return (VoiceMailManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "087fe1c0caf7e1a48a2f72145ac4e41b");
        }
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (VoiceMailManager.class) {
                if (instance == null) {
                    instance = new VoiceMailManager();
                }
            }
        }
        return instance;
    }

    public static void releaseInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "873e556a47d55a0520789621ac2a053c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "873e556a47d55a0520789621ac2a053c");
            return;
        }
        // Reads the static field once into a local so the null check and the release act on the
        // same manager.
        VoiceMailManager voiceMailManager = instance;
        if (voiceMailManager != null) {
            VoiceRecorder voiceRecorder = voiceMailManager.recorder;
            if (voiceRecorder != null) {
                voiceRecorder.release();
            }
        }
        // Cleared after releasing, so later getInstance calls create a new manager and recorder; a
        // caller still holding the old reference keeps a released recorder.
        instance = null;
    }

    /**
     * Returns 1 and changes nothing when the context is null, the directory is empty or the limit
     * is below 1000 (999 is rejected, 1000 accepted). Otherwise it stores both values, creates the
     * directory with any missing parents, passes the limit to the recorder and returns 0.
     */
    public final int setup(Context context, String str, int i) {
        Object[] objArr = {context, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6570c269e915e78ab6ad74ed8e371736", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6570c269e915e78ab6ad74ed8e371736")).intValue();
        }
        if (context == null || TextUtils.isEmpty(str) || i < 1000) {
            return 1;
        }
        this.context = context;
        this.recordDir = str;
        File file = new File(this.recordDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.setMaxRecordTime(i);
        }
        return 0;
    }

    /**
     * Returns 1 for a null message or no recorder, 2 when the context stored by setup lacks
     * record-audio permission, and 0 once the recorder has been told to start.
     */
    public final int startRecording(VoiceMessage voiceMessage) {
        Object[] objArr = {voiceMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61c237b0eda56b3fe78218cce9942278", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61c237b0eda56b3fe78218cce9942278")).intValue();
        }
        if (voiceMessage == null) {
            return 1;
        }
        if (!VoiceMailUtil.hasRecordAudioPermission(this.context)) {
            return 2;
        }
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder == null) {
            return 1;
        }
        // Recordings are stored as <recordDir>/<uuid>.amr
        voiceRecorder.startRecording(VoiceMailUtil.joinPath(this.recordDir, VoiceMailUtil.generateUuid() + ".amr"), voiceMessage);
        return 0;
    }

    public final void stopRecording() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74d2ce690ac6109f4e70862ffd6baa56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74d2ce690ac6109f4e70862ffd6baa56");
            return;
        }
        // Like cancelRecording, play and finish, this does nothing without a recorder and
        // otherwise just forwards the call.
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.stopRecording();
        }
    }

    public final void cancelRecording() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3538b33e04905eb74ebc23d9d3a5c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3538b33e04905eb74ebc23d9d3a5c07");
            return;
        }
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.cancelRecording();
        }
    }

    public final void play(String str, RecordCallback recordCallback, int i) {
        Object[] objArr = {str, recordCallback, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc6d586d4e55df437f01e308f44b6f3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc6d586d4e55df437f01e308f44b6f3c");
            return;
        }
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.play(str, recordCallback, i);
        }
    }

    public final void finish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59515d1bfd2c8b1efd12789a414bb7f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59515d1bfd2c8b1efd12789a414bb7f9");
            return;
        }
        VoiceRecorder voiceRecorder = this.recorder;
        if (voiceRecorder != null) {
            voiceRecorder.finish();
        }
    }
}
