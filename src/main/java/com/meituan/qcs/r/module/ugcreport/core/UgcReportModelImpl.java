/*
 * Implements the report model over the shared network service, mapping each model call to one
 * IUgcReportAPI endpoint and returning its rx Observable unchanged. The constructor must finish
 * before either method is called, since both read the network service it stores.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportEvent;
import com.meituan.qcs.r.module.ugcreport.bean.ReportRequest;
import com.meituan.qcs.r.module.ugcreport.remote.IUgcReportAPI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UgcReportModelImpl implements UgcReportContract.UgcReportModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set from NetworkServiceImpl.getInstance() in the constructor; if a patch takes over the
     * constructor, this is never assigned here and stays null.
     */
    private NetworkService networkApi;

    public UgcReportModelImpl() {
        // When a patch covers the constructor, it runs instead of looking up the network service.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "876a11ad693c3f5ea9d58cbad550f83d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "876a11ad693c3f5ea9d58cbad550f83d");
        } else {
            this.networkApi = NetworkServiceImpl.getInstance();
        }
    }

    @Override // com.meituan.qcs.r.module.ugcreport.core.UgcReportContract.UgcReportModel
    public final rx.Observable<ReportEvent> uploadTraffic(ReportRequest reportRequest) {
        // Creates an IUgcReportAPI client from the network service on each call and returns its
        // uploadTraffic Observable, passing the request through as given.
        return PatchProxy.isSupport(new Object[]{reportRequest}, this, patchRedirect, false, "c883d73393b4baaa57b65f1942c8e99b", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{reportRequest}, this, patchRedirect, false, "c883d73393b4baaa57b65f1942c8e99b") : this.networkApi.create(IUgcReportAPI.class).uploadTraffic(reportRequest);
    }

    @Override // com.meituan.qcs.r.module.ugcreport.core.UgcReportContract.UgcReportModel
    public final rx.Observable<ReportConfig> fetchProblemList() {
        // The problem list comes from the getLbsProblemList endpoint; the Observable is returned
        // without mapping, so errors reach the subscriber as the API emits them.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e82aefaea7bb10d298d5ded96c37072", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e82aefaea7bb10d298d5ded96c37072") : this.networkApi.create(IUgcReportAPI.class).getLbsProblemList();
    }
}
