/*
 * Fixes the target type of ControllerGroup to NaviView while leaving the call type open; it adds
 * no behavior of its own.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.robust.ChangeQuickRedirect;

public class NaviViewController<T> extends ControllerGroup<NaviView, T> {
    public static ChangeQuickRedirect patchRedirect;

    public NaviViewController(NaviView naviView) {
        super(naviView);
    }
}
