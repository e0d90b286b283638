package com.sankuai.xm.imui.session;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A session shown as a dialog over the current screen; added under TAG.
 */
public class SessionDialogFragment extends DialogFragment {
    public static final String TAG = "xm_sdk_session_dialog";

    /** The session dialog shown in the screen the context belongs to, or null. */
    public static SessionDialogFragment find(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TAG);
        return fragment instanceof SessionDialogFragment ? (SessionDialogFragment) fragment : null;
    }
}
