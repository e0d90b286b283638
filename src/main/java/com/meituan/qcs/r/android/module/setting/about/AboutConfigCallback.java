/*
 * Turns the result of the about-config request into calls on the owning presenter's view. An error
 * falls back to default info. A success checks each option and hands setInfo two parallel lists of
 * names and urls, or shows default info when the config is null, has no options, or any option
 * lacks a name or url. It reads the presenter's view and settingsEnv fields directly, so the
 * presenter must be fully built before the request is subscribed.
 */
package com.meituan.qcs.r.android.module.setting.about;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.android.module.setting.model.AboutConfig;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.meituan.qcs.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public final class AboutConfigCallback extends ApiCallback<AboutConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owner whose view is updated and whose settingsEnv is checked; every result is routed through
     * it.
     */
    public final AboutPresenter presenter;

    public AboutConfigCallback(AboutPresenter aboutPresenter) {
        this.presenter = aboutPresenter;
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onApiError(@NonNull ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "bb0013a18710a53f6f27b802697ab05a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "bb0013a18710a53f6f27b802697ab05a");
        } else {
            // Any request failure leaves the screen on its default info rather than on an empty
            // list.
            this.presenter.view.setDefaultInfo();
        }
    }

    @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
    public final void onSuccess(AboutConfig aboutConfig) {
        if (PatchProxy.isSupport(new Object[]{aboutConfig}, this, changeQuickRedirect, false, "b3bb067c2cedc8c082985c48af9976d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aboutConfig}, this, changeQuickRedirect, false, "b3bb067c2cedc8c082985c48af9976d7");
            return;
        }
        AboutPresenter aboutPresenter = this.presenter;
        // same validation as the presenter's own config handling, including its patch hook
        if (PatchProxy.isSupport(new Object[]{aboutConfig}, aboutPresenter, AboutPresenter.changeQuickRedirect, false, "8a6c97b2f8818aab091413770127f13a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aboutConfig}, aboutPresenter, AboutPresenter.changeQuickRedirect, false, "8a6c97b2f8818aab091413770127f13a");
        } else if (aboutConfig != null && !aboutConfig.aboutOptions.isEmpty()) {
            List<String> arrayList = new ArrayList<>();
            List<String> arrayList2 = new ArrayList<>();
            for (int i = 0; i < aboutConfig.aboutOptions.size(); i++) {
                AboutConfig.AboutOption aboutOption = aboutConfig.aboutOptions.get(i);
                if (!TextUtils.isEmpty(aboutOption.name) && !TextUtils.isEmpty(aboutOption.url)) {
                    arrayList.add(aboutOption.name);
                    // Each name keeps its url, so setInfo gets lists of equal length; a missing
                    // settings hook is only logged.
                    arrayList2.add(aboutOption.url);
                    if (aboutPresenter.settingsEnv == null) {
                        Logger.error("AboutPresenter", "checkValidation mSettingsEnv is null");
                    }
                } else {
                    // One bad option discards the whole list. With options (A, a) and (B, empty
                    // url), the loop adds A, then reaches B and shows default info, so setInfo
                    // never sees a partial list.
                    aboutPresenter.view.setDefaultInfo();
                    return;
                }
            }
            aboutPresenter.view.setInfo(arrayList, arrayList2);
        } else {
            aboutPresenter.view.setDefaultInfo();
        }
    }
}
