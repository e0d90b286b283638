/*
 * Keeps the host's required parameters and turns them into shared SDK state. setRequiredParams
 * stores the interface, derives an AccountParams with defaults, installs it in AccountGlobal and
 * sets the theme flag from the part type. It must run before fetchFingerPrint or fetchUuid is
 * subscribed, because both read the stored interface lazily. Callers reach the single instance
 * through getInstance, so all of them share one stored params object.
 */
package com.meituan.epassport.constants;

import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class PassportParamsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static PassportParamsManager instance;
    /**
     * Null until setRequiredParams runs. Both fetch observables dereference it at subscription
     * time, not when the observable is created.
     */
    private EPassportSDK.IRequiredParams requiredParams;

    // Gives the anonymous subscribers below access to the stored params.
    public static EPassportSDK.IRequiredParams requiredParamsOf(PassportParamsManager manager) {
        return manager.requiredParams;
    }

    public final EPassportSDK.IRequiredParams getRequiredParams() {
        return this.requiredParams;
    }

    public final void setRequiredParams(EPassportSDK.IRequiredParams requiredParams) {
        Object[] objArr = {requiredParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "601e6d44674742264cdb427189b5a702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "601e6d44674742264cdb427189b5a702");
            return;
        }
        // Each call builds a new AccountParams, so values set on the previous one, such as login
        // or deviceId, do not carry over.
        this.requiredParams = requiredParams;
        AccountParams accountParams = new AccountParams();
        accountParams.setAppKey(requiredParams.getAppKey());
        accountParams.setAppSecret(requiredParams.getAppSecret());
        accountParams.setPlatform("android");
        accountParams.setBgSource(requiredParams.getBgSource());
        accountParams.setAppVersion(requiredParams.getAppVersion());
        accountParams.setPartType(requiredParams.getPartType());

        accountParams.setBizServicePhone(requiredParams.getBizServicePhone());
        accountParams.setSubBrandWaimaiAppKey(requiredParams.getSubBrandWaimaiAppKey());
        accountParams.setSubBrandWaimaiAppSecret(requiredParams.getSubBrandWaimaiAppSecret());

        // Null or empty environments fall back to "zh-Hans", so this path never stores an empty
        // languageEnv or interCodeEnv. For example, a host returning "" yields "zh-Hans", which
        // getCurrentInterCodeName then looks up in interCodeCodes.
        accountParams.setLanguageEnv(TextUtils.isEmpty(requiredParams.getLanguageEnv()) ? "zh-Hans" : requiredParams.getLanguageEnv());
        accountParams.setInterCodeEnv(TextUtils.isEmpty(requiredParams.getInterCodeEnv()) ? "zh-Hans" : requiredParams.getInterCodeEnv());
        // Installed together with the host's getLogDebug value, before the theme flag below is
        // touched.
        AccountGlobal.INSTANCE.initAccountParams(accountParams, requiredParams.getLogDebug());
        // Any nonzero part type, negative included, selects the MT theme, and only 0 clears it.
        // The flag lives in the shared ThemeHolder.theme, so the latest call wins.
        if (accountParams.getPartType() != 0) {
            ThemeHolder.theme.isMTTheme = true;
        } else {
            ThemeHolder.theme.isMTTheme = false;
        }
    }

    public static PassportParamsManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8748754aa55e880bb50136f4916563fb", 4611686018427387904L)) {
            return (PassportParamsManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8748754aa55e880bb50136f4916563fb");
        }
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (PassportParamsManager.class) {
                if (instance == null) {
                    instance = new PassportParamsManager();
                }
            }
        }
        return instance;
    }

    public final Observable<String> fetchFingerPrint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b33bbcf6cdd572ddbe8287188c4e0f0a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b33bbcf6cdd572ddbe8287188c4e0f0a");
        }
        // Nothing runs until a subscription. Each subscriber triggers its own getFingerPrint call
        // on the subscribing thread, because no scheduler is applied here.
        return Observable.create(new Observable.OnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Subscriber<? super String> subscriber) {
                Object[] objArr = {subscriber};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75e377232f2e0a5d9ee6beb81f7a4eba", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75e377232f2e0a5d9ee6beb81f7a4eba");
                } else if (!subscriber.isUnsubscribed()) {
                    try {
                        String fingerPrint = PassportParamsManager.requiredParamsOf(PassportParamsManager.this).getFingerPrint();
                        // A null fingerprint is emitted as "", so a successful run always delivers
                        // exactly one non-null string and then completes.
                        subscriber.onNext(fingerPrint != null ? fingerPrint : "");
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    public final Observable<String> fetchUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "994f7724161e6498dc602ad5d85d1324", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "994f7724161e6498dc602ad5d85d1324");
        }
        // Same shape as fetchFingerPrint, but it reads getUUID: one value ("" when null) and then
        // completion, or onError on IOException.
        return Observable.create(new Observable.OnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Subscriber<? super String> subscriber) {
                Object[] objArr = {subscriber};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af884dbe36829f80ec8ad49a64e8ba8a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af884dbe36829f80ec8ad49a64e8ba8a");
                } else if (!subscriber.isUnsubscribed()) {
                    try {
                        String uuid = PassportParamsManager.requiredParamsOf(PassportParamsManager.this).getUUID();
                        subscriber.onNext(uuid != null ? uuid : "");
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }
}
