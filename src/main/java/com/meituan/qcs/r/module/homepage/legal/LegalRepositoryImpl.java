/*
 * Supplies the agreement data and the signature submission that AgreementLegalPresenter consumes.
 * It asks the shared NetworkService for an IHomepageRiderService client and returns that client's
 * Observable unchanged. No scheduling, retry or error handling happens here; the presenter
 * subscribes on the io scheduler and observes on the main thread.
 */
package com.meituan.qcs.r.module.homepage.legal;

import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.driver.module.homepage.model.AgreementInfo;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class LegalRepositoryImpl implements AgreementLegalContract.LegalRepository {
    /**
     * When PatchProxy.isSupport finds a replacement through patchRedirect, a method forwards to
     * accessDispatch and returns its result instead of running the body below.
     */
    public static ChangeQuickRedirect patchRedirect;

    private NetworkService serviceClient;

    public LegalRepositoryImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2247f5e953124ad4687d7461c4332b7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2247f5e953124ad4687d7461c4332b7c");
        } else {
            // Obtained once per repository from NetworkServiceImpl.getInstance() and reused by
            // both calls.
            serviceClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.legal.AgreementLegalContract.LegalRepository
    public final Observable<AgreementInfo> fetchAgreements() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35d56ddb852d79fba5c6413c1bf8624d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35d56ddb852d79fba5c6413c1bf8624d");
        }
        // A client is created from the IHomepageRiderService interface on each call, and its
        // getAgreements supplies the AgreementInfo stream.
        return serviceClient.create(IHomepageRiderService.class).getAgreements();
    }

    @Override // com.meituan.qcs.r.module.homepage.legal.AgreementLegalContract.LegalRepository
    public final Observable<Object> submitLegalSignature(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5895369b1c95984a9e58c8a6ad21cb3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5895369b1c95984a9e58c8a6ad21cb3");
        }
        // The signature string is passed straight to agreeLegalSignature without checks; the
        // presenter saves it locally before calling this.
        return serviceClient.create(IHomepageRiderService.class).agreeLegalSignature(str);
    }
}
