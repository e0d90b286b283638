/*
 * Wraps a source Observable in an RxJava Func2 that takes a fingerprint string and a uuid string.
 * RxUtils.withAccountParams writes those two values into the shared AccountParams as deviceName
 * and deviceId, then the unchanged source is returned. RxUtils.combineAccountFields calls it with
 * the latest values from both streams.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func2;

public final class AccountParamsFunc implements Func2<String, String, Observable> {
    /**
     * Patch redirect read by the factories and by call; when PatchProxy.isSupport accepts it, the
     * result comes from PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect robustRedirect;
    /**
     * Returned as is by call and never subscribed here; whoever flattens the result subscribes to
     * it.
     */
    private final Observable source;

    /**
     * Factory that RxUtils.applyAccountParams passes to combineAccountFields.
     */
    public static Func2 accountParamsOf(Observable source) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{source}, (Object)null, changeQuickRedirect, true, "a21aeca3e51ba289422b5027ae797de6", 4611686018427387904L) ? (Func2)PatchProxy.accessDispatch(new Object[]{source}, (Object)null, changeQuickRedirect, true, "a21aeca3e51ba289422b5027ae797de6") : new AccountParamsFunc(source);
    }

    /**
     * Private factory with the same construction path as accountParamsOf.
     */
    private static Func2 accountParamsFor(Observable source) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{source}, (Object)null, changeQuickRedirect, true, "385800a20f637e8c1d257eac6810344f", 4611686018427387904L) ? (Func2)PatchProxy.accessDispatch(new Object[]{source}, (Object)null, changeQuickRedirect, true, "385800a20f637e8c1d257eac6810344f") : new AccountParamsFunc(source);
    }

    public AccountParamsFunc(Observable source) {
        this.source = source;
    }

    /**
     * Setting the fields is a side effect of call, so they are set before any downstream flatMap
     * subscribes to the returned source.
     */
    @Override
    public Observable call(String fingerPrint, String uuid) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{fingerPrint, uuid}, this, changeQuickRedirect, false, "5efda9a7e506c95ac471089556dd7d5a", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(new Object[]{fingerPrint, uuid}, this, changeQuickRedirect, false, "5efda9a7e506c95ac471089556dd7d5a") : RxUtils.withAccountParams(this.source, fingerPrint, uuid);
    }
}
