package com.meituan.qcs.r.module.im.imservicepl;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.inner.core.IMController;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyMessageReceiver;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyMsgManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Public entry point to the quick-reply card; each method drives the QuickReplyMsgManager
 * singleton, so all callers share one card's state.
 */
public final class QuickReplyServiceImpl implements ChatSessionPanel {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void show(@NonNull FragmentManager fragmentManager, @IdRes int containerId, @Nullable PanelCallback callback, @Nullable PanelActionListener listener) {
        Object[] objArr = {fragmentManager, Integer.valueOf(containerId), callback, listener};
        // Robust hotfix hook: a loaded patch replaces this method's body
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "4479e32e39269e186ec3866e18fbd9bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "4479e32e39269e186ec3866e18fbd9bb");
            return;
        }
        // The fragment control, hide timer and sound player are rebuilt for the new screen.
        QuickReplyMsgManager.getInstance().init(fragmentManager, containerId, callback, listener);
    }

    /**
     * Enables or disables the native quick-reply path of the message receiver; disabling it
     * empties the queue while an order is being picked up or waited for.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "e132a08b78bc2fe5f01c73178c3d632e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "e132a08b78bc2fe5f01c73178c3d632e");
            return;
        }
        IMController controller = ImManager.getInstance().getChatService();
        QuickReplyMessageReceiver receiver = controller != null ? controller.getQuickReplyController() : null;
        if (receiver != null) {
            receiver.setConnected(enabled);
        }
    }

    /**
     * Removes the card's fragment and leaves the queue as it is.
     */
    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c44e6331939c73a7adffc8d44d47959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c44e6331939c73a7adffc8d44d47959");
            return;
        }
        QuickReplyMsgManager.getInstance().removeFragment();
    }

    /**
     * The screen has made room for the card (it hid its own card on onShow): the oldest queued
     * message is shown in it.
     */
    @Override
    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "66dd87af2ac49a59104a149551a83882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "66dd87af2ac49a59104a149551a83882");
            return;
        }
        QuickReplyMsgManager.getInstance().showNext();
    }
}
