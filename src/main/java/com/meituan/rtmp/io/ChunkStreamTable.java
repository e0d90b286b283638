/*
 * Reads RTMP chunks from an input stream and reassembles them into whole messages, keeping header
 * state for each chunk stream id in a map. Each readPacket call decodes the basic header, then a
 * message header whose fmt decides which fields arrive and which are inherited from the previous
 * chunk on that id, then reads at most chunkSize body bytes. It returns a packet only once the
 * body reaches the stored length and returns null otherwise, so callers keep calling until a
 * packet appears. The volatile chunkSize is read fresh for every chunk, so a setChunkSize call
 * applies to the next chunk.
 */
package com.meituan.rtmp.io;

import com.meituan.rtmp.packets.RtmpPacket;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Header state of each incoming chunk stream; reassembles chunks into whole RTMP messages.
 */
public final class ChunkStreamTable {

    private static final class ChunkState {
        int length;
        int type;
        int streamId;
        long timestamp;
        long delta;
        boolean extended;
        ByteArrayOutputStream body;
    }

    private final Map<Integer, ChunkState> states = new HashMap<>();
    private volatile int chunkSize = 128;

    /** Set when the server sends Set Chunk Size. */
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /** Reads one chunk; returns the message it completes, or null while a message is still partial. */
    public RtmpPacket readPacket(InputStream in) throws IOException {
        int b = readByte(in);
        // fmt comes from the top two bits and the chunk stream id from the low six.
        int fmt = b >> 6;
        int csid = b & 0x3f;
        if (csid == 0) {
            // Id 0 means one extra byte gives ids 64 to 319; id 1 means two extra bytes, low byte
            // first, so 0x10 then 0x01 gives 64 + 16 + 256 = 336.
            csid = 64 + readByte(in);
        } else if (csid == 1) {
            csid = 64 + readByte(in) + (readByte(in) << 8);
        }
        ChunkState st = this.states.get(csid);
        if (st == null) {
            st = new ChunkState();
            this.states.put(csid, st);
        }
        if (fmt <= 2) {
            long t = readUInt(in, 3);
            if (fmt <= 1) {
                st.length = (int) readUInt(in, 3);
                st.type = readByte(in);
                if (fmt == 0) {
                    // The stream id is little-endian on the wire while readUInt builds big-endian,
                    // so bytes 01 00 00 00 read as 0x01000000 and reverse to 1.
                    st.streamId = Integer.reverseBytes((int) readUInt(in, 4));
                }
            }
            // 0xFFFFFF means the real value follows in four bytes; the flag is kept so later fmt 3
            // chunks also consume that field.
            st.extended = t == 0xFFFFFF;
            if (st.extended) {
                t = readUInt(in, 4);
            }
            if (fmt == 0) {
                st.timestamp = t;
                st.delta = 0;
            } else {
                st.delta = t;
            }
        } else if (st.extended) {
            // A fmt 3 chunk repeats the extended timestamp when its stream's header had one; it is
            // read and dropped to keep the stream aligned.
            readUInt(in, 4);
        }
        // A null body marks the first chunk of a message, so the delta is added once per message:
        // timestamp 1000 with delta 40 becomes 1040.
        if (st.body == null) {
            st.body = new ByteArrayOutputStream(st.length);
            if (fmt != 0) {
                st.timestamp += st.delta;
            }
        }
        // A 300-byte message with chunk size 128 is read as 128, 128 and 44 bytes over three
        // calls.
        int toRead = Math.min(this.chunkSize, st.length - st.body.size());
        byte[] part = new byte[toRead];
        readFully(in, part);
        st.body.write(part);
        if (st.body.size() < st.length) {
            return null;
        }
        byte[] payload = st.body.toByteArray();
        // Clearing the body makes the next chunk on this id start a new message.
        st.body = null;
        return new RtmpPacket(st.type, st.streamId, st.timestamp, payload);
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    private static long readUInt(InputStream in, int bytes) throws IOException {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            // Bytes are combined high first: 00 01 02 reads as 258.
            v = (v << 8) | readByte(in);
        }
        return v;
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }
}
