/*
 * Implements the evaluation model by turning each call into a request through the shared network
 * service. The constructor fetches the NetworkService instance once. Each method then creates an
 * IEvaluationService proxy from it and returns that request's Observable unchanged. Threading and
 * error handling are left to the presenter that subscribes.
 */
package com.meituan.qcs.r.module.evaluation.ui;

import com.meituan.qcs.r.module.bean.order.evaluation.RatingTagSummary;
import com.meituan.qcs.r.module.evaluation.service.IEvaluationService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class EvaluationModelImpl implements EvaluationContract.EvaluationModel {

    /**
     * When PatchProxy.isSupport reports a patch for a method, accessDispatch runs in place of the
     * body, including the constructor's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService serviceProvider;

    public EvaluationModelImpl() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a9c95ce05d76b0f355657f8d67ec2f2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a9c95ce05d76b0f355657f8d67ec2f2a");
            return;
        }
        // The only assignment of the provider, so both request methods share this one network
        // service.
        serviceProvider = NetworkServiceImpl.getInstance();
    }

    @Override
    public final Observable<RatingTagSummary> loadTagsAndBlacklist(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "404df6feb0d910eb968729a45dc74645", 4611686018427387904L)) {
            return (Observable<RatingTagSummary>) PatchProxy
                    .accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "404df6feb0d910eb968729a45dc74645");
        }
        // A new service proxy is created on every call, and the tag summary is parsed into
        // RatingTagSummary by the service layer.
        return serviceProvider
                .create(IEvaluationService.class).getTagsAndBlackInfo(orderId);
    }

    @Override
    public final Observable<Object> submitEvaluation2(String orderId, int rating, String tagList,
                                                      String content, boolean isBlackList) {
        if (PatchProxy.isSupport(new Object[]{orderId, rating, tagList, content, isBlackList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "69826d4708c7478b417838a2ac8991ad", 4611686018427387904L)) {
            return (Observable<Object>) PatchProxy
                    .accessDispatch(new Object[]{orderId, rating, tagList, content, isBlackList ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "69826d4708c7478b417838a2ac8991ad");
        }
        // Arguments pass straight through in the service's field order. The rating is not
        // range-checked here; the presenter clamps it to 1..5 before calling.
        return serviceProvider
                .create(IEvaluationService.class)
                .submitEvaluation(orderId, rating, tagList, content, isBlackList);
    }
}
