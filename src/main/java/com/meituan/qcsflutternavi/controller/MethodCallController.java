/*
 * Narrows NaviViewController to Flutter MethodCall values, giving the concrete controllers a
 * common base whose onMethodCall receives a MethodCall.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.robust.ChangeQuickRedirect;

import io.flutter.plugin.common.MethodCall;

public abstract class MethodCallController extends NaviViewController<MethodCall> {
    public static ChangeQuickRedirect patchRedirect;

    public MethodCallController(NaviView naviView) {
        super(naviView);
    }
}
