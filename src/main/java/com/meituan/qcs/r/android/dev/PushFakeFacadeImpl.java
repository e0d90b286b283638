/*
 * Stateless implementation of the fake-push facade that forwards each call to the
 * FakePushDispatcher singleton. Every instance of it therefore shares that singleton's listener
 * list and push path. Registration rules, such as ignoring duplicates, come from the dispatcher.
 */
package com.meituan.qcs.r.android.dev;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.dev.api.FakePushListener;
import com.meituan.qcs.r.module.dev.api.IFakePushFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushFakeFacadeImpl implements IFakePushFacade {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void pushMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch hook accepts the call, accessDispatch handles it and the dispatcher is
        // not reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57cf8ab74e9e8efc6c70b21fa3d8348b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57cf8ab74e9e8efc6c70b21fa3d8348b");
            return;
        }
        FakePushDispatcher.getInstance().pushMessage(str);
    }

    @Override
    public final void registerListener(@NonNull FakePushListener fakePushListener) {
        Object[] objArr = {fakePushListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f68c7b2188b9d42a8e03de14a8d4faa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f68c7b2188b9d42a8e03de14a8d4faa");
            return;
        }
        // Goes to the shared singleton, so a listener registered through one facade instance can
        // be removed through any other.
        FakePushDispatcher.getInstance().registerListener(fakePushListener);
    }

    @Override
    public final void unregisterListener(@NonNull FakePushListener fakePushListener) {
        Object[] objArr = {fakePushListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6d736c41e6de46d0c1e8de074dffedc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6d736c41e6de46d0c1e8de074dffedc");
            return;
        }
        FakePushDispatcher.getInstance().unregisterListener(fakePushListener);
    }
}
