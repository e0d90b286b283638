package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.Convert;
import com.meituan.qcs.qcsfluttermap.Logger;

import io.flutter.plugin.common.MethodCall;

public final class UpdateOptionsController extends MapMethodController {

    private int sourceType;

    public UpdateOptionsController(final QcsMap target,
                                   int source) {
        super(target);
        this.sourceType = source;
    }

    @Override
    public void onMethodCall(final MethodCall methodCall) {
        Logger.log("[UpdateOptionsController] call");
        // The source type fixed at construction is passed with every options update.
        Convert.interpretMapOptions(target, methodCall.argument("options"), sourceType);
    }
}
