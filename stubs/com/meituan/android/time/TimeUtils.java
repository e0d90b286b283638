// Stand-in for Meituan's trusted-time SDK (com.meituan.android.time): the device clock corrected by one SNTP sync.
package com.meituan.android.time;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeUtils {

    /** The SNTP server a run names with this system property; without one the device clock is used. */
    static final String NTP_HOST_PROPERTY = "com.meituan.android.time.ntpHost";
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int NTP_PORT = 123;
    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private static final TimeUtils INSTANCE = new TimeUtils();
    private static final AtomicBoolean started = new AtomicBoolean();
    private static volatile long offset;
    private static volatile boolean synced;

    /** Told once, after the sync, whether the trusted time is in use. */
    public volatile TrustedTimeCallback callback;

    private TimeUtils() {
    }

    public static TimeUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        init(context, DEFAULT_TIMEOUT_MS, null);
    }

    /** Starts the sync once per process, on {@code executor} (a new thread when null). */
    public static void init(Context context, final int timeoutMs, Executor executor) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        Runnable sync = new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String host = System.getProperty(NTP_HOST_PROPERTY);
                if (host != null && !host.isEmpty()) {
                    try {
                        offset = requestOffset(host, timeoutMs);
                        synced = true;
                        success = true;
                    } catch (IOException | RuntimeException e) {
                        success = false;
                    }
                }
                TrustedTimeCallback cb = INSTANCE.callback;
                if (cb != null) {
                    cb.trustedTimeCallBack(success);
                }
            }
        };
        if (executor != null) {
            executor.execute(sync);
        } else {
            new Thread(sync, "trusted-time").start();
        }
    }

    /** Milliseconds since the epoch by the trusted clock (the device clock until a sync worked). */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static long b() {
        return currentTimeMillis();
    }

    public static long getNtpTime() {
        return currentTimeMillis();
    }

    /** Trusted time minus device time, in milliseconds; 0 until a sync worked. */
    public static long getTimeOffset() {
        return offset;
    }

    /** Where {@link #currentTimeMillis()} comes from: "ntp" after a sync, else "system". */
    public static String getTimeSource() {
        return synced ? "ntp" : "system";
    }

    /** One SNTP exchange (RFC 4330): the server's clock minus ours, corrected for the round trip. */
    static long requestOffset(String host, int timeoutMs) throws IOException {
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // LI 0, version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            writeTimeStamp(buffer, 40, requestTime);
            byte[] sent = java.util.Arrays.copyOfRange(buffer, 40, 48);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if ((mode != 4 && mode != 5) || stratum == 0 || stratum > 15) {
                throw new IOException("untrusted NTP reply: mode " + mode + ", stratum " + stratum);
            }
            if (!java.util.Arrays.equals(sent, java.util.Arrays.copyOfRange(buffer, 24, 32))) {
                throw new IOException("NTP reply does not answer this request");
            }
            long receiveTime = readTimeStamp(buffer, 32);
            long transmitTime = readTimeStamp(buffer, 40);
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        } finally {
            socket.close();
        }
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long read32(byte[] buffer, int offset) {
        return ((long) (buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) seconds;
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
