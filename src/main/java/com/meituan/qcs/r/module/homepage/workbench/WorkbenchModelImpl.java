/*
 * Backs the workbench's server calls and the local driver state. The network service and the
 * fingerprint service are looked up once in the constructor. changeStatus2 reads the current
 * location, waits for a device fingerprint, and only then sends the status change with status,
 * latitude, longitude, message and fingerprint. getRunningOrder2 returns the order service's
 * running-order request as is, while logout and clearSession switch the stored driver through
 * goOffline and goOnline. Each non-empty method starts with a PatchProxy guard that can replace
 * its body.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.api.IHomepageOrderService;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.r.module.homepage.interfaces.IMTFingerPrint;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * WorkbenchModel的实现。
 */
public final class WorkbenchModelImpl implements WorkbenchContract.WorkbenchModel {
    /**
     * Static redirect read by the PatchProxy guards below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService apiServices;
    private IMTFingerPrint fingerPrint;

    public WorkbenchModelImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5e3251c6dbf43ef95ea54c2bcbd5c93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5e3251c6dbf43ef95ea54c2bcbd5c93");
            return;
        }
        // Both dependencies are resolved once here and reused by every later request.
        this.apiServices = NetworkServiceImpl.getInstance();
        // changeStatus2 checks this for null before each use and turns a missing service into an
        // error Observable.
        this.fingerPrint = ServiceLocator.getDefaultService(IMTFingerPrint.class);
    }

    //变更状态，请求前先获取设备指纹
    @Override
    public final rx.Observable<DirectOrderSettings> changeStatus2(final int status, final String message) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status), message}, this, changeQuickRedirect, false, "dad748c550b42d9e25e166bb4e414049", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status), message}, this, changeQuickRedirect, false, "dad748c550b42d9e25e166bb4e414049");
        }
        // The location is read when changeStatus2 is called, not when the fingerprint arrives, so
        // the request carries the position from call time. requestChangeStatus dereferences it
        // without a null check, and an exception thrown there reaches the subscriber through
        // onError, since flatMap routes exceptions from its function there.
        final QcsLocation qcsLocation = LocationStore.getInstance().getLocation();
        // The field is read once into a local, so the null check and the lambda use the same
        // reference.
        final IMTFingerPrint iMTFingerPrint = this.fingerPrint;
        if (iMTFingerPrint != null) {
            // Each fingerprint emitted starts one status request, and flatMap merges their results
            // into the returned stream.
            return iMTFingerPrint.requestFingerPrint().flatMap(finger -> requestChangeStatus(status, qcsLocation, message, finger));
        }
        // Returned as an error Observable rather than thrown, so callers handle a missing
        // fingerprint service in onError.
        return rx.Observable.error(new Exception("load IMTFingerPrint error"));
    }

    private rx.Observable requestChangeStatus(int status, QcsLocation qcsLocation, String message, String finger) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(status), qcsLocation, message, finger}, this, changeQuickRedirect, false, "71c471e010067362dc03396b4250dade", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status), qcsLocation, message, finger}, this, changeQuickRedirect, false, "71c471e010067362dc03396b4250dade");
        }
        // A fresh service proxy is created from apiServices on every call.
        return this.apiServices.create(IHomepageRiderService.class).changeStatus(status, qcsLocation.getLatitude(), qcsLocation.getLongitude(), message, finger);
    }

    @Override
    public final rx.Observable<OrderInfo> getRunningOrder2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2934f89b70b82a46ae751744bbb30b48", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2934f89b70b82a46ae751744bbb30b48");
        }
        // Nothing is added to the service's Observable; its element type comes from
        // IHomepageOrderService.
        return this.apiServices.create(IHomepageOrderService.class).getRunningOrder();
    }

    @Override
    public final void saveUserInfo(DirectOrderSettings info) {
    }

    /**
     * After an accepted work-on: the driver is stored at work (goOffline stores at-work); the
     * session stays.
     */
    @Override
    public final void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5df248d2a0a241bcadc87a60322d263", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5df248d2a0a241bcadc87a60322d263");
        } else {
            // Acts on whatever driver DriverManagerImpl holds at the moment of the call.
            DriverManagerImpl.getInstance().getDriver().goOffline();
        }
    }

    /**
     * After an accepted work-off: the driver is stored off work (goOnline stores off-work); the
     * session stays.
     */
    @Override
    public final void clearSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e0e32b63ccda308489699277d89b528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e0e32b63ccda308489699277d89b528");
        } else {
            DriverManagerImpl.getInstance().getDriver().goOnline();
        }
    }
}
