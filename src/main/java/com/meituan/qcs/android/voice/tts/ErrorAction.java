/*
 * ErrorAction is a shared Action1 for Rx error callbacks that hands the received object to
 * BdTtsSoundsPlayer.ignoreError, which discards it.
 */
package com.meituan.qcs.android.voice.tts;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Stateless, so the single INSTANCE is returned by every getInstance call. When PatchProxy reports
 * a redirect, call goes to PatchProxy.accessDispatch instead of the body. The argument is cast to
 * Throwable, so a non-Throwable value fails with ClassCastException.
 */
public final class ErrorAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private static final ErrorAction INSTANCE = new ErrorAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15cf22e44097fd9640af71f6e1a66b83", 4611686018427387904L)) {
            BdTtsSoundsPlayer.ignoreError((Throwable) obj);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15cf22e44097fd9640af71f6e1a66b83");
        }
    }
}
