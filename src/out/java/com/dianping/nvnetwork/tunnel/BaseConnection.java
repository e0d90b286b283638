/*
 * Tracks the load and traffic of one connection and turns them into a quality score. The
 * constructor creates an atomic in-flight counter and two SampleWindow(10) instances, one for
 * received sizes and one for sent sizes. It then registers a callback on the SocketKitDelegate
 * that forwards connect and failure events to this connection through the static handle helpers.
 * Callers report traffic with pushRecv and pushSend and bracket requests with incrementInFlight
 * and decrementInFlight. computeScore combines those values with the inherited latency and caches
 * the result, which getQualityScore returns.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvbinarytunnel.BinaryConnection;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.kit.SocketKitDelegate;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseConnection extends BinaryConnection {

    /**
     * PatchProxy checks this redirect at the top of each patchable method; when it reports
     * support, the call goes to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect2;

    /**
     * Forwards a connected event to the connection's inherited onConnected handler; the delegate
     * callback below calls it with BaseConnection.this.
     */
    public static void handleConnected(BaseConnection connection) {
        connection.onConnected();
    }

    public static void handleDisconnect(BaseConnection connection, int code) {
        connection.onDisconnect(0);
    }

    /**
     * Passes the Throwable on unchanged to the connection's onFailure handler.
     */
    public static void handleFailure(BaseConnection connection, Throwable throwable) {
        connection.onFailure(throwable);
    }

    public BaseConnection(ConnectionConfig connectionConfig, SocketAddress socketAddress, SocketKitDelegate kitDelegate) {

        super(connectionConfig, socketAddress, kitDelegate);
        if (PatchProxy.isSupport(new Object[]{connectionConfig, socketAddress, kitDelegate}, this, patchRedirect2, false, "f9758f023d61555c8f76931970fe5654", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{connectionConfig, socketAddress, kitDelegate}, this, patchRedirect2, false, "f9758f023d61555c8f76931970fe5654");
            return;
        }

        // The counter and windows are created before the delegate null check, so a connection
        // built with a null delegate still has them and the getters and computeScore do not hit
        // null fields.
        this.inFlight = new AtomicInteger(0);
        sendBuffer = new com.dianping.nvtunnelkit.core.SampleWindow(10);
        readBuffer = new com.dianping.nvtunnelkit.core.SampleWindow(10);

        // With a null delegate no callback is registered, so socket events never reach this
        // connection; the error is only logged.
        if (kitDelegate == null) {
            Logger.error(LOG_TAG, "err!, SocketKitDelegate is null.");
            return;
        }

        // Ties the delegate's events to this instance and hands the delegate this connection's
        // config on request.
        kitDelegate.setCallback(new SocketKitDelegate.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onConnected() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f69c0ef6b8b342dd1f0580f9e95112bf", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f69c0ef6b8b342dd1f0580f9e95112bf");
                    return;
                }
                handleConnected(BaseConnection.this);
            }

            @Override
            public final void onFailure(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "0bebcf4e446e40b52130aa03f2e7bb47", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "0bebcf4e446e40b52130aa03f2e7bb47");
                    return;
                }
                handleFailure(BaseConnection.this, throwable);
            }

            @Override
            public final void onDisconnect(int errorCode) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(0)}, this, changeQuickRedirect, false, "02a1377df851e635aad2c9a5bcbd0eb6", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(0)}, this, changeQuickRedirect, false, "02a1377df851e635aad2c9a5bcbd0eb6");
                    return;
                }
                handleDisconnect(BaseConnection.this, 0);
            }

            @Override
            public final ConnectionConfig getConfig() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c367473d042c9a612730538d6fea3495", 5188146770730811392L)) {
                    return (ConnectionConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c367473d042c9a612730538d6fea3495");
                }
                // Reads the outer connection's config field at the time of each call.
                return BaseConnection.this.config;
            }
        });
    }


    private static final String LOG_TAG = LoggerFactory.tag("TNBaseConnection");

    /**
     * Atomic so concurrent increment and decrement calls do not lose updates.
     */
    AtomicInteger inFlight;

    /**
     * Window of received sizes, fed by pushRecv and read through getRecvBufferSize.
     */
    com.dianping.nvtunnelkit.core.SampleWindow readBuffer;

    /**
     * Window of sent sizes, fed by pushSend and read through getSendBufferSize.
     */
    com.dianping.nvtunnelkit.core.SampleWindow sendBuffer;

    /**
     * The last value set by computeScore. It stays 0.0 until a run with four weights completes,
     * and it keeps its old value when the weights are missing or the wrong length.
     */
    double qualityScore;


    public final void incrementInFlight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "e2d46aff54b7875ee4c301ba32f7c0cc", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "e2d46aff54b7875ee4c301ba32f7c0cc");
        } else {
            this.inFlight.incrementAndGet();
        }
    }

    /**
     * The counter has no lower bound. An unmatched call makes it negative, and in that case
     * -weights[3]*atan(-1) adds about 0.785 times the weight to the score.
     */
    public final void decrementInFlight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "cb4f327c602c870387a1d13e43cf7beb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "cb4f327c602c870387a1d13e43cf7beb");
        } else {
            this.inFlight.decrementAndGet();
        }
    }

    public final void pushRecv(int size) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, this, patchRedirect2, false, "b2938744c4e743749bbbfe119a124631", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, this, patchRedirect2, false, "b2938744c4e743749bbbfe119a124631");
        } else {
            this.readBuffer.add(size);
        }
    }

    public final void pushSend(int size) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(size)}, this, patchRedirect2, false, "ae7e3a8640a6b6a81a39696616a47c5a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(size)}, this, patchRedirect2, false, "ae7e3a8640a6b6a81a39696616a47c5a");
        } else {
            this.sendBuffer.add(size);
        }
    }

    public final int getInFlight() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "cf5793e88fda38983d0cecb86af6b924", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "cf5793e88fda38983d0cecb86af6b924")).intValue() : this.inFlight.get();
    }

    public final int getRecvBufferSize() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "fa1118f003cd65e8b90d834057b60371", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "fa1118f003cd65e8b90d834057b60371")).intValue() : this.readBuffer.get();
    }

    public final int getSendBufferSize() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "4c0c190aef245614be9f11be7e2266de", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "4c0c190aef245614be9f11be7e2266de")).intValue() : this.sendBuffer.get();
    }

    @Override
    public double computeScore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "c4960c24ab8a4c4d2a96e7db5ef0cfa0", 5188146770730811392L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "c4960c24ab8a4c4d2a96e7db5ef0cfa0")).doubleValue();
        }
        // Exactly four weights: receive window, latency, send window, in-flight count.
        int[] weights = this.config.scoreWeights;
        // Without exactly four weights the fixed score 1.0 is returned and qualityScore is left as
        // it was.
        if (weights == null || weights.length != 4) {
            return 1.0d;
        }
        // Each input passes through atan, so its term stays below pi/2 times its weight however
        // large the count grows. Received volume raises the score, while latency and sent volume
        // lower it, and a negative latency is scored as 1. Example with weights {1,1,1,1}, recv
        // 10, latency 1, send 0: atan(10)=1.471 and atan(1)=0.785, which gives 0.686 before the
        // in-flight term.
        this.qualityScore = ((weights[0] * Math.atan((double) getRecvBufferSize())) - (weights[1] * Math.atan((double) (getLatency() >= 0 ? getLatency() : (double) 1)))) - (weights[2] * Math.atan((double) getSendBufferSize()));
        // With weight 2 and 3 requests in flight this removes 2*atan(3), about 2.498.
        this.qualityScore -= weights[3] * Math.atan((double) getInFlight());
        return this.qualityScore;
    }

    /**
     * Returns the cached score without recomputing it; computeScore must run to refresh it.
     */
    public final double getQualityScore() {
        return this.qualityScore;
    }


}
