/*
 * Predicate that returns true for a non-negative Integer and false for a negative one, held as one
 * shared instance for use as a Func1.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class NonNegativeChecker implements Func1<Integer, Boolean> {

    public static ChangeQuickRedirect redirect;
    private static final NonNegativeChecker INSTANCE = new NonNegativeChecker();

    public static Func1<Integer, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Boolean call(final Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, redirect, false, "c2e705f1229fd7d3bb6a313ccfdb463e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{num}, this, redirect, false, "c2e705f1229fd7d3bb6a313ccfdb463e");
        }
        // SendPresenter 中静态判断方法的补丁入口
        if (PatchProxy.isSupport(new Object[]{num}, null, SendPresenter.patchRedirect, true, "8d8468ff5a88c966e0c940b4e76c9590", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{num}, null, SendPresenter.patchRedirect, true, "8d8468ff5a88c966e0c940b4e76c9590");
        }
        // Reached only when neither this instance's redirect nor the presenter's static patch
        // entry claims the call. For example, -1 gives false while 0 and 5 give true, and a null
        // num fails when unboxed.
        return num >= 0;
    }

}
