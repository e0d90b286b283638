/*
 * Publishes a live stream over RTMP on its own TCP socket. connect parses the url into a Target
 * and starts a thread that runs session: resolve the host, open the socket, handshake, raise the
 * outgoing chunk size, start an RtmpPacketReader and send connect. Server replies pass through
 * handlePacket and onCommand, which chain connect, createStream and publish, and which set status
 * to PUBLISHING on NetStream.Publish.Start. From then on, offerBytes and writeBytes send audio and
 * video as chunked messages under writeLock. closeSocket tears down the socket and reader and sets
 * CLOSED. Reader callbacks act only while their socket is still the current one.
 */
package com.meituan.rtmp.connect;

import com.meituan.rtmp.io.ChunkStreamTable;
import com.meituan.rtmp.packets.RtmpPacket;
import com.meituan.rtmp.report.RtmpEventReporter;
import com.meituan.rtmp.utils.RtmpLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain RTMP publishing client over a TCP socket: handshake, connect, createStream, publish, then
 * audio messages. The socket goes to the host named by the setting "xvoice.rtmp.host" (default
 * 127.0.0.1) on the url's port; the url gives the app, stream name and tcUrl.
 */
public final class RtmpConnection {

    /** Host setting; the media server named by a url is reached through it. */
    public static final String HOST_PROPERTY = "xvoice.rtmp.host";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Size of each of C1, S1 and S2 in the handshake.
     */
    private static final int HANDSHAKE_SIZE = 1536;
    /**
     * Outgoing chunk size that is announced to the server right after the handshake.
     */
    private static final int OUT_CHUNK_SIZE = 4096;
    /**
     * Chunk stream ids. Each fits the one-byte basic header, which holds ids 2 to 63.
     */
    private static final int CSID_CONTROL = 2;
    private static final int CSID_COMMAND = 3;
    private static final int CSID_AUDIO = 4;
    private static final int CSID_VIDEO = 6;
    /**
     * Limit used by isFull, counted in offerBytes calls in progress.
     */
    private static final int MAX_PENDING = 256;
    /**
     * Transaction ids that match _result and _error replies to connect and createStream. Every
     * other command is sent with 0.
     */
    private static final int TXN_CONNECT = 1;
    private static final int TXN_CREATE_STREAM = 2;

    public enum Status {
        IDLE(0), CONNECTING(1), CONNECTED(2), PUBLISHING(3), CLOSED(4);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /** Resolves the host before the socket opens. */
    public interface RtmpConnectionListener {
        List<InetAddress> lookupHost(String host);
    }

    public RtmpConnectionListener connectionListener;
    /**
     * Written by connect, by the reader thread and by closeSocket. It is volatile so media writers
     * on other threads see PUBLISHING at once.
     */
    public volatile Status status = Status.IDLE;
    /**
     * Counts offerBytes calls from entry to return, including those waiting for writeLock.
     * closeSocket resets it to 0.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Socket read timeout in ms, set once the socket connects. connectTimeout bounds only the TCP
     * connect.
     */
    public int timeout = 10000;
    public int connectTimeout = 10000;
    public int cacheDuration;

    private final ConnectCallback callback;
    /**
     * Whole messages are written under this lock, so chunks of audio, video and commands never
     * interleave on the socket.
     */
    private final Object writeLock = new Object();
    private String url;
    private String serverInfo = "";
    private Socket socket;
    private OutputStream out;
    private Thread readThread;
    private RtmpPacketReader reader;
    /**
     * Message stream id from the createStream reply. Media messages and deleteStream use it.
     */
    private int streamId;

    public RtmpConnection(ConnectCallback callback) {
        this.callback = callback;
    }

    public boolean isConnected() {
        return this.status == Status.CONNECTED || this.status == Status.PUBLISHING;
    }

    /** True while as many frames as MAX_PENDING are counted as waiting to be sent. */
    public boolean isFull() {
        return this.pendingCount.get() >= MAX_PENDING;
    }

    public String getServerInfo() {
        return this.serverInfo;
    }

