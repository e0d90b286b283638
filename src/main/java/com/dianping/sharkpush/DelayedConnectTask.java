/*
 * When called, forwards its stored candidate address list to the manager's pickAndConnect,
 * reaching the manager through the listener that created it.
 */
package com.dianping.sharkpush;

import rx.functions.Action1;

import java.util.LinkedList;

final class DelayedConnectTask implements Action1<Object> {

    private final TunnelEventListener tunnelListener;

    private final LinkedList list;

    DelayedConnectTask(TunnelEventListener tunnelListener, LinkedList list) {
        this.tunnelListener = tunnelListener;
        this.list = list;
    }

    @Override
    public void call(Object o) {
        tunnelListener.manager.pickAndConnect(list);
    }
}
