/*
 * On a Flutter method call, reads Navigator.isRerouting() from the wrapped NaviView and keeps it
 * in isSupportMultiNaviView, which getState then returns as a Boolean. onMethodCall and handleCall
 * carry the same logic and the same patch identifier, so either can be the entry point. The value
 * is refreshed by those handlers; getState does not refresh it.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsSupportMultiNaviViewController extends MethodCallController {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Holds the isRerouting() result from the last handler call with a non-null Navigator; false
     * before any such call.
     */
    public boolean isSupportMultiNaviView;

    public IsSupportMultiNaviViewController(NaviView naviView) {
        super(naviView);
        // A registered patch for this constructor takes over and the body ends here.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "6d189ea393c21f1e0d15549e61cf95e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "6d189ea393c21f1e0d15549e61cf95e0");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "d6dfb0919818acaffe5b1f27cd513d27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "d6dfb0919818acaffe5b1f27cd513d27");
            return;
        }
        // Base handling precedes the Navigator lookup, so it happens before the flag changes.
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportMultiNaviViewController] call ");
        Navigator tNavigator = target.getNavigator();
        // Without a Navigator the field is not touched, so an earlier value can remain.
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportMultiNaviViewController] tNavigator");
            this.isSupportMultiNaviView = tNavigator.isRerouting();
        }
    }

    /**
     * release leaves the stored flag as it was.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "6a996601342c9fe9128b2248561cfeee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "6a996601342c9fe9128b2248561cfeee");
            return;
        }
        super.release();
    }

    /**
     * Mirror of onMethodCall kept as a separate entry point.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "d6dfb0919818acaffe5b1f27cd513d27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "d6dfb0919818acaffe5b1f27cd513d27");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportMultiNaviViewController] call ");
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportMultiNaviViewController] tNavigator");
            this.isSupportMultiNaviView = tNavigator.isRerouting();
        }
    }

    /**
     * Boxes the stored flag: a true field yields Boolean.TRUE, a false one Boolean.FALSE.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "719c34b82ed9691bddeaedb9916297ab", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "719c34b82ed9691bddeaedb9916297ab");
        }
        return Boolean.valueOf(this.isSupportMultiNaviView);
    }
}
