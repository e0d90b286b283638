// Stands in for the Dianping NV network library's RacingConnector (com.dianping.nvnetwork.tunnel2), not in the tree.
package com.dianping.nvnetwork.tunnel2;

import com.dianping.nvnetwork.tunnel.TunnelConfigManager;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connects tunnels to the configured addresses until racingLimit of them are up. The plain
 * {@link #start} tries the addresses one after another; a subclass may race several at once
 * (counting its attempts in attemptCount and handing each one to {@link #addConnecting}).
 * The first racingLimit tunnels that connect go to the callback, later ones are closed.
 */
public abstract class RacingConnector<T extends BaseTunnel<T>> implements BaseTunnel.ConnectListener<T> {

    public interface Callback<T> {
        void onTunnelReady(T tunnel, int code);

        void onFailed(Object extra);

        void onComplete(int code);
    }

    protected final TunnelConfigManager.Config config;
    public volatile boolean started;
    public final AtomicInteger attemptCount = new AtomicInteger();
    public volatile Callback<T> resultCallback;
    public volatile long startTime;
    public volatile int connectedCount;
    public final int racingLimit;
    private final Set<T> connecting = new HashSet<>();
    private final List<SocketAddress> addresses;
    private int failedCount;
    private int nextIndex;
    private boolean sequential;
    private boolean finished;

    public RacingConnector(TunnelConfigManager.Config config) {
        this.config = config;
        this.addresses = new ArrayList<>(config.addresses);
        this.racingLimit = Math.max(1, config.racingLimit);
    }

    public abstract T newTunnel(SocketAddress address);

    public int connectTimeout() {
        return config.connectTimeout;
    }

    public synchronized void start(Callback<T> callback) {
        if (started) {
            return;
        }
        started = true;
        sequential = true;
        resultCallback = callback;
        startTime = System.currentTimeMillis();
        if (addresses.isEmpty()) {
            finish();
            callback.onFailed("no address to connect to");
            return;
        }
        connectNext();
    }

    private void connectNext() {
        T tunnel = newTunnel(addresses.get(nextIndex++));
        attemptCount.incrementAndGet();
        addConnecting(tunnel);
        tunnel.connect(connectTimeout(), this);
    }

    public synchronized int activeCount() {
        return connecting.size();
    }

    public synchronized void addConnecting(T tunnel) {
        connecting.add(tunnel);
    }

    @Override
    public synchronized void onConnectSuccess(T tunnel, int code) {
        connecting.remove(tunnel);
        if (finished) {
            tunnel.close();
            return;
        }
        connectedCount++;
        resultCallback.onTunnelReady(tunnel, code);
        if (connectedCount >= racingLimit) {
            finish();
            resultCallback.onComplete(code);
        }
    }

    @Override
    public synchronized void onConnectFailure(T tunnel, int cost, Object extra) {
        connecting.remove(tunnel);
        failedCount++;
        if (finished) {
            return;
        }
        if (sequential && nextIndex < addresses.size()) {
            connectNext();
            return;
        }
        if (failedCount + connectedCount >= addresses.size() && connecting.isEmpty()) {
            finish();
            if (connectedCount == 0) {
                resultCallback.onFailed(extra);
            } else {
                resultCallback.onComplete(connectedCount);
            }
        }
    }

    private void finish() {
        finished = true;
        for (T tunnel : connecting) {
            tunnel.close();
        }
        connecting.clear();
    }
}
