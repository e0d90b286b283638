/*
 * Caches the device UUID in a shared static field and fetches it from UuidManager only when the
 * stored agreement flag is true. getUuidObservable performs the fetch on the io scheduler and
 * writes the field before emitting it. prefetchUuid subscribes to that observable only for this
 * side effect. getUuid returns the cached value and fills it when it is empty: asynchronously on
 * the main thread, synchronously on any other thread.
 */
package com.meituan.qcs.module.toolkit;

import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class UUIDProvider {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "UUIDProvider";
    /**
     * The field is shared between io-scheduler threads and callers, hence volatile; it starts as
     * "" and is reset to "" whenever a fetch returns null.
     */
    public static volatile String uuid = "";

    public static Observable<String> getUuidObservable() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6a21939e76fceeb80a7eda238875b146", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6a21939e76fceeb80a7eda238875b146");
        }
        // The fetch runs once per subscription, and subscribeOn moves it off the subscribing
        // thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void call(Subscriber<? super String> subscriber) {
                Object[] objArr2 = {subscriber};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "04af842b9f3703b48cf8b7bb278e3a0a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "04af842b9f3703b48cf8b7bb278e3a0a");
                    return;
                }
                // Without agreement, no fetch happens and the current cached value is emitted
                // unchanged.
                if (isPreAgreed()) {
                    uuid = UuidManager.getInstance().getUuid(AppContextHolder.appContext);
                }
                uuid = (uuid == null) ? "" : uuid;
                // Exactly one value is emitted before completion.
                subscriber.onNext(uuid);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    public static void prefetchUuid() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "18ef906a11229861cdb7cd51e5f56c2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "18ef906a11229861cdb7cd51e5f56c2d");
            return;
        }
        Observable<String> uuid = getUuidObservable();
        // Every callback is empty, so the fetched value reaches callers only through the uuid
        // field, and any error is dropped.
        uuid.subscribe(new Subscriber<String>() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public final void onNext(String s) {
            }
        });
    }

    /**
     * 判断是否协议通
     */
    public static boolean isPreAgreed() {
        return isMockAgreementLegal();
    }

    /**
     * 已协议通时返回 uuid，主线程上为空时异步获取
     */
    public static String getUuid() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2fdc03dbf16ab0a90a560b84833acc35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2fdc03dbf16ab0a90a560b84833acc35");
        }

        // When the flag is false, this returns whatever is cached, which is "" unless an earlier
        // fetch stored a value.
        if (!isMockAgreementLegal()) {
            return uuid;
        }

        if (TextUtils.isEmpty(uuid)) {
            // On the main thread this returns immediately: for example, the first call returns ""
            // while the io fetch runs, and a later call sees the stored UUID.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // 主线程要使用uuid时候异步获取一次并且保存下来
                prefetchUuid();
            } else {
                // Off the main thread, the caller blocks on UuidManager and receives the fresh
                // value in the same call.
                uuid = UuidManager.getInstance().getUuid(AppContextHolder.appContext);
                uuid = (uuid == null) ? "" : uuid;
            }
        }
        return uuid;
    }

    /**
     * 判断是否是协议通
     */
    private static boolean isMockAgreementLegal() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "67d467c23c9522177b767a03a0123c66", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "67d467c23c9522177b767a03a0123c66")).booleanValue();
        }
        // The preference defaults to false, so no UUID is ever fetched until this key has been
        // stored as true.
        return PreferenceStore.getDefault().getBoolean("qcs_pre_agreement_mock_legal", false);
    }

}
