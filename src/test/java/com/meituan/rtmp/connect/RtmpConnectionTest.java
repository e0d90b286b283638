/*
 * Robolectric tests that run RtmpConnection against a minimal RTMP server on a loopback
 * ServerSocket, served by a background thread. serve performs the handshake, reads packets with
 * ChunkStreamTable, answers connect, createStream and publish with hand-built AMF0 commands, and
 * queues audio and video packets. The tests read connection callbacks in order from events and
 * media packets from media. A reflective proxy turns each ConnectCallback call into a string such
 * as onFailure:120, so the expected sequence is compared as text.
 */
package com.meituan.rtmp.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.rtmp.io.ChunkStreamTable;
import com.meituan.rtmp.packets.RtmpPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RtmpConnectionTest {

    /**
     * The callback proxy fills this queue and the tests read it with 5-second polls, so callbacks
     * may come from any thread.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final BlockingQueue<RtmpPacket> media = new LinkedBlockingQueue<>();
    private ServerSocket server;

    /**
     * Records each call as the method name, followed by a colon and the first argument when there
     * are arguments, and returns null.
     */
    private final ConnectCallback callback = (ConnectCallback) java.lang.reflect.Proxy.newProxyInstance(
            ConnectCallback.class.getClassLoader(), new Class[]{ConnectCallback.class},
            (proxy, method, args) -> {
                events.add(method.getName() + (args != null && args.length > 0 ? ":" + args[0] : ""));
                return null;
            });

    @After
    public void tearDown() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    /** Publishes through a media server on 127.0.0.1: connect, createStream, publish, then audio and video. */
    @Test
    public void publishesAudioAndVideoAfterPublishStart() throws Exception {
        // Binds to a system-chosen loopback port with a backlog of 1; serve accepts a single
        // client.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread(this::serve);
        serverThread.start();
        RtmpConnection connection = new RtmpConnection(callback);
        connection.connect("rtmp://media.invalid:" + server.getLocalPort() + "/live/driver1");

        // The three events must arrive in this order, each within 5 seconds.
        assertEquals("onStartReport", events.poll(5, TimeUnit.SECONDS));
        assertEquals("onConnected", events.poll(5, TimeUnit.SECONDS));
        assertEquals("onStreamClosed", events.poll(5, TimeUnit.SECONDS));
        assertTrue(connection.isConnected());

        // offerBytes and writeBytes each take a payload, its length and a timestamp. Audio at 40
        // and video at 80 let the two packets be told apart on the server.
        assertTrue(connection.offerBytes(new byte[]{(byte) 0xAF, 1, 9, 9}, 4, 40));
        assertTrue(connection.writeBytes(new byte[]{0x17, 1, 0, 0, 0}, 5, 80));
        RtmpPacket audio = media.poll(5, TimeUnit.SECONDS);
        RtmpPacket video = media.poll(5, TimeUnit.SECONDS);
        // Types 8 and 9 are the RTMP audio and video message types. Audio arrives on stream 1, the
        // id that the createStream reply handed out.
        assertEquals(8, audio.type);
        assertEquals(1, audio.streamId);
        assertEquals(40, audio.timestamp);
        assertEquals(4, audio.payload.length);
        assertEquals(9, video.type);
        assertEquals(80, video.timestamp);
        connection.close();
        assertTrue(!connection.isConnected());
    }

    @Test
    public void refusedSocketReportsFailureAndInvalidUrlIsRejected() throws Exception {
        // Binding a socket and then closing it gives a loopback port on which the connection
        // attempt is expected to be refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = closed.getLocalPort();
        closed.close();
        RtmpConnection connection = new RtmpConnection(callback);
        connection.connect("rtmp://media.invalid:" + port + "/live/driver1");
        assertEquals("onStartReport", events.poll(5, TimeUnit.SECONDS));
        // The refused connect reports onFailure with 120 as its first argument, and offerBytes
        // then returns false.
        assertEquals("onFailure:120", events.poll(5, TimeUnit.SECONDS));
        assertTrue(!connection.offerBytes(new byte[1], 1, 0));

        // A URL without the rtmp scheme is reported through onUrlInvalid instead of a connection
        // attempt.
        new RtmpConnection(callback).connect("http://media.invalid/live");
        assertEquals("onUrlInvalid", events.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Runs on serverThread. It serves one client and ends when a read or write fails, as it does
     * once the client closes the socket.
     */
    private void serve() {
        try (Socket s = server.accept()) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            // Handshake: C0 (one version byte) and C1 (1536 bytes) are read together. The server
            // then sends S0 with version 3, an S1 of zeros, and an S2 that echoes C1, and finally
            // reads and discards C2.
            byte[] c0c1 = new byte[1537];
            in.readFully(c0c1);
            out.write(3);
            out.write(new byte[1536]);
            out.write(c0c1, 1, 1536);
            out.flush();
            in.readFully(new byte[1536]);
            ChunkStreamTable table = new ChunkStreamTable();
            while (true) {
                RtmpPacket p = table.readPacket(in);
                // When readPacket returns null, the loop simply reads again.
                if (p == null) {
                    continue;
                }
                // Type 1 is Set Chunk Size. The low two bytes of its payload become the table's
                // chunk size; for example, payload bytes 0 0 16 0 give 4096.
                if (p.type == 1) {
                    table.setChunkSize(((p.payload[2] & 0xff) << 8) | (p.payload[3] & 0xff));
                } else if (p.type == 20) {
                    // Type 20 is an AMF0 command. Byte 0 is the string marker, bytes 1 and 2 hold
                    // the big-endian name length, and the name starts at byte 3.
                    String name = new String(p.payload, 3, ((p.payload[1] & 0xff) << 8) | (p.payload[2] & 0xff), "UTF-8");
                    if (name.equals("connect")) {
                        // Transaction ids 1 and 2 answer connect and createStream, and
                        // createStream's reply carries stream id 1.0. publish gets an onStatus
                        // with transaction 0.
                        command(out, 1, "_result", null);
                    } else if (name.equals("createStream")) {
                        command(out, 2, "_result", 1.0);
                    } else if (name.equals("publish")) {
                        command(out, 0, "onStatus", "NetStream.Publish.Start");
                    }
                } else if (p.type == 8 || p.type == 9) {
                    // Audio and video packets are queued whole for the test thread.
                    media.add(p);
                }
            }
        } catch (IOException ignored) {
            // the client closed the socket
        }
    }

    /** Writes one AMF0 command on chunk stream 3: name, transaction id, null, then a number or a status object. */
    private static void command(OutputStream out, int txn, String name, Object arg) throws IOException {
        // Body layout: string marker 2 and the name, number marker 0 and the transaction id, null
        // marker 5, then either number marker 0 with the value, or object marker 3 with level and
        // code string properties closed by the end-of-object bytes 0 0 9.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(body);
        d.write(2);
        d.writeUTF(name);
        d.write(0);
        d.writeDouble(txn);
        d.write(5);
        if (arg instanceof Double) {
            d.write(0);
            d.writeDouble((Double) arg);
        } else if (arg instanceof String) {
            d.write(3);
            d.writeUTF("level");
            d.write(2);
            d.writeUTF("status");
            d.writeUTF("code");
            d.write(2);
            d.writeUTF((String) arg);
            d.write(new byte[]{0, 0, 9});
        }
        byte[] p = body.toByteArray();
        // Basic header 3 means format 0 on chunk stream 3. It is followed by an 11-byte message
        // header: timestamp 0, the 3-byte body length, type 20 and message stream id 0.
        out.write(3);
        out.write(new byte[]{0, 0, 0, (byte) (p.length >> 16), (byte) (p.length >> 8), (byte) p.length, 20, 0, 0, 0, 0});
        // Splits the body into chunks of 128 bytes, the default chunk size, and starts each chunk
        // after the first with 0xC3, a format-3 header on chunk stream 3. A 300-byte body goes out
        // as 128 bytes, 0xC3, 128 bytes, 0xC3, 44 bytes.
        for (int off = 0; off < p.length; off += 128) {
            if (off > 0) {
                out.write(0xC3);
            }
            out.write(p, off, Math.min(128, p.length - off));
        }
        out.flush();
    }
}
