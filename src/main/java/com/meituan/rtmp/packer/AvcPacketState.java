package com.meituan.rtmp.packer;

import android.media.MediaCodec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.rtmp.MediaPacket;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * H.264 state of one stream: splits Annex-B buffers into NAL units, keeps SPS/PPS, and builds FLV
 * video tag bodies that go to the packer.
 */
public final class AvcPacketState {
    public static ChangeQuickRedirect patchRedirect;

    public Packer packer;
    public final NalProcessor nalProcessor = new NalProcessor(this);

    /** Forgets parameter sets and queued NAL units so the next stream sends a new config. */
    public void reset() {
        this.nalProcessor.sps = null;
        this.nalProcessor.pps = null;
        this.nalProcessor.spsChanged = false;
        this.nalProcessor.ppsChanged = false;
        this.nalProcessor.configWritten = false;
        this.nalProcessor.nals.clear();
        this.nalProcessor.tagSize = 0;
    }

    /** A run of bytes: data from its position, size bytes long. */
    public final class NalBuffer {
        public ByteBuffer data;
        public int size;
    }

    public static final class FlvTagWriter {
        public static final int MAX_TAG = 1024 * 1024;
        public static ChangeQuickRedirect patchRedirect;

        public final AvcPacketState packetState;
        public final NalBuffer configHeader;
        public final NalBuffer spsLengthPrefix;
        public final NalBuffer spsData;
        public final NalBuffer ppsLengthPrefix;
        public final NalBuffer ppsData;
        byte[] tag = new byte[0];

        FlvTagWriter(AvcPacketState packetState) {
            this.packetState = packetState;
            this.configHeader = packetState.new NalBuffer();
            this.spsLengthPrefix = packetState.new NalBuffer();
            this.spsData = packetState.new NalBuffer();
            this.ppsLengthPrefix = packetState.new NalBuffer();
            this.ppsData = packetState.new NalBuffer();
        }


        /**
         * Finds the next start code from the buffer's position (from the frame's offset when
         * fromStart) and returns the NAL unit after it, reaching to the frame's end; size 0 when
         * there is none. The buffer's position moves past the start code.
         */
        public NalBuffer readNal(ByteBuffer buffer, MediaCodec.BufferInfo info, boolean fromStart) {
            int end = info.offset + info.size;
            int pos = fromStart ? info.offset : buffer.position();
            NalBuffer nal = this.packetState.new NalBuffer();
            for (int i = pos; i + 2 < end; i++) {
                if (buffer.get(i) == 0 && buffer.get(i + 1) == 0 && buffer.get(i + 2) == 1) {
                    int start = i + 3;
                    ((Buffer) buffer).limit(end);
                    ((Buffer) buffer).position(start);
                    nal.data = buffer.slice();
                    nal.size = end - start;
                    return nal;
                }
            }
            nal.data = ByteBuffer.allocate(0);
            nal.size = 0;
            return nal;
        }

        /** Builds the tag body: frame type and codec 7, packet type, composition time, then the NALs. */
        public int writeTag(ArrayList<NalBuffer> nals, int frameType, int packetType, int pts, int dts) {
            int size = 5;
            for (NalBuffer nal : nals) {
                size += nal.size;
            }
            if (this.tag.length < size) {
                this.tag = new byte[Math.min(Math.max(size, this.tag.length * 2), Math.max(size, MAX_TAG))];
            }
            int cts = pts - dts;
            this.tag[0] = (byte) ((frameType << 4) | 7);
            this.tag[1] = (byte) packetType;
            this.tag[2] = (byte) (cts >> 16);
            this.tag[3] = (byte) (cts >> 8);
            this.tag[4] = (byte) cts;
            int off = 5;
            for (NalBuffer nal : nals) {
                ByteBuffer d = nal.data.duplicate();
                d.get(this.tag, off, nal.size);
                off += nal.size;
            }
            return size;
        }
    }

    public static final class NalProcessor {
        public static ChangeQuickRedirect patchRedirect;

        private final AvcPacketState state;

        public boolean keyFrame;
        public final FlvTagWriter tagWriter;
        public ByteBuffer sps;
        public ByteBuffer pps;
        public boolean spsChanged;
        public boolean ppsChanged;
        public boolean configWritten;
        public final ArrayList<NalBuffer> nals = new ArrayList<>();
        public int tagSize;

        NalProcessor(AvcPacketState state) {
            this.state = state;
            this.tagWriter = new FlvTagWriter(state);
        }

        /**
         * Hands the last written tag to the packer: a sequence header (packet type 0) becomes the
         * pending packet sent before the next frame; frames go out now when keyFrame is set.
         */
        public void sendTag(int tagType, int pts, int frameType, int packetType, int tagSize) {
            Packer target = this.state.packer;
            if (target == null || tagType != 9) {
                return;
            }
            byte[] body = new byte[tagSize];
            System.arraycopy(this.tagWriter.tag, 0, body, 0, tagSize);
            MediaPacket packet = MediaPacket.createType100(body, tagSize, pts, frameType == 1);
            if (packetType == 0) {
                target.setPendingPacket(packet);
            } else {
                target.sendPacket(packet, this.keyFrame);
            }
        }
    }
}
