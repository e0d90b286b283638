/*
 * Receives the cached type list from LoadTypesOnSubscribe, stores it on the presenter and
 * registers push receivers for it. Registration runs on both onNext and onError, so a failed cache
 * read still registers the presenter's current list.
 */
package com.meituan.qcs.r.module.homepage.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Subscriber;

public final class TypesSubscriber extends Subscriber<List<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MessagePresenter presenter;

    /**
     * Nothing to do on completion, since registration already happened in onNext.
     */
    @Override
    public final void onCompleted() {
    }

    public TypesSubscriber(MessagePresenter messagePresenter) {
        this.presenter = messagePresenter;
    }

    @Override
    public final void onNext(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "165f0e54d7a111e55932d3dbe0a86dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "165f0e54d7a111e55932d3dbe0a86dde");
            return;
        }
        // A null list keeps the presenter's existing messageTypes instead of overwriting it with
        // null.
        if (list != null) {
            this.presenter.messageTypes = list;
        }
        this.presenter.registerPushTypes(this.presenter.messageTypes);
    }

    @Override
    public final void onError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "70cfbd8cf8b99054b1a6257f651c2deb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "70cfbd8cf8b99054b1a6257f651c2deb");
            return;
        }
        // Registers the list already in messageTypes, which after a failed fetch is the built-in
        // one seeded by subscribeMessages.
        this.presenter.registerPushTypes(this.presenter.messageTypes);
    }
}
