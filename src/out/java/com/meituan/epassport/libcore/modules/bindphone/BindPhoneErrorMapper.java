/*
 * Maps an error into whatever BindPhonePresenter.lambda__verifyPassword returns, adapting that
 * call to RxJava's Func1. create captures a presenter together with a parameter map, and each
 * error handed to call is passed to the presenter with that same map. As in the sibling adapters,
 * the factories and call first check changeQuickRedirect through PatchProxy and return the
 * redirected result when one applies.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

/**
 * 出错时连同请求参数交给 presenter 处理，返回其结果
 */
public final class BindPhoneErrorMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final BindPhonePresenter presenter;
    /**
     * Captured once at creation, so every error this mapper sees goes out with the same map
     * object.
     */
    private final Map loginParams;

    public BindPhoneErrorMapper(BindPhonePresenter presenter, Map loginParams) {
        this.presenter = presenter;
        this.loginParams = loginParams;
    }

    public static Func1 create(BindPhonePresenter presenter, Map loginParams) {
        if (PatchProxy.isSupport(new Object[]{presenter, loginParams}, null, changeQuickRedirect, true, "559ca9c959ea3d3c44f4090dbfb5ee2c", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{presenter, loginParams}, null, changeQuickRedirect, true, "559ca9c959ea3d3c44f4090dbfb5ee2c");
        }
        return new BindPhoneErrorMapper(presenter, loginParams);
    }

    /**
     * Same construction as create, with a separate redirect key.
     */
    private static Func1 newInstance(BindPhonePresenter presenter, Map loginParams) {
        if (PatchProxy.isSupport(new Object[]{presenter, loginParams}, null, changeQuickRedirect, true, "5e956d95dfb3bd2f646f842a45f4a8b4", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{presenter, loginParams}, null, changeQuickRedirect, true, "5e956d95dfb3bd2f646f842a45f4a8b4");
        }
        return new BindPhoneErrorMapper(presenter, loginParams);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "faf73287179ac9d0695e4089b534bebd", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "faf73287179ac9d0695e4089b534bebd");
        }
        // The input must be a Throwable, or the cast throws; the presenter's return value becomes
        // this function's output without any change.
        return this.presenter.lambda__verifyPassword((Map) this.loginParams, (Throwable) o);
    }
}
