/*
 * Presenter for a Flutter page that passes each event parameter map to the QcsrPageObserver
 * singleton. It keeps the view and route it was constructed with. Its attach and detach callbacks
 * do nothing, so its state is fixed at construction.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.support.annotation.NonNull;

import com.meituan.qcs.dispatch.plugins.QcsrPageObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FlutterPresenter implements FlutterContract.IPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FlutterContract.IView mView;
    private String mRoute;

    public FlutterPresenter(FlutterContract.IView view, String route) {
        if (PatchProxy.isSupport(new Object[]{view, route}, this, changeQuickRedirect, false, "e0c958dff2e959152c813c8443d61e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, route}, this, changeQuickRedirect, false, "e0c958dff2e959152c813c8443d61e93");
            return;
        }
        mView = view;
        mRoute = route;
    }

    @Override
    public void notifyEvent(@NonNull Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "e1c1c015033a67ae886a8b178e6d2894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "e1c1c015033a67ae886a8b178e6d2894");
            return;
        }
        // The map is handed over exactly as received; this presenter neither copies it nor filters
        // it.
        QcsrPageObserver.getInstance().sendEvent(params);
    }

    @Override
    public void onAttachView(FlutterContract.IView view) {

    }

    @Override
    public void onDetachView(FlutterContract.IView view) {

    }
}
