/*
 * Holds one shared list of fake-push listeners and sends fake push payloads into the common push
 * pipeline. Listeners are kept unique, in registration order, and notifyListeners calls them in
 * that order. pushMessage does not call them itself; it hands the payload to CommonPushManager2
 * with no push client. The list is a plain ArrayList with no synchronization.
 */
package com.meituan.qcs.r.android.dev;

import android.support.annotation.NonNull;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.r.module.dev.api.FakePushListener;
import com.meituan.qcs.r.module.dev.api.IFakePushFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FakePushDispatcher implements IFakePushFacade {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this list.
     */
    private static FakePushDispatcher instance = new FakePushDispatcher();
    /**
     * Public and mutable, so code outside this class can change it directly and bypass the
     * duplicate check in registerListener.
     */
    public List<FakePushListener> listeners;

    public static FakePushDispatcher getInstance() {
        return instance;
    }

    public FakePushDispatcher() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d508c9ddd71c80de5dca4207a6d1d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d508c9ddd71c80de5dca4207a6d1d36");
            return;
        }
        this.listeners = new ArrayList<>();
    }

    public final void notifyListeners(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "384b45605f68417dfd73eb29453b0e87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "384b45605f68417dfd73eb29453b0e87");
            return;
        }
        // A listener that registers or unregisters from inside onPush modifies the list
        // mid-iteration, and the ArrayList iterator then throws ConcurrentModificationException.
        for (FakePushListener listener : this.listeners) {
            listener.onPush(str);
        }
    }

    @Override
    public final void pushMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67fdf738e6b29eefed9467c736ae3926", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67fdf738e6b29eefed9467c736ae3926");
            return;
        }
        // A null client is passed as the source; the listeners held here are not notified by this
        // call.
        CommonPushManager2.getInstance().dispatchMessage((PushClient) null, str);
    }

    @Override
    public final void registerListener(@NonNull FakePushListener fakePushListener) {
        Object[] objArr = {fakePushListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97970a049d4a06dbaa05be65a8ae3715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97970a049d4a06dbaa05be65a8ae3715");
        } else if (!this.listeners.contains(fakePushListener)) {
            this.listeners.add(fakePushListener);
        }
    }

    @Override
    public final void unregisterListener(@NonNull FakePushListener fakePushListener) {
        Object[] objArr = {fakePushListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c19bbda7600cbbcb9ec3b818e3ef620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c19bbda7600cbbcb9ec3b818e3ef620");
            return;
        }
        // Removes the first equal entry; a listener that was never registered leaves the list
        // unchanged.
        this.listeners.remove(fakePushListener);
    }
}
