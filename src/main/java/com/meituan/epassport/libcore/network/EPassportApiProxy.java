/*
 * Provides the account API as a set of RxJava Observables: every interface method forwards its
 * arguments to one Retrofit-generated EPassportApi and wraps the returned Observable with
 * RxUtils.applyAccountParams. Each method first asks PatchProxy whether to hand the call to
 * accessDispatch and return that result instead. Otherwise it goes through getApi, which
 * recomputes from nvNetworkDisabled and NVGlobal.x() whether the call factory should use the NV
 * network, then returns the service. enableNvNetwork and disableNvNetwork flip that flag, and
 * because it is read only inside getApi, a change applies to API methods called afterwards.
 * getInstance hands out one lazily built shared proxy.
 */
package com.meituan.epassport.libcore.network;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.libcore.network.interceptor.HostSwitchInterceptor;
import com.meituan.epassport.libcore.network.interceptor.SignInterceptor;
import com.meituan.epassport.libcore.network.retrofit.EPassportApi;
import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.epassport.modules.login.model.LogoutResult;
import com.meituan.epassport.modules.login.model.RefreshToken;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.modules.password.model.SmsCodeVerifyResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;

/**
 * Implements EPassportApi by delegation, so it can stand wherever the generated service would,
 * while every call still gets the NV update and the applyAccountParams wrapping.
 */
public class EPassportApiProxy implements EPassportApi {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class; it has no
     * initializer here, so its value depends on whatever assigns this public static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the lazily created shared proxy; volatile so a thread passing the unsynchronized null
     * check in getInstance sees a fully constructed object, not one whose fields are still being
     * written.
     */
    private static volatile EPassportApiProxy instance;
    /**
     * Starts false because new AtomicBoolean() defaults to false, so by default the NV choice
     * rests on NVGlobal.x() in getApi; being atomic lets enable and disable calls from different
     * threads update it without a lock.
     */
    public AtomicBoolean nvNetworkDisabled;
    /**
     * Built once in the constructor and not reassigned anywhere in this class; every API method
     * reaches it only through getApi, so the NV setting is pushed to the call factory first.
     */
    private EPassportApi api;

