/*
 * Sends an SOS report (order id, SOS type, phone) to the server through one shared instance that
 * keeps at most one report in flight. Each call to sendSosInfo cancels the previous subscription
 * if it is still active, then starts a new request and stores its subscription for the next call
 * to cancel. Results go to ApiCallback.empty(), and the method returns nothing to its caller.
 */
package com.meituan.qcs.r.android.module.sos.ui;

import com.meituan.qcs.r.android.module.sos.network.api.ISosService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.module.toolkit.RetryWithDelay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SosInfoSubmitter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MAX_RETRIES = 20;
    /**
     * Created once when the class loads; getInstance returns this same object every time.
     */
    private static SosInfoSubmitter instance = new SosInfoSubmitter();
    /**
     * Holds the latest request so that the next sendSosInfo call can cancel it.
     */
    Subscription subscription;

    public static SosInfoSubmitter getInstance() {
        return instance;
    }

    public final void sendSosInfo(String orderId, int sosType, String sosPhone) {
        Object[] objArr = {orderId, Integer.valueOf(sosType), sosPhone};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call goes to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ef57a1efd840c1984263c3589669d49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ef57a1efd840c1984263c3589669d49");
            return;
        }
        // Cancelling a pending report means a resubmitted one replaces it, so two reports never
        // retry side by side, up to 20 times each.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // The request runs on an I/O scheduler and delivers on the Android main thread;
        // RetryWithDelay retries up to 20 times with a 3-second delay.
        this.subscription = (NetworkServiceImpl.getInstance().create(ISosService.class).submitSosInfo(orderId, sosType, sosPhone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retryWhen(new RetryWithDelay(MAX_RETRIES, 3, TimeUnit.SECONDS))).subscribe(ApiCallback.empty());
    }
}
