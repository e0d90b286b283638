/*
 * Turns a stream of BizApiResponse items into a stream of their data for Observable.compose. It
 * flat-maps each item through a new DataUnwrapMapper, so the first failed response ends the stream
 * with a ServerException. RxRequestRewriter.dataTransformer hands out new instances. transform is
 * the typed twin of call.
 */
package com.meituan.epassport.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class DataUnwrapTransformer implements Observable.Transformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object call(Object obj) {
        Observable response = (Observable) obj;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "3c3d0813c39e859077e827ce1e051364", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "3c3d0813c39e859077e827ce1e051364");
        }
        // flatMap rather than map, because the mapper returns an Observable for each item, either
        // a one-item stream or an error.
        return response.flatMap(new DataUnwrapMapper(this));
    }

    public final Observable transform(Observable response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "3c3d0813c39e859077e827ce1e051364", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "3c3d0813c39e859077e827ce1e051364");
        }
        return response.flatMap(new DataUnwrapMapper(this));
    }
}
