/*
 * Click listener that sends each click to the static VoicePrintSubFragment2.handleClick, together
 * with the fragment captured when the listener was built and the clicked view. Both factories
 * return the same kind of instance. The factories and onClick each yield to PatchProxy when it
 * reports a patch.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePrintSubFragment2 fragment;

    public FragmentClickListener(VoicePrintSubFragment2 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VoicePrintSubFragment2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "b5956c99a04a23e5042ba82cba411307", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "b5956c99a04a23e5042ba82cba411307");
        }
        return new FragmentClickListener(fragment);
    }

    private static View.OnClickListener createListener(VoicePrintSubFragment2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "0939320016e6752a211f3b1633b30a53", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "0939320016e6752a211f3b1633b30a53");
        }
        return new FragmentClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        // A patch takes the click entirely, and the fragment handler is then not called.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "4c52392cdb3dd5e0fc2288614eda19ce", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "4c52392cdb3dd5e0fc2288614eda19ce");
            return;
        }
        // The listener holds a strong reference to the fragment for as long as the view keeps this
        // listener.
        VoicePrintSubFragment2.handleClick(fragment, v);
    }
}
