/*
 * Stateless shared Func2 that packs two Integers into an android.util.Pair in argument order.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class PairCreator implements Func2<Integer, Integer, Pair<Integer, Integer>> {

    public static ChangeQuickRedirect redirect;
    private static final PairCreator INSTANCE = new PairCreator();

    public static Func2<Integer, Integer, Pair<Integer, Integer>> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Pair<Integer, Integer> call(final Integer num1, final Integer num2) {
        // Unless a patch claims the call, a new Pair is built each time. For example, (3, 7) gives
        // a Pair with first 3 and second 7, and null arguments are stored as given.
        return !PatchProxy.isSupport(new Object[]{num1, num2}, this, redirect, false, "7c52bbc5886c2ad3fa407e1e348fec7d", 4611686018427387904L) ? new Pair<>(num1, num2) : (Pair) PatchProxy.accessDispatch(new Object[]{num1, num2}, this, redirect, false, "7c52bbc5886c2ad3fa407e1e348fec7d");
    }
}
