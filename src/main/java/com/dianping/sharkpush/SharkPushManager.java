/*
 * Keeps at most one push tunnel open and relays its events over a shared event bus. Bus messages
 * ask it to reconnect, drop and redial, forward pings, report status or close. New tunnels are
 * opened through a direct or racing connection strategy, and their connect, disconnect and data
 * events are posted back to the bus. tunnelRef holds the current tunnel, connectingRef lets only
 * one strategy run at a time, and softCloseRef holds the delayed close that is scheduled when the
 * app goes to the background and cancelled when it returns. Events from a tunnel that has since
 * been replaced are ignored.
 */
package com.dianping.sharkpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.debug.DebugEventReporter;
import com.dianping.nvnetwork.debug.NVDebugEventCode;
import com.dianping.nvnetwork.tunnel.TunnelConfigManager;
import com.dianping.nvnetwork.tunnel2.ProtoWrapper;
import com.dianping.nvnetwork.tunnel2.RacingConnector;
import com.dianping.nvnetwork.tunnel2.TunnelEvent;
import com.dianping.nvnetwork.util.Logger;
import com.dianping.nvnetwork.util.NetworkUtils;
import com.dianping.nvnetwork.util.RxBus;
import com.dianping.nvnetwork.util.ThreadUtils;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class SharkPushManager implements NetworkConfig.BackgroundListener {

    /**
     * Marker carried in arg1; the reconnect and ping branches require it, while the disconnect,
     * status, soft close and close branches test only what.
     */
    public static final int SHARK_MSG_ARG = 13579;

    public static final int MSG_RECONNECT = 20000;

    public static final int MSG_DISCONNECT = 30000;

    public static final int MSG_TUNNEL_CONNECTED = 10000;

    public static final int MSG_TUNNEL_DISCONNECTED = -10000;

    public static final int FLAG_CONNECTED = 1;

    public static final int FLAG_DISCONNECTED = 2;

    public static final int FLAG_DATA = 4;

    private static final int MSG_STATUS_QUERY = 10004;

    private static final int MSG_SOFT_CLOSE = 10005;

    private static final int MSG_CLOSE = 10006;

    private TunnelConfigManager tunnelManager;

    private Context appContext;
    private Handler handler;
    /**
     * Last state posted by onTunnelMessage, either MSG_TUNNEL_CONNECTED or
     * MSG_TUNNEL_DISCONNECTED; it starts at -10000, the disconnected value.
     */
    int tunnelState;

    /**
     * Current tunnel or null; onTunnelClosed clears it by compare-and-set so a late close of a
     * replaced tunnel leaves the newer one in place.
     */
    AtomicReference<PushTunnel> tunnelRef = new AtomicReference<>();

    /**
     * Non-null while a strategy is dialing; onFailed or onComplete resets it to null so
     * connectRacing can run again.
     */
    AtomicReference<DirectConnectStrategy> connectingRef = new AtomicReference<>();

    /**
     * Pending soft-close task, so only one is scheduled at a time and returning to the foreground
     * can cancel it.
     */
    AtomicReference<Runnable> softCloseRef = new AtomicReference<>();

    public SharkPushManager(Context ctx) {
        // Delayed tasks from postDelayed run on this background looper, not on the main thread.
        handler = new Handler(ThreadUtils.backgroundLooper());
        tunnelState = -10000;
        appContext = ctx.getApplicationContext();
        tunnelManager = TunnelConfigManager.getInstance(appContext);
        // Assigning the shared field makes this instance the one that receives background changes,
        // replacing any earlier listener.
        NetworkConfig.getInstance().backgroundListener = this;

        // Control messages are handled on the io scheduler; by RxJava's contract, once the error
        // handler runs this subscription gets no more messages.
        RxBus.getInstance()
                .toObservable(Message.class)
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        if (msg.arg1 == SHARK_MSG_ARG && msg.what == MSG_RECONNECT) {
                            connectRacing();
                        } else if (msg.arg1 == SHARK_MSG_ARG && msg.what == 150) {
                            PushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.onPingMessage(msg);
                            }
                        } else if (msg.what == MSG_DISCONNECT) {
                            Logger.debug(">>>> notify disconnect.");
                            PushTunnel tunnel = SharkPushManager.this.tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }
                            // connectRacing dials only if tunnelRef and connectingRef are both
                            // empty at this point.
                            connectRacing();
                        } else if (msg.what == MSG_STATUS_QUERY) {
                            PushTunnel tunnel = SharkPushManager.this.tunnelRef.get();
                            if (tunnel != null) {
                                // A status query reports the current tunnel's debug info, or null
                                // when no tunnel is open.
                                DebugEventReporter.report(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.debugInfo());
                            } else {
                                DebugEventReporter.report(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
                            }
                        } else if (msg.what == MSG_SOFT_CLOSE) {
                            PushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }
                        } else if (msg.what == MSG_CLOSE) {
                            connectRacing();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // Tunnel events are buffered under backpressure and handled by TunnelEventListener on the
        // computation scheduler.
        RxBus.getInstance()
                .toObservable(TunnelEvent.class)
                .onBackpressureBuffer()
                .observeOn(Schedulers.computation())
                .subscribe(new TunnelEventListener(this));
    }

    // 候选地址中排第一的地址足够好时，改连该地址
    void pickAndConnect(LinkedList<ProtoWrapper.AddressScore> list) {
        PushTunnel current = tunnelRef.get();
        // With no candidates or no open tunnel there is nothing to compare against.
        if (list.isEmpty() || current == null) {
            return;
        }
        // The first entry is taken as the best; no sorting happens here.
        ProtoWrapper.AddressScore best = list.get(0);
        LinkedList<SocketAddress> addresses = new LinkedList<>();
        for (ProtoWrapper.AddressScore item : list) {
            addresses.add(item.address);
        }
        int index = addresses.indexOf(current.address);
        // Example: scores [80, 60] with the current address second gives currentScore 60; if the
        // current address is not in the list, the tunnel's own score() is used instead.
        int currentScore = index != -1 ? list.get(index).score : current.score();
        NetworkConfig config = NetworkConfig.getInstance();
        int networkType = NVGlobal.networkMonitor().getNetworkType();
        // Network types 1 and 4 use switchThresholdPrimary and all others use
        // switchThresholdDefault; with a threshold of 10, 80 > 60 + 10 so the tunnel is switched.
        int threshold = networkType != 1 && networkType != 4 ? config.switchThresholdDefault : config.switchThresholdPrimary;
        if (best.score > currentScore + threshold) {
            connectTo(best.address);
        }
    }

    public final void onTunnelClosed(PushTunnel tunnel) {
        // The status is reported only when the closing tunnel was still the current one.
        if (tunnelRef.compareAndSet(tunnel, null)) {
            DebugEventReporter.report(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
        }
    }

    public final void onTunnelMessage(PushTunnel tunnel, Message msg) {
        //防止历史数据的影响
        if (tunnel == tunnelRef.get()) {
            // Flags are matched by exact value; any other what leaves out.what at 0 and it is
            // still posted, carrying only the marker.
            Message out = new Message();
            out.arg1 = SHARK_MSG_ARG;

            if (msg.what == FLAG_CONNECTED) {
                out.what = MSG_TUNNEL_CONNECTED;
                tunnelState = out.what;

                Logger.logWithTag("sharkpush", "tunnel->tunnel connected.");
            } else if (msg.what == FLAG_DISCONNECTED) {
                out.what = MSG_TUNNEL_DISCONNECTED;
                tunnelState = out.what;
                Logger.logWithTag("sharkpush", "tunnel->tunnel disconnected.");
            } else if (msg.what == FLAG_DATA) {
                // Data is forwarded with what 151 and the tunnel message's payload as obj.
                out.what = 151;
                out.obj = msg.obj;
            }

            RxBus.getInstance().post(out);
        }
    }

    /**
     * 发起拨测，在这里拨测只能拨测一个IP
     *
     * @param addr ip端口
     */
    public final void connectTo(SocketAddress addr) {
        if (addr == null) return;

        // The probe tunnel is not stored in tunnelRef here; ConnectCallback receives the result
        // within a 5000 ms timeout.
        PushTunnel tunnel = new PushTunnel(this, addr);
        tunnel.connect(5000, new ConnectCallback(this));
    }

    /**
     * 触发自动重连
     */
    public final void connectRacing() {
        // Checks run in order: blocked, connect mode 10000 or 10002 with a shared tunnel,
        // disabled, then an existing tunnel, a running strategy or no network.
        if (NetworkConfig.getInstance().sharkPushBlocked) return;

        if (NVGlobal.connectMode() == 10000 || (NVGlobal.connectMode() == 10002 && NetworkConfig.getInstance().useSharedTunnel)) {
            return;
        }

        if (!NetworkConfig.getInstance().sharkPushEnabled) return;
        if (tunnelRef.get() != null || connectingRef.get() != null || !isNetworkAvailable()) {
            return;
        }

        DirectConnectStrategy strategy;
        TunnelConfigManager.Config config = tunnelManager.getConfig();

        // connectType 3 races every configured address; any other type uses the direct strategy.
        if (config.connectType == 3) {
            strategy = new RacingConnectStrategy(config);
        } else {
            strategy = new DirectConnectStrategy(tunnelManager.getConfig());
        }

        // If two calls get this far together, only one installs its strategy; the other strategy
        // is dropped without being started.
        if (!connectingRef.compareAndSet(null, strategy)) {
            return;
        }

        strategy.start(new RacingConnector.Callback<PushTunnel>() {
            @Override
            public void onTunnelReady(PushTunnel tunnel, int code) {
                // The new tunnel becomes current before the old one is closed, so onTunnelClosed
                // for the old tunnel will not clear it.
                PushTunnel old = tunnelRef.getAndSet(tunnel);
                if (old != null) {
                    old.close();
                }
                tunnel.activate();
                DebugEventReporter.report(NVDebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.debugInfo());
            }

            @Override
            public void onFailed(Object extra) {
                Logger.info("shark push racing connect failed:" + extra);
                connectingRef.set(null);
            }

            @Override
            public void onComplete(int code) {
                Logger.info("shark push racing connect complete.");
                connectingRef.set(null);
            }
        });
    }

    /**
     * 延时主动关闭当前Tunnel
     */
    private void scheduleSoftClose() {
        // No second task is scheduled, and none is scheduled when no tunnel is open.
        if (softCloseRef.get() != null || tunnelRef.get() == null) {
            return;
        }

        Runnable task = new SoftCloseTask(this);
        if (softCloseRef.compareAndSet(null, task)) {
            // The delay comes from getSoftCloseDelay and is passed to Handler.postDelayed, which
            // takes milliseconds.
            postDelayed(task, getSoftCloseDelay());
        }
    }

    public final void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public final void cancelCallback(Runnable task) {
        handler.removeCallbacks(task);
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(appContext);
    }

    @Override
    public final void onBackgroundChanged(boolean isBackground) {
        if (isBackground) {
            scheduleSoftClose();
        } else {
            Runnable task = softCloseRef.get();
            // Compare-and-set makes sure the task is cleared and cancelled only once, even if its
            // own run races with this call.
            if (task != null && softCloseRef.compareAndSet(task, null)) {
                cancelCallback(task);
            }
            connectRacing();
        }
    }

    // 获取各状态值
    public final int getTunnelState() {
        return tunnelState;
    }

    public final int getSoftCloseDelay() {
        return NetworkConfig.getInstance().softCloseDelay();
    }


    /**
     * Connector whose tunnels are all bound to this manager and use a fixed 5000 ms connect
     * timeout.
     */
    class DirectConnectStrategy extends RacingConnector<PushTunnel> {

        @Override
        public final PushTunnel newTunnel(SocketAddress addr) {
            return createTunnel(addr);
        }

        public DirectConnectStrategy(TunnelConfigManager.Config config) {
            super(config);
        }

        public final PushTunnel createTunnel(SocketAddress addr) {
            return new PushTunnel(SharkPushManager.this, addr);
        }

        @Override
        public final int connectTimeout() {
            return 5000;
        }
    }


    final class RacingConnectStrategy extends DirectConnectStrategy {

        /**
         * One tunnel per configured address, built up front and taken in order by the dial thread.
         */
        LinkedBlockingQueue<PushTunnel> pendingQueue;


        public RacingConnectStrategy(TunnelConfigManager.Config config) {
            super(config);
            pendingQueue = new LinkedBlockingQueue<>();
            for (SocketAddress addr : config.addresses) {
                pendingQueue.add(createTunnel(addr));
            }
        }

        @Override
        public synchronized void start(final RacingConnector.Callback<PushTunnel> callback) {
            // A later call returns at once, so only the first call can set resultCallback.
            if (started) return;

            // The dial thread is spawned only when no attempt has been counted yet; started is set
            // either way.
            if (attemptCount.get() == 0) {
                resultCallback = callback;
                startTime = System.currentTimeMillis();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The thread runs until racingLimit tunnels have connected or the queue is
                        // empty, starting tunnels while activeCount() stays at or below
                        // racingLimit and pausing one second between rounds.
                        while (connectedCount != racingLimit && !pendingQueue.isEmpty()) {
                            while (activeCount() <= racingLimit) {
                                PushTunnel tunnel = pendingQueue.poll();
                                if (tunnel == null) break;
                                Logger.info("start connect to : " + tunnel.address);
                                attemptCount.incrementAndGet();
                                // This strategy is the connect callback, so each result goes to
                                // onConnectSuccess or the inherited handlers.
                                tunnel.connect(connectTimeout(), RacingConnectStrategy.this);
                                addConnecting(tunnel);
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
            started = true;
        }

        @Override
        public synchronized void onConnectSuccess(PushTunnel tunnel, int code) {
            super.onConnectSuccess(tunnel, code);
            // Once racingLimit connections succeed, clearing the queue stops any more tunnels from
            // being dialed and ends the thread's loop.
            if (connectedCount == racingLimit) {
                pendingQueue.clear();
            }
        }

    }
}
