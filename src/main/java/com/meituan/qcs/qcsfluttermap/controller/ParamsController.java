/*
 * Applies map-wide settings sent from Flutter: each call passes the base class's target, the
 * "options" argument and the paramType fixed at construction to MapArgumentParser.applyMapOptions,
 * so one instance serves one kind of setting.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import io.flutter.plugin.common.MethodCall;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParamsController extends MapController<MethodCall> {
    public static ChangeQuickRedirect quickRedirect; // robust


    /**
     * Set once per instance and passed unchanged to every applyMapOptions call; it stays 0 when
     * PatchProxy dispatches the constructor.
     */
    private int paramType;
    public ParamsController(QcsMap qcsMap, int paramType) {
        super(qcsMap);
        if (PatchProxy.isSupport(new Object[]{qcsMap, paramType}, this, quickRedirect, false, "714fb58270ae323c14e2876e97da834f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsMap, paramType}, this, quickRedirect, false, "714fb58270ae323c14e2876e97da834f");
            return;
        }

        this.paramType = paramType;
    }



    @Override
    public final void onMethodCall(MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, quickRedirect, false, "62b883c587e52cbc13d26913792e70ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, quickRedirect, false, "62b883c587e52cbc13d26913792e70ff");
            return;
        }

        FlutterLogger.debug("[ParamsController] call");

        // The options travel under the "options" key, as the other controllers read their values.
        if (call != null) {
            // A null call applies nothing, while a missing "options" argument still reaches
            // applyMapOptions as null.
            MapArgumentParser.applyMapOptions(target, call.argument("options"), this.paramType);
        }
    }

}
