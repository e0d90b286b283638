/*
 * Adapts a voice session's event callbacks for WaitFragment. It holds the fragment and a
 * no-smoking text and ignores every event except resume. On resume it asks the fragment to speak
 * that text through the static WaitFragment.playNoSmokingReminder bridge.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import com.meituan.qcs.android.voice.base.SoundEventListener;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoSmokingSoundListener implements SoundEventListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Text spoken on resume; WaitFragment passes its on_road_voice_no_smoking string here when it
     * plays the picked-passenger announcement.
     */
    public final String noSmokingText;
    public final WaitFragment waitFragment;

    public NoSmokingSoundListener(WaitFragment waitFragment, String str) {
        this.waitFragment = waitFragment;
        this.noSmokingText = str;
    }

    @Override
    public final void onComplete(SoundSession soundSession) {
    }

    @Override
    public final void onError(SoundSession soundSession, String player, int errorCode, String errorMsg) {
    }

    @Override
    public final void onPause(SoundSession soundSession) {
    }

    @Override
    public final void onResume(SoundSession soundSession) {
        if (PatchProxy.isSupport(new Object[]{soundSession}, this, patchRedirect, false, "553222959b4c0fabf33c3113fee1e905", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{soundSession}, this, patchRedirect, false, "553222959b4c0fabf33c3113fee1e905");
        } else {
            // Goes through the static bridge because speakNoSmokingReminder is private; if the
            // order store is null at that moment, the fragment speaks nothing.
            WaitFragment.playNoSmokingReminder(waitFragment, noSmokingText);
        }
    }

    @Override
    public final void onStart(SoundSession soundSession) {
    }

    @Override
    public final void onStop(SoundSession soundSession) {
    }
}
