/*
 * Turns one BizApiResponse into an Observable for use inside flatMap. A successful response
 * becomes a one-item stream of its data. A failed one becomes an error stream carrying a
 * ServerException built from the response's error code and message. call is the Func1 entry that
 * casts its argument and applies this rule, and unwrap applies the same rule to a response that is
 * already typed. DataUnwrapTransformer creates one mapper for each stream it transforms and passes
 * itself in.
 */
package com.meituan.epassport.network;

import com.meituan.epassport.R;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class DataUnwrapMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DataUnwrapTransformer transformer;

    public DataUnwrapMapper(DataUnwrapTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public final Object call(Object json) {
        // The cast throws ClassCastException if an upstream item is not a BizApiResponse, so the
        // stream must emit only BizApiResponse values.
        BizApiResponse bizApiResponse = (BizApiResponse) json;
        // When PatchProxy.isSupport accepts the shared redirect for this key, accessDispatch's
        // result is returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "099c43ac731e88025898fbbf167634c4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "099c43ac731e88025898fbbf167634c4");
        } else if (bizApiResponse.isSuccess()) {
            return RxRequestRewriter.just(bizApiResponse.getData());
        } else {
            // The error is returned as an Observable rather than thrown, so flatMap hands the
            // ServerException to the subscriber's onError and the stream ends.
            return Observable.error(new ServerException(bizApiResponse.getErrorCode(), bizApiResponse.getErrorMsg(StringUtils.getString3(R.string.epassport_error_data_load))));
        }
    }

    /**
     * Same body and redirect key as call, for callers holding a typed response; keep the two in
     * step.
     */
    public final Observable unwrap(BizApiResponse bizApiResponse) {
        if (PatchProxy.isSupport(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "099c43ac731e88025898fbbf167634c4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{bizApiResponse}, this, changeQuickRedirect, false, "099c43ac731e88025898fbbf167634c4");
        } else if (bizApiResponse.isSuccess()) {
            return RxRequestRewriter.just(bizApiResponse.getData());
        } else {
            return Observable.error(new ServerException(bizApiResponse.getErrorCode(), bizApiResponse.getErrorMsg(StringUtils.getString3(R.string.epassport_error_data_load))));
        }
    }
}
