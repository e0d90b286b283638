/*
 * Shares one stateless callback instance whose onEvent calls the static
 * VoicePrintSubFragment1.onChooseOtherType, after first asking PatchProxy whether a patch takes
 * the call.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChooseOtherTypeListener implements ChooseTypeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static ChooseOtherTypeListener INSTANCE = new ChooseOtherTypeListener();

    public static ChooseTypeCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onEvent() {
        // When PatchProxy reports a patch for this method, the patch runs and the forward below is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3137f4782eafa5f603719cd3b90f3b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3137f4782eafa5f603719cd3b90f3b2");
            return;
        }
        VoicePrintSubFragment1.onChooseOtherType();
    }
}
