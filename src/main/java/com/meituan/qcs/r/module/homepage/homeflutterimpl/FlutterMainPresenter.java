/*
 * Publishes the driver's ongoing-order status to a Flutter home page through a static
 * PublishSubject, building on the native home-page presenter logic. During order recovery, a
 * status that already carries an underway order ID is emitted at once. Otherwise the presenter
 * either asks the server through fetchUnderwayOrderId or falls back to handleNoOngoingOrder.
 * Listeners get the stream from checkForUpdate, and because the subject is static, emissions from
 * any presenter instance reach every subscriber. Each method first offers the call to a patch
 * redirect and runs its own body only when no patch handles it.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.homepage.mainpage.MainContract;
import com.meituan.qcs.r.module.homepage.mainpage.MainPagePresenter;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FlutterMainPresenter extends MainPagePresenter {
    public static ChangeQuickRedirect patchRedirect37;
    private static final String tag = "FlutterMainPresenter";
    /**
     * Shared by all instances. As a PublishSubject it delivers only statuses emitted after a
     * subscriber joins, so a listener that subscribes late misses earlier ones.
     */
    private static rx.subjects.PublishSubject<DriverStatus> driverStatusSubject = rx.subjects.PublishSubject.create();

    @Override
    public final void onDetachView(MainContract.View2 baseView) {
        // Detaching goes through unsubscribeView, so a patch on that method also covers detach.
        unsubscribeView((MainContract.View2) baseView);
    }

    /**
     * Only runs handleNoOngoingOrder on the given presenter. The fetch callback's error path uses
     * it to reach that method from the anonymous class.
     */
    public static void subscribeView(FlutterMainPresenter flutterMainPresenter) {
        flutterMainPresenter.handleNoOngoingOrder();
    }

    public static rx.subjects.PublishSubject driverStatusSubject() {
        return driverStatusSubject;
    }

    /**
     * Only runs handleNoOngoingOrder. The fetch callback uses it when the server reports no
     * underway order.
     */
    public static void onNoUnderwayOrder(FlutterMainPresenter flutterMainPresenter) {
        flutterMainPresenter.handleNoOngoingOrder();
    }

    public FlutterMainPresenter(MainContract.View2 view2, MainContract.Model model) {
        super(view2, model);
        Object[] objArr = {view2, model};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        // When a patch redirect supports this constructor, the patch runs in place of the null
        // check below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1dc0c24d915a60041787fe0a65b6a989", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1dc0c24d915a60041787fe0a65b6a989");
        } else if (driverStatusSubject == null) {
            driverStatusSubject = rx.subjects.PublishSubject.create();
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.mainpage.MainPagePresenter
    public final void handleOrderRecovery(DriverStatus driverStatus, int i) {
        Object[] objArr = {driverStatus, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f16ac16ed535e5043dc9356bac4a6a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f16ac16ed535e5043dc9356bac4a6a5");
        } else if (driverStatus == null || TextUtils.isEmpty(driverStatus.underwayOrderId)) {
            if (i != 0) {
                fetchUnderwayOrderId();
            } else {
                handleNoOngoingOrder();
            }
        } else {
            // A status with an order ID goes directly to the shared stream without a server round
            // trip.
            driverStatusSubject.onNext(driverStatus);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.mainpage.MainPagePresenter
    public final void fetchUnderwayOrderId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a467a9beab66e0ff7ce486ebfe711c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a467a9beab66e0ff7ce486ebfe711c04");
        } else {
            // The request runs on the IO scheduler and the callback on the main thread. The
            // subscription is added to the inherited subscriptions collection along with the
            // presenter's other requests.
            this.subscriptions.add(this.interactor.getDriverStatus2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<DriverStatus>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                public void onSuccess(DriverStatus driverStatus) {
                    Object[] objArr2 = {driverStatus};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6101dc8294eb86d888c9fc3035cebb66", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6101dc8294eb86d888c9fc3035cebb66");
                        return;
                    }
                    // Guards against a null response, so a null status takes the same path as an
                    // empty ID.
                    String underwayOrderId = driverStatus != null ? driverStatus.underwayOrderId : null;
                    if (TextUtils.isEmpty(underwayOrderId)) {
                        FlutterMainPresenter.onNoUnderwayOrder(FlutterMainPresenter.this);
                        return;
                    }
                    Logger.trace(FlutterMainPresenter.tag, "q4 flutter,update underway orderId  from native:" + underwayOrderId + ", navigation provider:" + driverStatus.driverNavProvider);
                    // Emits through the static accessor, so subscribers of checkForUpdate receive
                    // the server's status.
                    FlutterMainPresenter.driverStatusSubject().onNext(driverStatus);
                }

                @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
                public void onApiError(@NonNull ApiException e) {
                    Object[] objArr2 = {e};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1bf98ab925bc21baabc9d78327c5c39f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1bf98ab925bc21baabc9d78327c5c39f");
                        return;
                    }
                    // A failed request is treated like having no ongoing order before the error is
                    // logged.
                    FlutterMainPresenter.subscribeView(FlutterMainPresenter.this);
                    Logger.error(FlutterMainPresenter.tag, "fetchUnderwayOrderId Failed: " + e.toString());
                }
            }));
        }
    }

    public static Observable<DriverStatus> checkForUpdate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        // asObservable hides the subject, so callers can subscribe but cannot push statuses into
        // it.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a490b03e862f5e371de09ba7ab464c47", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a490b03e862f5e371de09ba7ab464c47") : driverStatusSubject.asObservable();
    }

    @Override // com.meituan.qcs.r.module.homepage.mainpage.MainPagePresenter
    public final void unsubscribeView(MainContract.View2 view2) {
        Object[] objArr = {view2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d279d67a5f62df07e5dd96b7366d907", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d279d67a5f62df07e5dd96b7366d907");
        } else {
            // Adds no behaviour of its own beyond the patch hook; the unsubscribe work is done by
            // the parent presenter.
            super.unsubscribeView(view2);
        }
    }

    public static void showRecoverDialog(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect37;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8d484692f5d26c2b8fda85277bf80d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8d484692f5d26c2b8fda85277bf80d4a");
        } else {
            // Forwards to MainActivity's static method, so callers do not need an activity
            // instance to show the dialog.
            MainActivity.showRecoverDialog(str);
        }
    }
}
