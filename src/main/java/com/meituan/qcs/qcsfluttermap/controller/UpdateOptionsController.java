/*
 * Passes each call's "options" argument to MapArgumentParser.applyMapOptions for the target map,
 * together with a source type fixed when the controller is built.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;

import io.flutter.plugin.common.MethodCall;

public final class UpdateOptionsController extends MapMethodController {

    /**
     * Set once in the constructor and passed unchanged on every call.
     */
    private int sourceType;

    public UpdateOptionsController(final QcsMap target,
                                   int source) {
        super(target);
        this.sourceType = source;
    }

    @Override
    public void onMethodCall(final MethodCall methodCall) {
        FlutterLogger.debug("[UpdateOptionsController] call");
        MapArgumentParser.applyMapOptions(target, methodCall.argument("options"), sourceType);
    }
}
