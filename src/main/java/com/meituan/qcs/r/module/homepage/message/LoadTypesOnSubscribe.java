/*
 * Reads the cached list of homepage push message types from the default PreferenceStore and emits
 * it to one subscriber as an RxJava source. The value is JSON stored under homepage_message_types
 * by SaveTypesOnSubscribe, parsed here with the shared Gson into a List<String>. MessagePresenter
 * creates it after the server request for types fails, and TypesSubscriber consumes the result.
 */
package com.meituan.qcs.r.module.homepage.message;

import com.google.gson.reflect.TypeToken;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class LoadTypesOnSubscribe implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MessagePresenter presenter;

    public LoadTypesOnSubscribe(MessagePresenter messagePresenter) {
        this.presenter = messagePresenter;
    }

    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        // When a patch is installed for this method, PatchProxy runs it instead and the body below
        // is skipped; the same guard opens each method in these files.
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "fd4e2e12acea7a5104d632c33da02b88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "fd4e2e12acea7a5104d632c33da02b88");
            return;
        }
        try {
            String string = PreferenceStore.getDefault().getString("homepage_message_types", "");
            List<String> list = (List) GsonHolder.getGson().fromJson(string, new TypeToken<List<String>>() {
            }.getType());
            Logger.trace("MessagePresenter", "getHomepageMessageTypesFromSp: " + string);
            // One list is emitted and then completion is signalled, so TypesSubscriber.onNext runs
            // once.
            subscriber.onNext(list);
            subscriber.onCompleted();
        } catch (Exception e) {
            Logger.error("MessagePresenter", "getHomepageMessageTypesFromSp error" + e.getLocalizedMessage());
            subscriber.onError(e);
        }
    }
}
