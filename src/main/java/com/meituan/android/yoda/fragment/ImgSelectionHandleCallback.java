/*
 * Lets a Handler route every message to NewImgSelectionVerifyFragment.handleMessageOf. Because
 * only the fragment is captured, one instance can serve any number of messages, and the fragment's
 * answer decides whether each message counts as handled. Construction and handling both check
 * PatchProxy with patchRedirect first.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImgSelectionHandleCallback implements Handler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The only state, so all message interpretation lives in the fragment's static helper.
     */
    private final NewImgSelectionVerifyFragment fragment;

    public ImgSelectionHandleCallback(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        this.fragment = newImgSelectionVerifyFragment;
    }

    /**
     * Factory whose body can be swapped through PatchProxy. Its default result wraps the given
     * fragment.
     */
    public static Handler.Callback create(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "0079a281a7b7f14e446a1f74d3e2f301", 4611686018427387904L)) {
            return new ImgSelectionHandleCallback(newImgSelectionVerifyFragment);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "0079a281a7b7f14e446a1f74d3e2f301");
    }

    private static Handler.Callback instantiate(NewImgSelectionVerifyFragment newImgSelectionVerifyFragment) {
        if (!PatchProxy.isSupport(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "3cb227e97dffaed08d84b294ed514894", 4611686018427387904L)) {
            return new ImgSelectionHandleCallback(newImgSelectionVerifyFragment);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{newImgSelectionVerifyFragment}, null, patchRedirect, true, "3cb227e97dffaed08d84b294ed514894");
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // The helper's boolean is returned as is. True tells the Handler the message is consumed,
        // and false lets the Handler fall back to its own handleMessage.
        if (!PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "6b8b1f033bc448b6bf5428f1e431f855", 4611686018427387904L)) {
            return NewImgSelectionVerifyFragment.handleMessageOf(this.fragment, message);
        }
        // The dispatched value is cast to Boolean and unboxed, which throws NullPointerException
        // if it is null.
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "6b8b1f033bc448b6bf5428f1e431f855")).booleanValue();
    }
}
