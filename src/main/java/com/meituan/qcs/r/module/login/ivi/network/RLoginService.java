/*
 * Sends the access token from a successful EPassport login to the app's own login endpoint and
 * stores the driver id that comes back. rLogin only builds an Observable, from LoginAction, for a
 * given response, or returns the network fallback when no client exists. handleLogin does the
 * blocking setToken request with the token, the device's unique id and APP_TYPE. It writes the
 * body into the current driver and then reports to a subscriber through onNext and onCompleted, or
 * through onError.
 */
package com.meituan.qcs.r.module.login.ivi.network;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.network.api.NetworkServiceFallback;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.module.toolkit.DeviceInfoUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * RLoginService 用于在EPassport平台登录成功后，再用返回的accessToken进行登录
 */


public final class RLoginService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IVI-LOGIN-RLoginService";
    /**
     * Passed as the third argument of every setToken call.
     */
    private static final int APP_TYPE = 1;

    /**
     * Filled once by the constructor from the shared NetworkServiceImpl instance; rLogin checks it
     * for null before building its Observable.
     */
    NetworkService retrofitClient;

    public RLoginService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89a839ef4ab8739179ad9bbb6ec77794", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89a839ef4ab8739179ad9bbb6ec77794");
            return;
        }
        this.retrofitClient = NetworkServiceImpl.getInstance();
    }

    /**
     * Observable.create does no network work; work starts only when the result is subscribed to.
     */
    public Observable<BizApiResponse<User>> rLogin(BizApiResponse<User> response) {

        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "20086d3dd62dfb44e54dabb22ff5c019", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "20086d3dd62dfb44e54dabb22ff5c019");
        }

        if(this.retrofitClient==null)
        {
            Logger.trace(TAG,"rLogin network Error");
            return NetworkServiceFallback.fallbackService();
        }
        return Observable.create(LoginAction.create(this, response));
    }

    /**
     * execute() blocks the calling thread on the network, so this must run off the Android main
     * thread.
     */
    public void handleLogin(BizApiResponse response, Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{response, subscriber}, this, changeQuickRedirect, false, "329a211748dd47cbcd6ea22ff88041dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, subscriber}, this, changeQuickRedirect, false, "329a211748dd47cbcd6ea22ff88041dd");
            return;
        }

        try {
            // A null response or null data skips the token request, and the response, even null,
            // is still passed to onNext followed by onCompleted.
            if(response!=null){
                User user = (User) response.getData();
                if(user != null) {
                    String authtoken = user.getAccessToken();
                    Response<String> call = retrofitClient.create(LoginApi.class)
                            .setTokenCall(authtoken, DeviceInfoUtils.getUniqueId(), APP_TYPE).execute();
                    // A non-2xx status ends here with nothing stored, and the catch below turns it
                    // into onError.
                    if (!call.isSuccessful()) {
                        throw new Exception("rLogin setToken request failed");
                    }
                    // The raw response body, the app's driver id for this token, goes into the
                    // driver session as is; only a successful HTTP call reaches here.
                    DriverManagerImpl.getInstance().getDriver().setUid(call.body());
                }
            }
            // onNext comes before onCompleted; anything onNext throws is also caught below and
            // reaches onError after onNext.
            subscriber.onNext(response);
            subscriber.onCompleted();

            Logger.trace(TAG, "rLogin success");
        } catch (Exception ex) {
            // I/O failures from execute(), failed statuses and subscriber exceptions all reach
            // this one onError path.
            subscriber.onError(ex);
            Logger.trace(TAG, "rLogin exception: " + ex.getMessage());
        }
    }
}
