/*
 * Integer predicate kept as a single shared instance that answers whether a value is at least
 * zero, for use wherever an RxJava Func1<Integer, Boolean> is expected.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NonNegativeFilter implements Func1<Integer, Boolean> {

    public static ChangeQuickRedirect redirect;
    private static final NonNegativeFilter INSTANCE = new NonNegativeFilter();

    public static Func1<Integer, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Boolean call(final Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, redirect, false, "4296bf680539ed6ce0a7e6fac573a766", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{num}, this, redirect, false, "4296bf680539ed6ce0a7e6fac573a766");
        }
        // SendPresenter 中静态判断方法的补丁入口
        if (PatchProxy.isSupport(new Object[]{num}, null, SendPresenter.patchRedirect, true, "ad9341324e60443a8895147afb24f2d2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{num}, null, SendPresenter.patchRedirect, true, "ad9341324e60443a8895147afb24f2d2");
        }
        // Runs only if both the instance patch and the presenter-level static patch decline the
        // call. So -3 yields false and 0 yields true, while a null argument throws on unboxing.
        return num >= 0;
    }
}
