/*
 * Handles the outcome of the logout request that LogoutMethodHandler starts. On success it answers
 * the stored callback with null, tears down the driver manager and opens the login screen over the
 * current top activity. On an API error it hands the code and message back to the handler, which
 * wraps them in an error map.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.e;

public final class LogoutCallback extends ApiCallback<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that error replies reuse the handler's map format; set once in the constructor.
     */
    public final LogoutMethodHandler handler;
    public final e callback;

    public LogoutCallback(LogoutMethodHandler handler, e resultCallback) {
        this.handler = handler;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered patch for this method, the patched version runs
        // instead and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54d75d33bac2e1cafbfdcf3bb3a9e248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54d75d33bac2e1cafbfdcf3bb3a9e248");
            return;
        }
        // The caller is answered before local teardown, and the null payload carries no "error"
        // key, unlike the map built by sendErrorResult.
        this.callback.a(null);
        DriverManagerImpl.getInstance().destroy();
        ILoginRouter iLoginRouter = ServiceLocator.getDefaultService(ILoginRouter.class);
        // The router may be absent from ServiceLocator; then no login screen is opened, though the
        // reply and teardown have already happened.
        if (iLoginRouter != null) {
            iLoginRouter.openLogin((Context) ActivityTracker.getInstance().getTopActivity());
        }
    }

    @Override
    public final void onApiError(@NonNull ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed08cceef2d4abfdf9b138aaad45a2bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed08cceef2d4abfdf9b138aaad45a2bf");
        } else {
            // For example, code 401 with message "expired" is sent as {error: {code: 401,
            // description: "expired"}}.
            this.handler.sendErrorResult(this.callback, apiException.code, apiException.msg);
        }
    }
}
