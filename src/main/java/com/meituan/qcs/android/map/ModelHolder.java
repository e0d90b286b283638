/*
 * Mutable holder for one RouteStyle, reachable through both the public field and its accessors.
 */
package com.meituan.qcs.android.map;

import com.meituan.qcs.android.map.model.RouteStyle;

public class ModelHolder {

    public RouteStyle model;

    public final RouteStyle getModel() {
        return model;
    }

    public final void setModel(RouteStyle model) {
        this.model = model;
    }

}
