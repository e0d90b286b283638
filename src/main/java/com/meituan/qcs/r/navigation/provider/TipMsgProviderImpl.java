/*
 * Keeps the latest tip message and broadcasts each update through an RxJava BehaviorSubject, in
 * the same way as the notice store. setTipMsg writes the field, emits it and logs it. getTipMsg
 * reads the field synchronously, while observeTipMsg gives a stream in which each subscriber first
 * receives the most recently emitted message. The message passed to the constructor is only
 * stored, not emitted, so the stream stays silent until the first setTipMsg.
 */
package com.meituan.qcs.r.navigation.provider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;

public final class TipMsgProviderImpl implements TipMsgStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = "NoticeInfoProvider";
    /**
     * Replays the last emitted message to each new subscriber, so a screen that subscribes late
     * still gets the current tip.
     */
    private rx.subjects.BehaviorSubject<TipMessage> tipMsgSubject;
    @Nullable
    private TipMessage tipMsg;

    public TipMsgProviderImpl(@Nullable TipMessage tipMessage) {
        Object[] objArr = {tipMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5018ffa3ddf2b3c2e887d7751f3fb146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5018ffa3ddf2b3c2e887d7751f3fb146");
            return;
        }
        this.tipMsgSubject = rx.subjects.BehaviorSubject.create();
        this.tipMsg = tipMessage;
    }

    @Override // com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore
    @NonNull
    public final Observable<TipMessage> observeTipMsg() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fe704eec2383c925efd12858eed1242", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fe704eec2383c925efd12858eed1242");
        }
        // A read-only view of the subject, so only setTipMsg can emit.
        return this.tipMsgSubject.asObservable();
    }

    @Override // com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore
    @Nullable
    public final TipMessage getTipMsg() {
        return this.tipMsg;
    }

    @Override // com.meituan.qcs.r.navigation.provider.tipmsg.TipMsgStore
    public final void setTipMsg(@Nullable TipMessage tipMessage) {
        Object[] objArr = {tipMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "adf8ac5edb519f59c4277407be9a53dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "adf8ac5edb519f59c4277407be9a53dc");
            return;
        }
        this.tipMsg = tipMessage;
        // Emits the field that was just assigned, so a null message is published too and
        // subscribers must allow for it.
        this.tipMsgSubject.onNext(this.tipMsg);
        // String.valueOf makes a null message log as "null" rather than fail inside concat.
        Logger.debug(logTag, "updateTipMsg :".concat(String.valueOf(tipMessage)));
    }
}
