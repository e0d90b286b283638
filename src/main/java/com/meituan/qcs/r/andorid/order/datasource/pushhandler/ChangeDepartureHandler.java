/*
 * Forwards each departure-change push onto one static stream that observers reach through
 * observeChangeDeparture, with no validation and no order-source check.
 */
package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.bean.DepartureChange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChangeDepartureHandler implements MessageHandler<DepartureChange> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every handler instance feeds the same stream; a late subscriber misses earlier
     * changes because PublishSubject keeps no history.
     */
    private static rx.subjects.PublishSubject<DepartureChange> departureSubject = rx.subjects.PublishSubject.create();

    @Override
    public final void onData(DepartureChange departureChange) {
        if (PatchProxy.isSupport(new Object[]{departureChange}, this, changeQuickRedirect, false, "baab070c44a90a248a367f2daf26f71d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{departureChange}, this, changeQuickRedirect, false, "baab070c44a90a248a367f2daf26f71d");
            return;
        }
        Logger.trace("ChangeDepartureHandler", "send change departure push to flutter order center");
        // Unlike the cancel and destination handlers, there is no null check and no native route
        // here; the payload goes to the stream exactly as received.
        departureSubject.onNext(departureChange);
    }

    /**
     * Raw push messages are ignored; only the typed payload delivered to onData is acted on.
     */
    @Override
    public final void onMessage(CommonPushMessage commonPushMessage) {

    }

    public static rx.Observable<DepartureChange> observeChangeDeparture() {
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c56cc42df3ba4c1fdb78dbd10058e078", 4611686018427387904L) ?
                departureSubject.asObservable() : (rx.Observable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c56cc42df3ba4c1fdb78dbd10058e078");
    }
}
