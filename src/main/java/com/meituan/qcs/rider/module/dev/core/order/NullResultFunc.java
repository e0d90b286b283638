/*
 * Stateless shared Func1 that ignores its input and returns an Observable emitting one null.
 * flatMap uses it to turn a timer tick into a null result.
 */
package com.meituan.qcs.rider.module.dev.core.order;

import rx.Observable;
import rx.functions.Func1;

public final class NullResultFunc implements Func1 {

    private static final NullResultFunc INSTANCE = new NullResultFunc();

    private NullResultFunc() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object ignored) {
        return Observable.just((Object) null);
    }
}
