/*
 * Picks from a list of IP strings the one with the lowest average time for a TCP connect to port
 * 443. Each IP gets three connect attempts. It returns null when no IP connects.
 */
package com.gartadex.sharksocket.route.impl;

import com.gartadex.sharksocket.route.FastestIpSelector;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;

public final class FastestIpSelectorImpl implements FastestIpSelector {
    public static final FastestIpSelector INSTANCE = new FastestIpSelectorImpl();

    private FastestIpSelectorImpl(){}

    @Override
    public final String selectFastest(List<String> ips, long timeout) {
        String ret = null;
        // Long.MAX_VALUE is also the failure mark from measureLatency, so a failed IP never wins;
        // with an empty list or all failures minCost stays there and null is returned.
        long minCost = Long.MAX_VALUE;
        for (String ip : ips) {
            long cost = measureLatency(ip, timeout);
            // Strict less-than keeps the earlier IP when two costs tie.
            if (cost < minCost) {
                ret = ip;
                minCost = cost;
            }
        }

        if(minCost < Long.MAX_VALUE){
            return ret;
        }else{
            return null;
        }
    }

    /**
     * Any exception, including a single timed-out connect, makes the whole IP cost Long.MAX_VALUE;
     * otherwise three successful connects of 30, 40 and 50 ms give 120 / 3 = 40.
     */
    private long measureLatency(String ip, long timeout) {
        long costSum = 0L;
        try {
            int count = 3;
            for (int i = 0; i < count; i++) {
                long start = System.currentTimeMillis();

                try (Socket socket = new Socket()) {
                    SocketAddress remoteSa = new InetSocketAddress(ip, 443);
                    socket.connect(remoteSa, (int) timeout);
                    costSum += (System.currentTimeMillis() - start);
                }
            }
            return costSum / count;
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