    /**
     * Public, so code can build extra proxies beside the singleton; each one gets its own Retrofit
     * service and its own nvNetworkDisabled flag, but all of them write the NV setting to whatever
     * CallFactoryProvider.getCallFactory returns.
     */
    public EPassportApiProxy() {
        // When PatchProxy.isSupport reports true for this constructor, accessDispatch runs in its
        // place and the early return skips all field setup below, leaving nvNetworkDisabled and
        // api null.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f30eba14e3334171aab6100ad152393c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f30eba14e3334171aab6100ad152393c");
            return;
        }
        // A fresh flag per instance, so disabling NV on one proxy does not change the flag of
        // another.
        nvNetworkDisabled = new AtomicBoolean();
        // Gson converts bodies, createWithScheduler(Schedulers.io()) makes the returned
        // Observables do their work on the io scheduler, and SignInterceptor is registered before
        // HostSwitchInterceptor, so reordering these two addInterceptor calls may change which one
        // handles a request first.
        api = new Retrofit.Builder()
                .baseUrl("https://api.example")
                .callFactory(CallFactoryProvider.getCallFactory())
                .addConverterFactory(ConvertFactory.INSTANCE.getGsonConvertFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new HostSwitchInterceptor())
                .build()
                .create(EPassportApi.class);
    }

    /**
     * Returns the shared proxy, creating it on first use with double-checked locking so that
     * concurrent first callers end up with a single instance.
     */
    public static EPassportApiProxy getInstance() {
        // Static form of the patch check: it passes null as the receiver and true as the fourth
        // argument, and when taken returns the dispatched object without reading or setting
        // instance.
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "933ddb3a392a043fd6802902098f5b23", 4611686018427387904L)) {
            return (EPassportApiProxy) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "933ddb3a392a043fd6802902098f5b23");
        }
        // This first, unlocked check keeps the common path, where the instance already exists,
        // free of synchronization.
        if (instance == null) {
            // Locks on the class object, so all first callers contend for the same monitor.
            synchronized (EPassportApiProxy.class) {
                // Rechecked under the lock because another thread may have created the instance
                // between the outer check and taking the lock; without it two proxies with
                // separate flags could be built, and the one assigned last would replace the
                // other.
                if (instance == null) {
                    instance = new EPassportApiProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Allows the NV network again for API methods called after this; NVGlobal.x() must still
     * return true in getApi for it to be used.
     */
    public final void enableNvNetwork() {
        // Same patch check as the other instance methods; when it is taken, the flag is left
        // untouched.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2f4398a1d54427c2ca840e89d584514b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2f4398a1d54427c2ca840e89d584514b");
            return;
        }
        // compareAndSet(true, false) changes only a true flag, so this acts like set(false): true
        // becomes false, and an already false flag stays false.
        nvNetworkDisabled.compareAndSet(true, false);
    }

    /**
     * Forbids the NV network for API methods called after this, whatever NVGlobal.x() returns.
     */
    public final void disableNvNetwork() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "41519e0b93eb6f18328518c73bcfb239", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "41519e0b93eb6f18328518c73bcfb239");
            return;
        }
        // Mirror of enableNvNetwork: false becomes true, true stays true, so repeated calls change
        // nothing.
        nvNetworkDisabled.compareAndSet(false, true);
    }

    /**
     * Returns the shared service after pushing the current NV choice to the call factory; each
     * interface method calls it once per call, when the method runs rather than when its
     * Observable is subscribed.
     */
    private EPassportApi getApi() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "190bd78eed736793a5739ab73a9059e3", 4611686018427387904L)) {
            return (EPassportApi) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "190bd78eed736793a5739ab73a9059e3");
        }
        // api is null only if the constructor left it unassigned through its patch branch; this
        // check comes before nvNetworkDisabled is read, so that case fails here with a message
        // naming the service instead of at the flag access.
        if (api == null) {
            throw new NullPointerException("EPassportApi is null");
        } else {
            // NV network is used only when it is not disabled here and is available globally
            boolean enable = !nvNetworkDisabled.get() && NVGlobal.x();
            // Worked case: with the flag false and NVGlobal.x() true, enable is true; with the
            // flag true the && short-circuits, NVGlobal.x() is not called, and false is written.
            // The setter runs on every getApi call, so the value in force is the one computed by
            // the most recent API call.
            CallFactoryProvider.getCallFactory().setUseNVNetwork(enable);
            return api;
        }
    }

    /**
     * Every method below follows these steps in order: patch check, then getApi, which may throw
     * or change the NV setting, then applyAccountParams on the Observable the service returned.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> loginWithAccount(Map<String, String> params) {
        // If the call is dispatched, its result is cast to the declared Observable type and
        // returned as is, without going through getApi or applyAccountParams.
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1fcf99e506540bb79934c23aaf25d6ff", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1fcf99e506540bb79934c23aaf25d6ff");
        }
        // The request Observable is created here, when this method is called, even if nothing ever
        // subscribes to it.
        rx.Observable<BizApiResponse<User>> result = getApi().loginWithAccount(params);
        // applyAccountParams is the last step for every method; callers receive its result, not
        // the raw service Observable.
        return RxUtils.applyAccountParams(result);
    }

    /**
     * The V2 methods forward the same params map to their own service method and are wrapped the
     * same way, so here they differ from the plain ones only in which service method is called.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> loginWithAccountV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "0d64b1989b983ee6309198d88e4217b6", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "0d64b1989b983ee6309198d88e4217b6");
        }
        // Same steps as loginWithAccount, written as a single expression without the local
        // variable.
        return RxUtils.applyAccountParams(getApi().loginWithAccountV2(params));
    }

    /**
     * The params map is forwarded as given; nothing is added to it in this class before the
     * service call.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> loginWithRms(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "99190d6abe2db10d418bce0cd19c0461", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "99190d6abe2db10d418bce0cd19c0461");
        }
        return RxUtils.applyAccountParams(getApi().loginWithRms(params));
    }

    @Override
    public rx.Observable<BizApiResponse<User>> loginWithMobile(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "5d7bf2f63f1ac937e2c49eb3d435e162", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "5d7bf2f63f1ac937e2c49eb3d435e162");
        }
        return RxUtils.applyAccountParams(getApi().loginWithMobile(params));
    }

    /**
     * Returns SendSmsResult rather than User, yet goes through the same wrapper, so
     * applyAccountParams takes Observables of any element type.
     */
    @Override
    public rx.Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSms(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "de728fc38eadf138675f19ddb24de3dc", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SendSmsResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "de728fc38eadf138675f19ddb24de3dc");
        }
        return RxUtils.applyAccountParams(getApi().sendMobileLoginSms(params));
    }

    @Override
    public rx.Observable<BizApiResponse<SendSmsResult>> sendMobileLoginSmsV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "57a52132ff10ea6027866bd40bec8f39", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SendSmsResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "57a52132ff10ea6027866bd40bec8f39");
        }
        return RxUtils.applyAccountParams(getApi().sendMobileLoginSmsV2(params));
    }

    /**
     * Takes a URL and an int instead of a params map and yields a raw ResponseBody, which still
     * passes through applyAccountParams; both arguments reach the service unchanged.
     */
    @Override
    public rx.Observable<ResponseBody> captcha(String captchaUrl, int startFrom) {
        // The int is boxed into the Object array given to the patch check, so a dispatch receives
        // it as an Integer.
        if (PatchProxy.isSupport(new Object[]{captchaUrl, startFrom}, this, changeQuickRedirect, false, "f7bddf9b0d515bd380b6d1063dd2d92c", 4611686018427387904L)) {
            return (rx.Observable<ResponseBody>) PatchProxy.accessDispatch(new Object[]{captchaUrl, startFrom}, this, changeQuickRedirect, false, "f7bddf9b0d515bd380b6d1063dd2d92c");
        }
        return RxUtils.applyAccountParams(getApi().captcha(captchaUrl, startFrom));
    }

    /**
     * PhoneInfo is the payload type of both this method and getMaskMobileV2.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneInfo>> getMaskMobile(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "7d9991c259759e6806c165b16a586b8e", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneInfo>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "7d9991c259759e6806c165b16a586b8e");
        }
        return RxUtils.applyAccountParams(getApi().getMaskMobile(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneInfo>> getMaskMobileV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "3cbee30e9cb75726ac9bec9b99837d45", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneInfo>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "3cbee30e9cb75726ac9bec9b99837d45");
        }
        return RxUtils.applyAccountParams(getApi().getMaskMobileV2(params));
    }

    /**
     * This method, its V2 form, verifySmsPassword, resetPassword and findPasswordByMobile all
     * yield PhoneResult, so the same result handling fits each of them.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> sendSmsForPassword(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "991d7b46e01f19e05140f22cb767face", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "991d7b46e01f19e05140f22cb767face");
        }
        return RxUtils.applyAccountParams(getApi().sendSmsForPassword(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> sendSmsForPasswordV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "288a8cefbe43c5be225cc93ac0add4df", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "288a8cefbe43c5be225cc93ac0add4df");
        }
        return RxUtils.applyAccountParams(getApi().sendSmsForPasswordV2(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> verifySmsPassword(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1e97637d53e1df7b336e3ade401aa46d", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1e97637d53e1df7b336e3ade401aa46d");
        }
        return RxUtils.applyAccountParams(getApi().verifySmsPassword(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> resetPassword(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "5efe3f21c92413b6b1a5dc77fba3cf61", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "5efe3f21c92413b6b1a5dc77fba3cf61");
        }
        return RxUtils.applyAccountParams(getApi().resetPassword(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> findPasswordByMobile(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "ba92be4830393b41b58a7a08b626d20f", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "ba92be4830393b41b58a7a08b626d20f");
        }
        return RxUtils.applyAccountParams(getApi().findPasswordByMobile(params));
    }

    /**
     * Takes no arguments, so the patch check receives an empty array and nothing from the caller
     * is passed to the service call.
     */
    @Override
    public rx.Observable<BizApiResponse<LogoutResult>> logout() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9fc386c1810d2be2c174e6db4c935e4c", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<LogoutResult>>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9fc386c1810d2be2c174e6db4c935e4c");
        }
        return RxUtils.applyAccountParams(getApi().logout());
    }

    /**
     * sendSmsCode and its V2 form share PhoneResult with verifySmsCode below; the proxy forwards
     * each call on its own and does not enforce a send-then-verify order.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> sendSmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "6599db367691f9e640d10966ccc6d21f", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "6599db367691f9e640d10966ccc6d21f");
        }
        return RxUtils.applyAccountParams(getApi().sendSmsCode(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> sendSmsCodeV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "35dccaf4df2ba9ff3968b6222f2ea21a", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "35dccaf4df2ba9ff3968b6222f2ea21a");
        }
        return RxUtils.applyAccountParams(getApi().sendSmsCodeV2(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> verifySmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "4fc83d04972192de6bcd54dba53ba1ba", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "4fc83d04972192de6bcd54dba53ba1ba");
        }
        return RxUtils.applyAccountParams(getApi().verifySmsCode(params));
    }

    /**
     * Returns SmsCodeVerifyResult, unlike verifySmsCode, which returns PhoneResult; code switching
     * between the two must handle the different payload type.
     */
    @Override
    public rx.Observable<BizApiResponse<SmsCodeVerifyResult>> ngVerifySmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "d3db610b14901ba7138b920c8998f208", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SmsCodeVerifyResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "d3db610b14901ba7138b920c8998f208");
        }
        return RxUtils.applyAccountParams(getApi().ngVerifySmsCode(params));
    }

    /**
     * Yields AccInfo; like the others it is forwarded as one call with no paging or merging done
     * here.
     */
    @Override
    public rx.Observable<BizApiResponse<AccInfo>> getListByMobile(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "54a737be9fb5d64f9b0c6da6c5b2c833", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<AccInfo>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "54a737be9fb5d64f9b0c6da6c5b2c833");
        }
        return RxUtils.applyAccountParams(getApi().getListByMobile(params));
    }

    /**
     * changeAccount and changePassword both yield IntResult and are otherwise forwarded exactly
     * like the methods above.
     */
    @Override
    public rx.Observable<BizApiResponse<IntResult>> changeAccount(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "854bb31fbf960c4b4b901442693bcc88", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<IntResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "854bb31fbf960c4b4b901442693bcc88");
        }
        return RxUtils.applyAccountParams(getApi().changeAccount(params));
    }

    @Override
    public rx.Observable<BizApiResponse<IntResult>> changePassword(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "ba71301cec9a3a0c12e7becacc89f089", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<IntResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "ba71301cec9a3a0c12e7becacc89f089");
        }
        return RxUtils.applyAccountParams(getApi().changePassword(params));
    }

    /**
     * signUp and signUpV2 yield User, the same payload type as the login methods.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> signUp(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "33f428358c85e37b6f19e4d4724b8761", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "33f428358c85e37b6f19e4d4724b8761");
        }
        return RxUtils.applyAccountParams(getApi().signUp(params));
    }

    @Override
    public rx.Observable<BizApiResponse<User>> signUpV2(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "ac56111dd3c931acb28080eb8d808820", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "ac56111dd3c931acb28080eb8d808820");
        }
        return RxUtils.applyAccountParams(getApi().signUpV2(params));
    }

    /**
     * Takes no arguments, like logout, so getApi and the wrapper are the only work done before the
     * service call.
     */
    @Override
    public rx.Observable<BizApiResponse<BizInfoResult>> getCurrentAccountInfo() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f71e4d38ac70a0f3dd713307631ee9f4", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<BizInfoResult>>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f71e4d38ac70a0f3dd713307631ee9f4");
        }
        return RxUtils.applyAccountParams(getApi().getCurrentAccountInfo());
    }

    /**
     * Pairs with verifyLoggedInAccountSmsCode below by name; each is forwarded independently, so
     * any ordering between them is left to callers.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> sendLoggedInAccountSmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "208e0bd4993e40d71fb8f13664869232", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "208e0bd4993e40d71fb8f13664869232");
        }
        return RxUtils.applyAccountParams(getApi().sendLoggedInAccountSmsCode(params));
    }

    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> verifyLoggedInAccountSmsCode(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "32cb1117c024ec98157bac3cd656ea01", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "32cb1117c024ec98157bac3cd656ea01");
        }
        return RxUtils.applyAccountParams(getApi().verifyLoggedInAccountSmsCode(params));
    }

    /**
     * Forwarded like the others; the PhoneResult it yields is the same type the SMS methods above
     * return.
     */
    @Override
    public rx.Observable<BizApiResponse<PhoneResult>> bindMobile(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "4c54c2ebebcdf0546cbb7708f64aa912", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<PhoneResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "4c54c2ebebcdf0546cbb7708f64aa912");
        }
        return RxUtils.applyAccountParams(getApi().bindMobile(params));
    }

    /**
     * Goes through getApi like the rest, so a token refresh also rewrites the NV setting on the
     * call factory.
     */
    @Override
    public rx.Observable<BizApiResponse<RefreshToken>> refreshToken(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "a1a90114def93302d9b98924a31ff693", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<RefreshToken>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "a1a90114def93302d9b98924a31ff693");
        }
        return RxUtils.applyAccountParams(getApi().refreshToken(params));
    }

    /**
     * Yields User, like signUp, and is forwarded the same way.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> mobileSignUp(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "e5cbf7e8138ac93ef12c6aed4a857e02", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "e5cbf7e8138ac93ef12c6aed4a857e02");
        }
        return RxUtils.applyAccountParams(getApi().mobileSignUp(params));
    }

    /**
     * Shares SendSmsResult with sendMobileLoginSms, so the same result handling fits both.
     */
    @Override
    public rx.Observable<BizApiResponse<SendSmsResult>> mobileVoiceVerify(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "a420d453bdcc244a3ffa0d51ff71507f", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SendSmsResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "a420d453bdcc244a3ffa0d51ff71507f");
        }
        return RxUtils.applyAccountParams(getApi().mobileVoiceVerify(params));
    }

    /**
     * Yields User, like the other login methods, and is wrapped the same way.
     */
    @Override
    public rx.Observable<BizApiResponse<User>> mobileLoginViaVoice(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "f99020acfd9059c55f6dc7af11aee448", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<User>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "f99020acfd9059c55f6dc7af11aee448");
        }
        return RxUtils.applyAccountParams(getApi().mobileLoginViaVoice(params));
    }

    @Override
    public rx.Observable<BizApiResponse<IntResult>> modifySensetive(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "87c108a04a89576b5d19e968dff826c0", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<IntResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "87c108a04a89576b5d19e968dff826c0");
        }
        return RxUtils.applyAccountParams(getApi().modifySensetive(params));
    }

    /**
     * Returns SubAccountBean, whose nested BizAcctInfoTOBean is the payload type of
     * querySubAccInfo below.
     */
    @Override
    public rx.Observable<BizApiResponse<SubAccountBean>> signUpSub(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "f17f8281e38f08ad8d5cbfb4a95022cd", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SubAccountBean>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "f17f8281e38f08ad8d5cbfb4a95022cd");
        }
        return RxUtils.applyAccountParams(getApi().signUpSub(params));
    }

    /**
     * The two strings are forwarded by position; swapping bizAcctNum and bizPassword would still
     * compile but send each value in the other's place.
     */
    @Override
    public rx.Observable<BizApiResponse<SubAccountBean.BizAcctInfoTOBean>> querySubAccInfo(String bizAcctNum, String bizPassword) {
        if (PatchProxy.isSupport(new Object[]{bizAcctNum, bizPassword}, this, changeQuickRedirect, false, "cc9ab83987d977c5a38f6b36881c2625", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<SubAccountBean.BizAcctInfoTOBean>>) PatchProxy.accessDispatch(new Object[]{bizAcctNum, bizPassword}, this, changeQuickRedirect, false, "cc9ab83987d977c5a38f6b36881c2625");
        }
        return RxUtils.applyAccountParams(getApi().querySubAccInfo(bizAcctNum, bizPassword));
    }

    /**
     * The class keeps no per-call state, so apart from the shared NV setting written in getApi,
     * the order in which these methods are called does not matter to the proxy.
     */
    @Override
    public rx.Observable<BizApiResponse<IntResult>> modifySub(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "9957cbd708f56ee1323556805168bc95", 4611686018427387904L)) {
            return (rx.Observable<BizApiResponse<IntResult>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "9957cbd708f56ee1323556805168bc95");
        }
        return RxUtils.applyAccountParams(getApi().modifySub(params));
    }
}
