/*
 * Subscribed to tunnel events on the RxBus by SharkPushManager. For events of type 1 it casts the
 * event data to a LinkedList and subscribes a DelayedConnectTask holding that list to an empty
 * Observable delayed three seconds on the io scheduler.
 */
package com.dianping.sharkpush;

import com.dianping.nvnetwork.tunnel2.TunnelEvent;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

final class TunnelEventListener implements Action1<TunnelEvent> {

    final SharkPushManager manager;

    TunnelEventListener(SharkPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(TunnelEvent evt) {
        if (evt.type == 1) {
            LinkedList list = (LinkedList) evt.data;
            rx.Observable.empty().delay(3, TimeUnit.SECONDS, Schedulers.io())
                    .subscribe(new DelayedConnectTask(this, list));
        }
    }
}
