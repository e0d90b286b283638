// Stands in for the Dianping NV network library's tunnel base (com.dianping.nvnetwork.tunnel2), not in the tree.
package com.dianping.nvnetwork.tunnel2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * One TCP connection to a tunnel server, carrying frames of a type byte, a 4-byte length and the
 * payload. Connecting and reading run on their own threads; subclasses read the frames.
 */
public abstract class BaseTunnel<T extends BaseTunnel<T>> {
    /** Largest frame payload accepted; a longer frame closes the tunnel. */
    private static final int MAX_FRAME_LENGTH = 4 * 1024 * 1024;

    public interface ConnectListener<T> {
        void onConnectSuccess(T tunnel, int code);

        void onConnectFailure(T tunnel, int cost, Object extra);
    }

    public final SocketAddress address;
    private volatile Socket socket;
    private DataOutputStream output;
    private volatile boolean closed;
    private volatile int connectCost = -1;

    protected BaseTunnel(SocketAddress address) {
        this.address = address;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Connects within timeoutMillis; the listener hears the outcome (on success the code is the time
     * the connect took, in milliseconds).
     */
    public void connect(final int timeoutMillis, final ConnectListener<T> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.nanoTime();
                Socket s = new Socket();
                try {
                    SocketAddress target = address;
                    if (target instanceof InetSocketAddress && ((InetSocketAddress) target).isUnresolved()) {
                        InetSocketAddress unresolved = (InetSocketAddress) target;
                        target = new InetSocketAddress(unresolved.getHostString(), unresolved.getPort());
                    }
                    s.connect(target, timeoutMillis);
                    synchronized (BaseTunnel.this) {
                        if (closed) {
                            throw new IOException("tunnel closed while connecting");
                        }
                        socket = s;
                        output = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                    }
                    connectCost = (int) ((System.nanoTime() - start) / 1_000_000L);
                    startReading(s);
                    listener.onConnectSuccess(self(), connectCost);
                } catch (IOException e) {
                    closeSocket(s);
                    listener.onConnectFailure(self(), (int) ((System.nanoTime() - start) / 1_000_000L), e);
                }
            }
        }, "tunnel-connect-" + address).start();
    }

    private void startReading(final Socket s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream input = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                    while (!closed) {
                        int type = input.readUnsignedByte();
                        int length = input.readInt();
                        if (length < 0 || length > MAX_FRAME_LENGTH) {
                            throw new IOException("bad frame length " + length);
                        }
                        byte[] payload = new byte[length];
                        input.readFully(payload);
                        onFrame(type, payload);
                    }
                } catch (IOException e) {
                    // the connection ended or broke: the tunnel closes below
                }
                shutdown(false);
            }
        }, "tunnel-read-" + address).start();
    }

    /**
     * Writes one frame; false when the tunnel is not connected or the write failed (the tunnel then closes).
     */
    protected final boolean send(int type, byte[] payload) {
        try {
            synchronized (this) {
                if (closed || output == null) {
                    return false;
                }
                output.writeByte(type);
                output.writeInt(payload.length);
                output.write(payload);
                output.flush();
            }
            return true;
        } catch (IOException e) {
            shutdown(false);
            return false;
        }
    }

    public final boolean isConnected() {
        return socket != null && !closed;
    }

    public final boolean isClosed() {
        return closed;
    }

    public void close() {
        shutdown(true);
    }

    private void shutdown(boolean requested) {
        Socket s;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            s = socket;
        }
        // The owner hears of the close before the server sees the connection end.
        onClosed(requested);
        closeSocket(s);
    }

    private static void closeSocket(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * A score of the connection from how fast it connected: 100 for an instant connect, down to 0 at a second or more.
     */
    public int score() {
        int cost = connectCost;
        if (cost < 0) {
            return 0;
        }
        return Math.max(0, 100 - cost / 10);
    }

    public Object debugInfo() {
        return "tunnel " + address + (isConnected() ? " connected" : closed ? " closed" : " connecting")
                + ", connect " + connectCost + " ms, score " + score();
    }

    /** One frame read from the server (on the tunnel's read thread). */
    protected abstract void onFrame(int type, byte[] payload);

    /** The tunnel closed: by {@link #close()} (requested) or because the connection ended or broke. */
    protected abstract void onClosed(boolean requested);
}
