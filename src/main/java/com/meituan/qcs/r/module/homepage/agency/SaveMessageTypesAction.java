/*
 * When subscribed, writes the given list as JSON to the default PreferenceStore under
 * "homepage_message_types". This is the same key that WorkBenchMsgAgency.getMessageTypes reads
 * back.
 */
package com.meituan.qcs.r.module.homepage.agency;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class SaveMessageTypesAction implements Observable.OnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final WorkBenchMsgAgency agency;
    private final List list;

    public SaveMessageTypesAction(WorkBenchMsgAgency agency, List list) {
        this.agency = agency;
        this.list = list;
    }

    /**
     * The subscriber is only passed to the redirect check. A serialization or storage failure is
     * logged and not passed to onError. Example: a list holding "a" and "b" is stored as the JSON
     * array ["a","b"].
     */
    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {(Subscriber) obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f0c9ae73d34972dd9132ea98d6cfba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f0c9ae73d34972dd9132ea98d6cfba8");
            return;
        }
        try {
            String json = GsonHolder.getGson().toJson(this.list, new MessageTypesSaveTypeToken(this).getType());
            PreferenceStore.getDefault().putString("homepage_message_types", json);
            Logger.trace("WorkBenchMsgAgency", "putHomepageMessageTypesToSp: " + json);
        } catch (Exception e) {
            Logger.error("WorkBenchMsgAgency", "putHomepageMessageTypesToSp error" + e.getLocalizedMessage());
        }
    }
}
