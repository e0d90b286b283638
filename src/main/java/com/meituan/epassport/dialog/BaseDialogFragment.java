/*
 * A deprecated DialogFragment base whose only override, onStart, first asks PatchProxy whether a
 * redirect handles the call and otherwise runs the platform's normal onStart.
 */
package com.meituan.epassport.dialog;

import android.support.v4.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BaseDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart() {
        // A supported redirect replaces the body entirely, so super.onStart is skipped on that
        // path.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e4c95be83ca3691d04f0ecdb7ead5e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e4c95be83ca3691d04f0ecdb7ead5e5");
        } else
            super.onStart();
    }
}
