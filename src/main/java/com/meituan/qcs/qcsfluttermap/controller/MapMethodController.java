/*
 * Narrows MapController to controllers driven by a Flutter MethodCall; the camera and projection
 * controllers here all extend it.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;

import io.flutter.plugin.common.MethodCall;

public abstract class MapMethodController extends MapController<MethodCall> {

    public static ChangeQuickRedirect patchRedirect30;

    public MapMethodController(QcsMap target) {
        super(target);
    }
}
