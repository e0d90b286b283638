/*
 * Manages three Android audio pre-processing effects (echo cancellation, automatic gain control
 * and noise suppression), all bound to the single audio session id given to the constructor. Each
 * enable method creates its effect only when the platform reports it available and no instance is
 * held yet, then switches it on. Each disable method switches the effect off, releases it and
 * clears the field, so the matching enable can build a fresh one later. Every method first asks
 * PatchProxy whether the shared changeQuickRedirect takes the call; if so, it dispatches there and
 * returns without running its own body.
 */
package com.meituan.rtmp.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AudioEffects
{
    /**
     * Static hook passed to PatchProxy at the top of every method and shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private AcousticEchoCanceler echoCanceler;

    private AutomaticGainControl gainControl;

    private NoiseSuppressor noiseSuppressor;

    /**
     * Set once in the constructor and passed to each effect's create call, so all three effects
     * attach to the same session.
     */
    private int audioSessionId;

    public AudioEffects(int sessionId)
    {
        Object[] objects = new Object[]{sessionId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support, accessDispatch handles the call with the boxed session
        // id, and the constructor returns before any field is assigned.
        if (PatchProxy.isSupport(objects, this, redirect, false, "e9d6cfff65ca7e68d905b0c69e05566d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "e9d6cfff65ca7e68d905b0c69e05566d");
            return;
        }

        // A null field means no effect of that kind is held; the enable and disable methods rely
        // on this.
        this.echoCanceler = null;
        this.gainControl = null;
        this.noiseSuppressor = null;
        audioSessionId = sessionId;
    }

    public final void enableAutomaticGainControl()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "326b04b5c60a95b96915b054f469e1a0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "326b04b5c60a95b96915b054f469e1a0");
            return;
        }

        // The null check makes a repeated enable a no-op. Because create may return null, the
        // field can stay null, and a later call will then try again.
        if (AutomaticGainControl.isAvailable() && this.gainControl == null) {
            gainControl = AutomaticGainControl.create(audioSessionId);
            if (gainControl != null) gainControl.setEnabled(true);
        }
    }

    public final void disableAutomaticGainControl()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "a8ce2086ee0c4d468d6e08c0a9ab4c32",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "a8ce2086ee0c4d468d6e08c0a9ab4c32");
            return;
        }

        // Nothing is caught here, so if setEnabled or release throws, gainControl keeps its
        // reference.
        if (this.gainControl != null) {
            gainControl.setEnabled(false);
            // Releasing and then nulling the field lets enableAutomaticGainControl create a new
            // instance afterwards.
            gainControl.release();
            gainControl = null;
        }
    }

    public final void enableEchoCanceler()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "3e315e5b1549aefd0bfc3acab802bf76",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "3e315e5b1549aefd0bfc3acab802bf76");
            return;
        }

        // Follows the same availability and already-held guard as automatic gain control.
        if (AcousticEchoCanceler.isAvailable() && this.echoCanceler == null) {
            echoCanceler = AcousticEchoCanceler.create(audioSessionId);
            if (echoCanceler != null) echoCanceler.setEnabled(true);
        }
    }

    public final void disableEchoCanceler()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "a3680b4c0f3687d5164de0a0ebceb958",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "a3680b4c0f3687d5164de0a0ebceb958");
            return;
        }

        try {
            if (this.echoCanceler != null) {
                echoCanceler.setEnabled(false);
                echoCanceler.release();
                echoCanceler = null;
            }
        } catch (IllegalStateException ignore) {
        } finally {
            // The finally clears the field even when setEnabled or release throws an
            // IllegalStateException, which is swallowed. A later enableEchoCanceler then builds a
            // fresh effect.
            echoCanceler = null;
        }
    }

    public final void enableNoiseSuppressor()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "33d89c4b68901e05f694c76d9fc3cbbd",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "33d89c4b68901e05f694c76d9fc3cbbd");
            return;
        }

        // Same guard as the other enable methods: no work if unavailable or already held.
        if (NoiseSuppressor.isAvailable() && this.noiseSuppressor == null) {
            noiseSuppressor = NoiseSuppressor.create(audioSessionId);
            if (noiseSuppressor != null) noiseSuppressor.setEnabled(true);
        }
    }

    public final void disableNoiseSuppressor()
    {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "8c178ae01351d9f76af989eab2db9d27",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "8c178ae01351d9f76af989eab2db9d27");
            return;
        }

        try {
            if (this.noiseSuppressor != null) {
                noiseSuppressor.setEnabled(false);
                noiseSuppressor.release();
                noiseSuppressor = null;
            }
        } catch (IllegalStateException ignore) {
        } finally {
            // As with the echo canceler, the field is cleared even after a swallowed
            // IllegalStateException.
            noiseSuppressor = null;
        }
    }
}
