/*
 * Backs the chat repository with network calls: each method first gives PatchProxy a chance to
 * take over, and otherwise obtains IChatService from the shared NetworkServiceImpl instance and
 * returns that service's Observable as is.
 */
package com.meituan.qcs.rider.module.im.inner.chat;

import com.meituan.qcs.r.module.im.inner.IChatService;
import com.meituan.qcs.r.module.im.inner.model.ImMessageBundle;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ChatRepositoryImpl implements ChatContract.ChatRepository {
    /**
     * Hook that PatchProxy consults before each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<ImSessionInfo> fetchTripChatMetaInfo(final String str) {
        // When PatchProxy reports a patch for this method, the call goes to it with the order id,
        // and its result, cast to Observable, is returned instead of the service call.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "5a3be0094c1bd1d9b3d402359a6f44bc", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "5a3be0094c1bd1d9b3d402359a6f44bc");
        }
        // The single argument is forwarded as the order id.
        return NetworkServiceImpl.getInstance().create(IChatService.class).getTripChatMetaInfo(str);
    }

    @Override
    public final Observable<ImMessageBundle> insertImMsg(final String orderId, final String type) {
        // Same patch check as above, with both arguments passed in declaration order.
        if (PatchProxy.isSupport(new Object[]{orderId, type}, this, changeQuickRedirect, false, "1a1fa87dd023fe4cd21f8e14b3727aff", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{orderId, type}, this, changeQuickRedirect, false, "1a1fa87dd023fe4cd21f8e14b3727aff");
        }
        // Order id and type reach getInsertImMsg in the same order they arrived.
        return NetworkServiceImpl.getInstance().create(IChatService.class).getInsertImMsg(orderId, type);
    }
}
