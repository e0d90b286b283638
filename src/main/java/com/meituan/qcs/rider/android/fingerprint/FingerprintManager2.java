/*
 * Keeps one DeviceContext, built from an application and a FingerprintProvider, and exposes its
 * fingerprint either directly or as an Rx Observable. The instance is a holder-class singleton.
 * init must run before either getter, because both read the provider field and only init sets it.
 */
package com.meituan.qcs.rider.android.fingerprint;

import android.app.Application;

import com.meituan.android.common.fingerprint.DeviceContext;
import com.meituan.android.common.fingerprint.provider.FingerprintProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

public final class FingerprintManager2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in init; a second init replaces the previous DeviceContext.
     */
    private DeviceContext provider;

    /**
     * The JVM initializes Holder, and so creates INSTANCE, on the first getInstance call; class
     * initialization makes that happen exactly once, even across threads.
     */
    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final FingerprintManager2 INSTANCE = new FingerprintManager2();

        public static FingerprintManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The DeviceContext keeps the given FingerprintProvider, so that provider's getters are what
     * later fingerprints are built from.
     */
    public final void init(Application application, FingerprintProvider fingerprintProvider) {
        if (PatchProxy.isSupport(new Object[]{application, fingerprintProvider}, this, changeQuickRedirect, false, "a59baf7350de5eeffa2d82da1a4ccc82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application, fingerprintProvider}, this, changeQuickRedirect, false, "a59baf7350de5eeffa2d82da1a4ccc82");
        } else {
            provider = new DeviceContext(application, fingerprintProvider);
        }
    }

    public final String getFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64e07f1b7938aba77396d8e5c0fff7d7", 4611686018427387904L))
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64e07f1b7938aba77396d8e5c0fff7d7");
        // Computed on the caller's thread.
        return provider.fingerprint();
    }

    public final Observable<String> getFingerprintObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c8ebcf3d77a5b5c4c4a21e6fbda64e2", 4611686018427387904L))
            return (Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c8ebcf3d77a5b5c4c4a21e6fbda64e2");
        // Nothing runs until someone subscribes; each subscription makes its own getFingerprint
        // call on the subscribing thread, since no scheduler is applied here.
        return Observable.create(new Observable.OnSubscribe<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Subscriber<? super String> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "df1f77b0593c90567d76b909d3505f0f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "df1f77b0593c90567d76b909d3505f0f");
                    return;
                }
                // Any Throwable, including one from getFingerprint, reaches the subscriber as
                // onError instead of escaping from call.
                try {
                    // 同步方法包装为 observable
                    subscriber.onNext(getFingerprint());
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Private so that Holder's instance stays the only one.
     */
    private FingerprintManager2() {

    }

    public static FingerprintManager2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "79b0f5a412fb14c73094743ff88cf088", 4611686018427387904L))
            return (FingerprintManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "79b0f5a412fb14c73094743ff88cf088");
        return Holder.getInstance();
    }
}