    /** Opens the socket and starts the session on a reader thread; the callback hears the outcome. */
    public synchronized void connect(String url) {
        // A connect made while another is running or up is ignored. After close the status is
        // CLOSED, so connect works again.
        if (isConnected() || this.status == Status.CONNECTING) {
            return;
        }
        final Target target = Target.parse(url);
        // A bad url leaves status unchanged and starts no thread.
        if (target == null) {
            this.callback.onUrlInvalid();
            return;
        }
        this.url = url;
        this.status = Status.CONNECTING;
        this.readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                session(target);
            }
        }, "rtmp-connection");
        this.readThread.start();
    }

    /** Closes the current socket and connects again to the last url. */
    public void reconnect() {
        // The url is read before closeSocket. closeSocket sets CLOSED, which lets the following
        // connect pass its guard.
        String last = this.url;
        closeSocket();
        if (last != null) {
            connect(last);
        }
    }

    public void close() {
        // deleteStream is sent only once publishing has begun, with the stream id as its argument.
        // A failed write is logged and the socket is closed anyway.
        if (this.status == Status.PUBLISHING) {
            try {
                sendCommand(CSID_COMMAND, this.streamId, "deleteStream", 0, null, (double) this.streamId);
            } catch (IOException e) {
                RtmpLog.logError("rtmp deleteStream: " + e.getMessage());
            }
        }
        closeSocket();
    }

    public void closeSocket() {
        Socket s;
        // Fields are swapped out under the lock and the socket is closed outside it. Closing the
        // socket also ends a reader blocked on it.
        synchronized (this) {
            s = this.socket;
            this.socket = null;
            if (this.reader != null) {
                this.reader.stopReading();
                this.reader = null;
            }
            this.out = null;
            this.status = Status.CLOSED;
        }
        this.pendingCount.set(0);
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends one FLV video tag body; false when not publishing or the socket fails. */
    public boolean writeBytes(byte[] data, int length, long timestamp) {
        return sendMedia(9, data, length, timestamp);
    }

    /** Sends one FLV audio tag body, counted as pending while it is written. */
    public boolean offerBytes(byte[] data, int length, long timestamp) {
        // The count also covers the wait for writeLock, so isFull turns true once 256 callers are
        // queued or writing.
        this.pendingCount.incrementAndGet();
        try {
            return sendMedia(8, data, length, timestamp);
        } finally {
            this.pendingCount.decrementAndGet();
        }
    }

    private boolean sendMedia(int type, byte[] data, int length, long timestamp) {
        // Media is refused with false until the server confirms publish.
        if (this.status != Status.PUBLISHING) {
            return false;
        }
        try {
            // Message type 8 is audio and type 9 is video, each on its own chunk stream.
            sendMessage(type == 8 ? CSID_AUDIO : CSID_VIDEO, type, this.streamId, timestamp, data, length);
            return true;
        } catch (IOException e) {
            // Only a failure seen while the socket is still set closes it and reports 203. Writers
            // arriving after that find out null and just get false.
            if (this.socket != null) {
                closeSocket();
                this.callback.onPublishFailure(203, String.valueOf(e.getMessage()));
            }
            return false;
        }
    }

    /**
     * Runs on the rtmp-connection thread. s is kept local so each later check can tell whether
     * this session's socket is still the current one.
     */
    private void session(final Target target) {
        final Socket s = new Socket();
        this.callback.onStartReport();
        boolean handshaken = false;
        try {
            InetAddress address = resolve(target.host);
            s.connect(new InetSocketAddress(address, target.port), this.connectTimeout);
            s.setSoTimeout(this.timeout);
            s.setTcpNoDelay(true);
            // Published under the lock so that closeSocket and the writers see socket and out
            // together.
            synchronized (this) {
                this.socket = s;
                this.out = new BufferedOutputStream(s.getOutputStream());
            }
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            handshake(in);
            handshaken = true;
            this.serverInfo = address.getHostAddress() + ":" + target.port;
            RtmpEventReporter.onHandshakeSuccess(this.url);
            this.callback.onConnected();
            // Set Chunk Size (type 1) carrying 4096. outChunkSize changes only after this message,
            // because the server applies the new size to what follows it.
            sendMessage(CSID_CONTROL, 1, 0, 0, int32(OUT_CHUNK_SIZE), 4);
            this.outChunkSize = OUT_CHUNK_SIZE;
            // Incoming chunk state shared with the reader. A Set Chunk Size from the server
            // updates it in handlePacket.
            final ChunkStreamTable chunkStreams = new ChunkStreamTable();
            this.reader = new RtmpPacketReader(in, chunkStreams, new RtmpCallback() {
                @Override
                public void onStart() {
                    // Callbacks from an older session, whose socket was replaced or closed, are
                    // ignored so they cannot close a newer connection.
                    if (s == RtmpConnection.this.socket) {
                        closeSocket();
                        RtmpConnection.this.callback.onSocketStreamEnd();
                    }
                }

                @Override
                public void onPacket(RtmpPacket packet) {
                    try {
                        handlePacket(packet, chunkStreams, target);
                    } catch (IOException e) {
                        // A failure while answering a packet is handled like a read error.
                        onMessage(e.getMessage());
                    }
                }

                @Override
                public void onMessage(String message) {
                    onError(new IOException(message));
                }

                @Override
                public void onError(Throwable throwable) {
                    if (s == RtmpConnection.this.socket) {
                        closeSocket();
                        RtmpConnection.this.callback.onException(201, throwable);
                    }
                }
            });
            this.reader.start();
            // Command object of connect. The _result for TXN_CONNECT then drives onCommand.
            Map<String, Object> props = new HashMap<>();
            props.put("app", target.app);
            props.put("type", "nonprivate");
            props.put("flashVer", "FMLE/3.0");
            props.put("tcUrl", target.tcUrl);
            sendCommand(CSID_COMMAND, 0, "connect", TXN_CONNECT, props);
        } catch (IOException e) {
            // current means this session's socket is still the active one. The fields are reset
            // when it is, or when no socket was set, but a newer session's socket is left alone.
            boolean current = s == this.socket;
            if (current || this.socket == null) {
                closeSocket();
            }
            try {
                // s is closed in every case, including when it was never stored in the fields.
                s.close();
            } catch (IOException ignored) {
            }
            // Before the handshake finished, an active socket reports onWarning and any other case
            // reports onFailure 120; a failed TCP connect is one such case, since it happens
            // before the socket is stored. After the handshake, only an active socket reports,
            // through onInfo.
            if (!handshaken && current) {
                this.callback.onWarning(String.valueOf(e.getMessage()));
            } else if (!handshaken) {
                this.callback.onFailure(120, String.valueOf(e.getMessage()));
            } else if (current) {
                this.callback.onInfo(String.valueOf(e.getMessage()));
            }
        }
    }

    private InetAddress resolve(String host) throws IOException {
        // The listener's first address wins. A null or empty list falls back to system DNS, which
        // throws UnknownHostException for an unknown host.
        if (this.connectionListener != null) {
            List<InetAddress> addresses = this.connectionListener.lookupHost(host);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        }
        return InetAddress.getByName(host);
    }

    private void handshake(DataInputStream in) throws IOException {
        byte[] c1 = new byte[HANDSHAKE_SIZE];
        new Random().nextBytes(c1);
        // C1 is the time in seconds as 4 big-endian bytes, then 4 zero bytes, then random filler.
        System.arraycopy(int32((int) (System.currentTimeMillis() / 1000)), 0, c1, 0, 4);
        c1[4] = 0;
        c1[5] = 0;
        c1[6] = 0;
        c1[7] = 0;
        synchronized (this.writeLock) {
            // C0, which holds version 3, and C1 go out together before anything is read.
            this.out.write(3);
            this.out.write(c1);
            this.out.flush();
        }
        // S0 must carry version 3, or the session fails.
        int version = in.readUnsignedByte();
        if (version != 3) {
            throw new IOException("unsupported rtmp version " + version);
        }
        byte[] s1 = new byte[HANDSHAKE_SIZE];
        in.readFully(s1);
        // C2 echoes S1 back unchanged. S2 is read only to consume it and is not checked.
        synchronized (this.writeLock) {
            this.out.write(s1);
            this.out.flush();
        }
        byte[] s2 = new byte[HANDSHAKE_SIZE];
        in.readFully(s2);
    }

    /**
     * Starts at the RTMP default of 128 and becomes OUT_CHUNK_SIZE once announced. sendMessage
     * splits payloads by it.
     */
    private int outChunkSize = 128;

    private void handlePacket(RtmpPacket packet, ChunkStreamTable chunkStreams, Target target) throws IOException {
        byte[] payload = packet.payload;
        switch (packet.type) {
            case 1:
                // Set Chunk Size from the server. The top bit is masked off, so 0x80001000 gives
                // 4096.
                chunkStreams.setChunkSize((int) (readUInt(payload, 0, 4) & 0x7FFFFFFF));
                break;
            case 4:
                // User control message. Event 6 is a ping request, answered with event 7 and the
                // same 4-byte value. Event 1 is the end of a stream.
                int event = (int) readUInt(payload, 0, 2);
                if (event == 6 && payload.length >= 6) {
                    byte[] pong = new byte[6];
                    // Bytes 0-1 hold event 7 big-endian, and bytes 2-5 hold the ping's timestamp.
                    pong[1] = 7;
                    System.arraycopy(payload, 2, pong, 2, 4);
                    sendMessage(CSID_CONTROL, 4, 0, 0, pong, 6);
                } else if (event == 1) {
                    this.callback.onStreamEnd();
                }
                break;
            case 20:
                // Type 20 is an AMF0 command. Every other message type is ignored.
                onCommand(Amf0.decodeAll(payload), target);
                break;
            default:
                break;
        }
    }

    private void onCommand(List<Object> values, Target target) throws IOException {
        // A command starts with its name and, when present, a numeric transaction id. Anything
        // else is ignored, and a missing id counts as 0.
        if (values.isEmpty() || !(values.get(0) instanceof String)) {
            return;
        }
        String name = (String) values.get(0);
        double txn = values.size() > 1 && values.get(1) instanceof Double ? (Double) values.get(1) : 0;
        if ("_result".equals(name)) {
            if (txn == TXN_CONNECT) {
                // After connect succeeds the stream is prepared and createStream is sent with
                // TXN_CREATE_STREAM; its _result continues in the next branch.
                sendCommand(CSID_COMMAND, 0, "releaseStream", 0, null, target.stream);
                sendCommand(CSID_COMMAND, 0, "FCPublish", 0, null, target.stream);
                sendCommand(CSID_COMMAND, 0, "createStream", TXN_CREATE_STREAM, null);
            } else if (txn == TXN_CREATE_STREAM) {
                // A createStream _result holds the name, the transaction id, a null command
                // object, and the new stream id at index 3.
                Object id = values.size() > 3 ? values.get(3) : null;
                if (!(id instanceof Double)) {
                    this.callback.onStatus(isConnected(), "createStream: no stream id");
                    return;
                }
                this.streamId = ((Double) id).intValue();
                RtmpEventReporter.onCreateStreamResult(this.url, this.streamId, target.stream, "live");
                // publish names the stream in live mode and is sent on the audio chunk stream with
                // the new message stream id.
                sendCommand(CSID_AUDIO, this.streamId, "publish", 0, null, target.stream, "live");
            }
        } else if ("_error".equals(name)) {
            String code = statusCode(values);
            // Errors are routed by transaction: connect goes to onInfo, createStream to onStatus,
            // and anything else to onPublishFailure 125.
            if (txn == TXN_CONNECT) {
                this.callback.onInfo(code);
            } else if (txn == TXN_CREATE_STREAM) {
                this.callback.onStatus(isConnected(), code);
            } else {
                this.callback.onPublishFailure(125, code);
            }
        } else if ("onStatus".equals(name)) {
            String code = statusCode(values);
            String level = statusField(values, "level");
            // Only this code sets PUBLISHING, which lets sendMedia write. BadName and other
            // error-level codes go to the callback, and the rest are only reported.
            if ("NetStream.Publish.Start".equals(code)) {
                this.status = Status.PUBLISHING;
                RtmpEventReporter.onPublishSuccess(this.url);
                this.callback.onStreamClosed();
            } else if ("NetStream.Publish.BadName".equals(code)) {
                this.callback.onStreamTypeInvalid2();
            } else if ("error".equals(level)) {
                this.callback.onPublishFailure(125, code);
            } else {
                RtmpEventReporter.onStatusResult(this.url, code);
            }
        }
    }

    private static String statusCode(List<Object> values) {
        return statusField(values, "code");
    }

    /**
     * Searches from index 2, past the name and transaction id, for the first map holding key.
     * Gives the empty string when no map has it.
     */
    private static String statusField(List<Object> values, String key) {
        for (int i = 2; i < values.size(); i++) {
            if (values.get(i) instanceof Map) {
                Object v = ((Map<?, ?>) values.get(i)).get(key);
                if (v != null) {
                    return String.valueOf(v);
                }
            }
        }
        return "";
    }

    // ---- writing ----

    private void sendCommand(int csid, int msgStreamId, String name, int txn, Map<String, Object> object, Object... args)
            throws IOException {
        // The body is the name, the transaction id as a number, the command object (null when
        // absent), then each extra argument, all in AMF0.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Amf0.write(body, name);
        Amf0.write(body, (double) txn);
        Amf0.write(body, object);
        for (Object arg : args) {
            Amf0.write(body, arg);
        }
        byte[] bytes = body.toByteArray();
        sendMessage(csid, 20, msgStreamId, 0, bytes, bytes.length);
    }

    private void sendMessage(int csid, int type, int msgStreamId, long timestamp, byte[] data, int length)
            throws IOException {
        synchronized (this.writeLock) {
            OutputStream o = this.out;
            // out is null once closeSocket has run, so any write after close fails with
            // IOException.
            if (o == null) {
                throw new IOException("socket closed");
            }
            // A timestamp of 0xFFFFFF or more puts 0xFFFFFF in the header and the full value in an
            // extended 4-byte field, which is repeated after every continuation header.
            boolean extended = timestamp >= 0xFFFFFF;
            // The first chunk uses a type 0 header: one basic-header byte, then a 3-byte
            // timestamp, a 3-byte length, the type, and the stream id.
            o.write(csid & 0x3f);
            writeUInt(o, extended ? 0xFFFFFF : timestamp, 3);
            writeUInt(o, length, 3);
            o.write(type);
            // The message stream id is the only little-endian field in the header, hence
            // reverseBytes before the big-endian int32.
            o.write(int32(Integer.reverseBytes(msgStreamId)));
            if (extended) {
                writeUInt(o, timestamp, 4);
            }
            int offset = 0;
            while (offset < length) {
                if (offset > 0) {
                    // Continuation chunks use a type 3 header (0xC0 with the csid) that reuses the
                    // first header. For example, 10000 bytes at chunk size 4096 go out as 4096,
                    // 4096 and 1808.
                    o.write(0xC0 | (csid & 0x3f));
                    if (extended) {
                        writeUInt(o, timestamp, 4);
                    }
                }
                int n = Math.min(this.outChunkSize, length - offset);
                o.write(data, offset, n);
                offset += n;
            }
            o.flush();
        }
    }

    /**
     * Big-endian 4 bytes, so int32(4096) gives 0, 0, 16, 0.
     */
    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static void writeUInt(OutputStream o, long v, int bytes) throws IOException {
        // Writes the low bytes of v, most significant first. Any higher bytes are dropped.
        for (int i = bytes - 1; i >= 0; i--) {
            o.write((int) (v >>> (8 * i)) & 0xff);
        }
    }

    private static long readUInt(byte[] data, int offset, int bytes) {
        long v = 0;
        // Stops at the end of data, so a short payload yields only the bytes present.
        for (int i = 0; i < bytes && offset + i < data.length; i++) {
            v = (v << 8) | (data[offset + i] & 0xff);
        }
        return v;
    }

    /** Host, port, app, stream and tcUrl taken from an rtmp url. */
    static final class Target {
        String host;
        int port;
        String app;
        String stream;
        String tcUrl;

        static Target parse(String url) {
            // Only rtmp urls are accepted, and any parse error also gives null.
            if (url == null || !url.startsWith("rtmp://")) {
                return null;
            }
            try {
                URI uri = new URI(url);
                String path = uri.getRawPath();
                if (uri.getHost() == null || path == null) {
                    return null;
                }
                path = path.startsWith("/") ? path.substring(1) : path;
                int slash = path.indexOf('/');
                // The path must be app/stream with both parts non-empty. A path with no slash, an
                // empty app, or nothing after the app's slash is rejected.
                if (slash <= 0 || slash == path.length() - 1) {
                    return null;
                }
                Target t = new Target();
                // The socket host comes from HOST_PROPERTY, not from the url. The url's host
                // appears only in tcUrl.
                t.host = System.getProperty(HOST_PROPERTY, "127.0.0.1");
                t.port = uri.getPort() > 0 ? uri.getPort() : 1935;
                t.app = path.substring(0, slash);
                // Everything after the first slash is the stream, with the raw query kept. Path
                // /live/abc with query k=v gives app live and stream abc?k=v, and the port is 1935
                // when the url gives none.
                t.stream = path.substring(slash + 1) + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                t.tcUrl = "rtmp://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/" + t.app;
                return t;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** AMF0 encoding of the values the commands use, and decoding of what the server sends. */
    static final class Amf0 {
        static void write(OutputStream o, Object v) throws IOException {
            if (v == null) {
                // Markers used: 5 for null, 0 for a number written as an 8-byte big-endian double
                // (Integers too), 1 for boolean, 2 for string, 3 for object.
                o.write(5);
            } else if (v instanceof Double || v instanceof Integer) {
                o.write(0);
                long bits = Double.doubleToLongBits(((Number) v).doubleValue());
                writeUInt(o, bits, 8);
            } else if (v instanceof Boolean) {
                o.write(1);
                o.write((Boolean) v ? 1 : 0);
            } else if (v instanceof String) {
                o.write(2);
                writeUtf(o, (String) v);
            } else if (v instanceof Map) {
                o.write(3);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    writeUtf(o, String.valueOf(e.getKey()));
                    write(o, e.getValue());
                }
                // Object end is an empty key (two zero bytes) followed by marker 9.
                o.write(new byte[]{0, 0, 9});
            } else {
                throw new IOException("amf0: unsupported " + v.getClass());
            }
        }

        private static void writeUtf(OutputStream o, String s) throws IOException {
            byte[] b = s.getBytes(UTF8);
            // The string gets a 2-byte length prefix holding its UTF-8 byte count.
            writeUInt(o, b.length, 2);
            o.write(b);
        }

        static List<Object> decodeAll(byte[] data) throws IOException {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(data));
            List<Object> values = new ArrayList<>();
            // available on a byte-array stream is the exact count left, so every value in the
            // payload is decoded.
            while (in.available() > 0) {
                values.add(read(in));
            }
            return values;
        }

        private static Object read(DataInputStream in) throws IOException {
            int type = in.readUnsignedByte();
            switch (type) {
                case 0:
                    return in.readDouble();
                case 1:
                    return in.readUnsignedByte() != 0;
                case 2:
                    return readUtf(in, in.readUnsignedShort());
                case 3:
                    return readObject(in);
                // ECMA array: its 4-byte count is skipped and its pairs are read like an object's.
                case 8:
                    in.readInt();
                    return readObject(in);
                case 5:
                // Null and undefined both decode to null.
                case 6:
                    return null;
                // Long string, with a 4-byte length.
                case 12:
                    return readUtf(in, in.readInt());
                default:
                    throw new IOException("amf0: unsupported type " + type);
            }
        }

        private static Map<String, Object> readObject(DataInputStream in) throws IOException {
            Map<String, Object> map = new HashMap<>();
            while (true) {
                String key = readUtf(in, in.readUnsignedShort());
                // An empty key marks the end and must be followed by marker 9.
                if (key.isEmpty()) {
                    int end = in.readUnsignedByte();
                    if (end != 9) {
                        throw new IOException("amf0: bad object end");
                    }
                    return map;
                }
                map.put(key, read(in));
            }
        }

        private static String readUtf(DataInputStream in, int length) throws IOException {
            byte[] b = new byte[length];
            in.readFully(b);
            return new String(b, UTF8);
        }
    }
}
