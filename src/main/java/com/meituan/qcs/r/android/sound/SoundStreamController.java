/*
 * Puts every activity created after this controller is registered, and every dialog handed to the
 * two dialog managers' listeners, on volume-control stream 3, so the volume keys act on one stream
 * across the app. Construction installs a dialog listener into each of the DialogEventManager and
 * DialogManager singletons, replacing whatever listener each held. Activities are adjusted only
 * once the instance is registered as lifecycle callbacks, and only onActivityCreated does any
 * work. Each method first asks PatchProxy whether a patch applies; if one does, the call goes to
 * accessDispatch and the method's own body is skipped.
 */
package com.meituan.qcs.r.android.sound;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.meituan.qcs.uicomponents.manager.DialogEventManager;
import com.meituan.qcs.uicomponents.manager.DialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 应用内所有Activity的语音播报音频流都被改为STREAM_MUSIC
 */
public final class SoundStreamController implements Application.ActivityLifecycleCallbacks {
    /**
     * Static patch hook passed to PatchProxy at the start of each method here; each anonymous
     * listener below carries its own separate hook field.
     */
    public static ChangeQuickRedirect quickRedirect;

    public SoundStreamController() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports a patch for the constructor, the call is dispatched there and
        // neither dialog listener is installed.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ad9c4efbdae1341c0f5dbc0b2ea668f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ad9c4efbdae1341c0f5dbc0b2ea668f");
            return;
        }
        // Assigning the singleton's public field overwrites any earlier listener, so a second
        // controller just installs fresh, equivalent listeners.
        DialogEventManager.getInstance().listener = new DialogEventManager.DialogEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.uicomponents.manager.DialogEventManager.DialogEventListener
            public final void onDialog(Dialog dialog) {
                Object[] objArr2 = {dialog};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "42632b8da7ca33d3190d17c52f0b0f66", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "42632b8da7ca33d3190d17c52f0b0f66");
                } else {
                    // Same stream the activities receive, so the volume keys behave alike while a
                    // dialog has focus.
                    dialog.setVolumeControlStream(3);
                }
            }
        };
        // The second manager gets an identical listener; dialogs that reach neither listener are
        // left alone by this class.
        DialogManager.getInstance().listener = new DialogManager.DialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.uicomponents.manager.DialogManager.DialogListener
            public final void onDialog(Dialog dialog) {
                Object[] objArr2 = {dialog};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "06b41884fdf7c2ce29697e268f84d255", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "06b41884fdf7c2ce29697e268f84d255");
                } else {
                    dialog.setVolumeControlStream(3);
                }
            }
        };
    }

    /**
     * Sets the stream during creation, so it holds for the activity's whole life; activities
     * created before registration never pass through here.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Object[] objArr = {activity, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd54a3d1b020848ab2de6751b644c45b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd54a3d1b020848ab2de6751b644c45b");
        } else if (activity != null) {
            activity.setVolumeControlStream(3);
        }
    }

    /**
     * The remaining callbacks do nothing: the stream chosen at creation is never changed or
     * restored at a later stage.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
