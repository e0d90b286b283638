/*
 * VoidCompletionAction is a shared Action1 for Void completion events that passes the value to
 * BdTtsSoundsPlayer.ignoreVoid.
 */
package com.meituan.qcs.android.voice.tts;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Stateless, so getInstance returns the same object on each call. A redirect reported by
 * PatchProxy bypasses the body. The argument is cast to Void, so only null or a Void gets through
 * without a ClassCastException.
 */
public final class VoidCompletionAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final VoidCompletionAction INSTANCE = new VoidCompletionAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76d970e82ae1e2e37bbc089983ae63dd", 4611686018427387904L)) {
            BdTtsSoundsPlayer.ignoreVoid((Void) obj);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76d970e82ae1e2e37bbc089983ae63dd");
        }
    }
}
