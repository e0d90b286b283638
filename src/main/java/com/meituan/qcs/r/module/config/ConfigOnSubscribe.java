/*
 * Source for the startup stream: reads the stored config through loadLocalConfig and emits exactly
 * one value followed by completion.
 */
package com.meituan.qcs.r.module.config;

import com.meituan.qcs.r.module.config.model.DriverConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;

final class ConfigOnSubscribe implements Observable.OnSubscribe<DriverConfig> {
    public static ChangeQuickRedirect redirect;

    final CommonConfigManager manager;

    ConfigOnSubscribe(CommonConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Subscriber<? super DriverConfig> iVar) {
        Object[] objArr = {iVar};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "774652bc2654d593e5af8569cd54ca52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "774652bc2654d593e5af8569cd54ca52");
            return;
        }
        // Any exception from reading or parsing is turned into onError instead of escaping the io
        // thread; ConfigSubscriber ignores such errors.
        try {
            // loadLocalConfig never returns null, so one non-null value is always emitted when it
            // succeeds.
            iVar.onNext(ConfigOnSubscribe.this.manager.loadLocalConfig());
            iVar.onCompleted();
        } catch (Exception e) {
            iVar.onError(e);
        }
    }
}
