/*
 * Fetches group announcements and detail-page URLs for the organize chat by turning string IDs
 * into longs and calling IOrganizeChatService through the app's shared NetworkService. Each fetch
 * builds the service from networkApi at call time and returns its Observable unchanged. Threading
 * and subscription are left to the caller; the presenter shown here subscribes on the io scheduler
 * and observes on the main thread.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.api.IOrganizeChatService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * OrganizeChatModel的实现类
 */
public final class OrganizeChatModelImpl implements OrganizeChatContract.OrganizeChatModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 网络服务API
     */
    private NetworkService networkApi;

    public OrganizeChatModelImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "670bb417c3c0ddd949776af9e522a2d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "670bb417c3c0ddd949776af9e522a2d1");
        } else {
            this.networkApi = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    public final Observable<String> fetchGroupAnnouncement(String gid) {
        Object[] objArr = {gid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0c9e373aa15292d38d999c585de0916", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0c9e373aa15292d38d999c585de0916");
        }
        // Long.valueOf parses the decimal gid, so "1024" becomes 1024L. A null, empty or
        // non-numeric gid throws NumberFormatException here, before any request is made, rather
        // than arriving through the Observable's error path.
        return this.networkApi.create(IOrganizeChatService.class).getGroupAnnouncement(Long.valueOf(gid));
    }

    @Override
    public final Observable<String> fetchUserDetailUrl(String peerUid) {
        Object[] objArr = {peerUid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdd3f054ec2a605f27c794c4f671ec35", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdd3f054ec2a605f27c794c4f671ec35");
        }
        // Same parsing rule as for gid: peerUid must be a decimal long string, or
        // NumberFormatException is thrown synchronously.
        return this.networkApi.create(IOrganizeChatService.class).getUserDetailUrl(Long.valueOf(peerUid));
    }

    @Override
    public final Observable<String> fetchGroupDetailUrl(String gid) {
        Object[] objArr = {gid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fc75b3612348821337da9a65f57c3f7", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fc75b3612348821337da9a65f57c3f7");
        }
        // Uses the same service and parsing as the announcement fetch and differs only in the
        // endpoint method called.
        return this.networkApi.create(IOrganizeChatService.class).getGroupDetailUrl(Long.valueOf(gid));
    }
}
