/*
 * Generic base that binds a controller to a QcsMap by passing it to BaseController; T is the kind
 * of input the controller handles.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class MapController<T> extends BaseController<QcsMap, T> {

    public static ChangeQuickRedirect patchRedirect;

    public MapController(QcsMap target) {
        super(target);
    }
}
