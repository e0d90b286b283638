/*
 * Handles the method-channel call that updates navigation options on an existing NaviView. The
 * "options" argument is parsed into a NaviOptions, reported and logged, then applied to the target
 * together with the options held in the naviOptions field. The map-loaded flag is read from the
 * session, and the field's options are copied back into it. release() drops both references, so a
 * call made after release runs as if no session existed.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.qcsflutternavi.bin.NaviMapLoadedProxy;
import com.meituan.qcsflutternavi.info.NaviOptions;

import io.flutter.plugin.common.MethodCall;

public final class UpdateNaviOptionsController extends MethodCallController {
    /**
     * Optional; when null, the map counts as loaded and nothing is written back.
     */
    private NaviMapLoadedProxy session;
    /**
     * Set from outside through setNaviOptions; onMethodCall passes it as the second option set but
     * never reassigns it.
     */
    public NaviOptions naviOptions;

    public UpdateNaviOptionsController(NaviView target, NaviMapLoadedProxy session) {
        super(target);
        this.session = session;
    }


    public void onMethodCall(MethodCall methodCall) {
        super.onMethodCall(methodCall);
        FlutterLogger.debug("UpdateNaviOptionsController call");
        // The parsed options may be null, and the log line below allows for that.
        NaviOptions tInfoNaviOption = NaviParamConverter.parseNaviOptions(methodCall.argument("options"));
        NaviEventLogger.reportNaviParams(tInfoNaviOption, true);
        FlutterLogger.debug("UpdateNaviOptionsController call tInfoNaviOption: " + (tInfoNaviOption == null ? "null" : tInfoNaviOption.toString()));
        // With no session, true is passed, so the options are applied as if the map had already
        // loaded.
        NaviParamConverter.applyNaviOptions(target, tInfoNaviOption, naviOptions, session != null ? session.mapLoaded : true);
        if (session != null) {
            // The session gets the field value, not tInfoNaviOption parsed from this call.
            session.naviOption = naviOptions;
        }
    }

    @Override
    public void release() {
        super.release();
        naviOptions = null;
        session = null;
    }

    public void setNaviOptions(final NaviOptions naviOptions) {
        this.naviOptions = naviOptions;
    }
}
