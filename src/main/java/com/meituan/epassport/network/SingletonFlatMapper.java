/*
 * Supplies one shared Observable.Transformer whose call casts its input to Observable, so any
 * other input throws ClassCastException. When PatchProxy.isSupport reports a redirect in
 * changeQuickRedirect, the result of accessDispatch is returned instead of the normal mapping.
 */
package com.meituan.epassport.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Stateless transformer shared as one instance; it hands each upstream Observable to
 * RxRequestRewriter.mapServerError and returns whatever that builds.
 */
public final class SingletonFlatMapper implements Observable.Transformer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once at class load and returned by every getInstance call; sharing one object works
     * because the class keeps no per-call state.
     */
    private static final SingletonFlatMapper instance = new SingletonFlatMapper();

    public static Observable.Transformer getInstance() {
        return instance;
    }


    @Override
    public final Object call(Object o) {

        Object[] args = {o};
        ChangeQuickRedirect chag = SingletonFlatMapper.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, chag, false, "55408209af48f59ef8f1e143e2472587", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, chag, false, "55408209af48f59ef8f1e143e2472587");
        } else {
            return RxRequestRewriter.mapServerError((Observable) o);
        }

    }
}
