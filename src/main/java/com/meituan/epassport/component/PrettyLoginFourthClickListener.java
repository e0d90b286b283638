/*
 * Turns a click into a call to AbsPrettyLoginActivity.onForgetAccountClick with the clicked view,
 * so the activity's handler does the real work. The activity reference is fixed at construction
 * and held for as long as the view keeps this listener. Every method starts with a PatchProxy
 * check that can divert it to a patched body.
 */
package com.meituan.epassport.component;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrettyLoginFourthClickListener implements View.OnClickListener {
    /**
     * Read by all PatchProxy guards below; while it holds no patch, the original code runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final AbsPrettyLoginActivity activity;

    public PrettyLoginFourthClickListener(AbsPrettyLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AbsPrettyLoginActivity activity) {
        // A patched create returns whatever the dispatch yields, which skips the constructor call.
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "6a54a384b0e63535381ea1ade9a29abd", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "6a54a384b0e63535381ea1ade9a29abd");
        }
        return new PrettyLoginFourthClickListener(activity);
    }

    /**
     * Builds a fresh listener on each call, exactly like create, with no caching.
     */
    private static View.OnClickListener createCached(AbsPrettyLoginActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "d1b0dbbdd957680a1a7321b8e99abfcb", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "d1b0dbbdd957680a1a7321b8e99abfcb");
        }
        return new PrettyLoginFourthClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        // When patched, the dispatch handles the click and the forward to the activity is skipped.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "7ac3d9437fdc54b370e8696a10953888", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "7ac3d9437fdc54b370e8696a10953888");
            return;
        }
        activity.onForgetAccountClick(view);
    }
}
