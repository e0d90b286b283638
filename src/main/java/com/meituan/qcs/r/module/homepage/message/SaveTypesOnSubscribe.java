/*
 * Serializes a push type list to JSON with the shared Gson and writes it under
 * homepage_message_types in the default PreferenceStore, where LoadTypesOnSubscribe reads it back.
 * MessagePresenter creates one with the server's list after each successful fetch and subscribes
 * to it on the io scheduler.
 */
package com.meituan.qcs.r.module.homepage.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class SaveTypesOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MessagePresenter presenter;
    /**
     * The list is held as given, so it is serialized in whatever state it has when call() runs.
     */
    private final List list;

    public SaveTypesOnSubscribe(MessagePresenter messagePresenter, List list) {
        this.presenter = messagePresenter;
        this.list = list;
    }

    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{(Subscriber) obj}, this, changeQuickRedirect, false, "64c94a9a81f160e353f52467675a9b91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(Subscriber) obj}, this, changeQuickRedirect, false, "64c94a9a81f160e353f52467675a9b91");
            return;
        }
        try {
            Gson gson = GsonHolder.getGson();
            List list2 = this.list;
            String json = gson.toJson(list2, new TypeToken<List<String>>() {
            }.getType());
            // The same key is read by LoadTypesOnSubscribe, so this write decides what a later
            // fallback registers.
            PreferenceStore.getDefault().commitString("homepage_message_types", json);
            Logger.trace("MessagePresenter", "putHomepageMessageTypesToSp: " + json);
        } catch (Exception e) {
            Logger.error("MessagePresenter", "putHomepageMessageTypesToSp error" + e.getLocalizedMessage());
        }
    }
}
