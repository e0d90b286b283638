/*
 * Extends the native drawer presenter so that driver info it renders is also pushed onto a static
 * RxJava PublishSubject, which callers watch through driverInfoStream. When renderDriverInfo is
 * called, the superclass renders first, then the same DriverInfo is emitted to every current
 * subscriber. Because the subject is static, all instances share one stream, and a PublishSubject
 * gives late subscribers none of the earlier values. Each method first checks PatchProxy for an
 * installed replacement and dispatches to it instead of running its own body.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.homepage.drawer.DriverDrawerContract;
import com.meituan.qcs.r.module.homepage.drawer.DrawerPresenterImpl;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class FlutterDrawPresenter extends DrawerPresenterImpl {
    public static ChangeQuickRedirect patchRedirect36;
    private static final String tag = "FlutterDrawPresenter";
    /**
     * Shared by every instance. It is created at class load and re-created in the constructor only
     * if it is found null.
     */
    private static rx.subjects.PublishSubject<DriverInfo> driverInfoSubject = rx.subjects.PublishSubject.create();

    @Override
    public final void onDetachView(DriverDrawerContract.DrawerView baseView) {
        // Routes detach through unbindView, so a patched unbindView also applies when the view
        // detaches.
        unbindView((DriverDrawerContract.DrawerView) baseView);
    }

    public FlutterDrawPresenter(DriverDrawerContract.DrawerView drawerView, DriverDrawerContract.DriverDataSource driverDataSource) {
        super(drawerView, driverDataSource);
        Object[] objArr = {drawerView, driverDataSource};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect36;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71e87afd62842cfc407d9a3b59da6476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71e87afd62842cfc407d9a3b59da6476");
        } else if (driverInfoSubject == null) {
            driverInfoSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.drawer.DrawerPresenterImpl
    public final void renderDriverInfo(DriverInfo driverInfo) {
        Object[] objArr = {driverInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect36;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d915f0c159b15746e51b8428caf3abe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d915f0c159b15746e51b8428caf3abe1");
            return;
        }
        super.renderDriverInfo(driverInfo);
        Logger.trace(tag, "q4 flutter,update driver info from native");
        // Emitted only after the superclass rendering returns, so subscribers see the value after
        // the base presenter has handled it.
        driverInfoSubject.onNext(driverInfo);
    }

    public static Observable<DriverInfo> driverInfoStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect36;
        // Returns a read-only view: callers can subscribe but cannot emit through it.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "62d7fab68fb3c14c2925f81461636204", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "62d7fab68fb3c14c2925f81461636204") : driverInfoSubject.asObservable();
    }

    @Override // com.meituan.qcs.r.module.homepage.drawer.DrawerPresenterImpl
    public final void unbindView(DriverDrawerContract.DrawerView drawerView) {
        Object[] objArr = {drawerView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect36;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43390e97bb4c61402b42c059705f2210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43390e97bb4c61402b42c059705f2210");
        } else {
            super.unbindView(drawerView);
        }
    }
}
