/*
 * Adapts an RxJava Action1 callback so each emitted value goes, cast to Boolean, to the navigation
 * activity's handler.
 */
package com.meituan.qcs.r.module.navigation.page;

import rx.functions.Action1;

public final class NaviStartAction implements Action1 {
    private final NavigationActivity activity;

    public NaviStartAction(NavigationActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(NavigationActivity activity) {
        return new NaviStartAction(activity);
    }

    @Override
    public void call(Object value) {
        // A non-Boolean value throws ClassCastException here, while null passes through the cast
        // unchanged.
        activity._lambda$parseAndStartNavi$0((Boolean) value);
    }
}
