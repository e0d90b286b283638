/*
 * Binds an Error to a Handler callback. Every message the Handler delivers is resolved against
 * that error by NewImgSelectionVerifyFragment.handleErrorMessage, and the answer is returned
 * unchanged. Both construction through create and message handling go through the PatchProxy check
 * on patchRedirect first.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionErrorHandler implements Handler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once at construction and reused for every message this callback receives.
     */
    private final Error error;
    private final NewImgSelectionVerifyFragment fragment;

    public ImgSelectionErrorHandler(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        this.fragment = newImgSelectionVerifyFragment;
        this.error = error2;
    }

    /**
     * Builds the callback through a redirectable path and exposes it only as Handler.Callback, so
     * callers do not depend on this concrete type.
     */
    public static Handler.Callback create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "17bc78235f6135904343a4a5007b4647", 4611686018427387904L)) {
            return new ImgSelectionErrorHandler(newImgSelectionVerifyFragment, error2);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "17bc78235f6135904343a4a5007b4647");
    }

    private static Handler.Callback instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "0bbfdacfde072a48dd34d778860f9f6a", 4611686018427387904L)) {
            return new ImgSelectionErrorHandler(newImgSelectionVerifyFragment, error2);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment, error2}, null, patchRedirect, true, "0bbfdacfde072a48dd34d778860f9f6a");
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // The boolean tells the Handler whether the message was consumed. Under Android's Handler
        // contract, true means the Handler's own handleMessage is skipped.
        if (!PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "28b246011ca865b082276a12d95b47af", 4611686018427387904L)) {
            return NewImgSelectionVerifyFragment.handleErrorMessage(this.fragment, this.error, message);
        }
        // A redirected result is cast to Boolean and unboxed, so a null dispatch result would
        // throw NullPointerException here.
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "28b246011ca865b082276a12d95b47af")).booleanValue();
    }
}
