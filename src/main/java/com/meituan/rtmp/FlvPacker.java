/*
 * Packs MediaCodec encoder output into FLV audio and video tag payloads and hands them to an
 * RtmpPublisher sink. Audio enters through writeAudio: the first call after reset or clearHeader
 * only builds a 4-byte audio header packet from the setConfig values, and later calls copy each
 * frame and either send it at once with a 2-byte tag header or queue the raw bytes. Video enters
 * through writeVideo, which reads H.264 NAL units through the AvcPacketState's NalProcessor and
 * FlvTagWriter, turns SPS/PPS into an AVC decoder configuration record, and sends IDR and non-IDR
 * slices with 4-byte length prefixes. The flags, header and pendingPacket are state that callers
 * read and set through the accessors and the Packer overrides. Many methods, the constructor,
 * writeAudio and writeVideo among them, first ask PatchProxy whether a redirect is installed and,
 * if so, hand the call off and skip their own body.
 */
package com.meituan.rtmp;

import android.media.MediaCodec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.packer.AvcPacketState;
import com.meituan.rtmp.packer.AvcPacketState.FlvTagWriter;
import com.meituan.rtmp.packer.AvcPacketState.NalBuffer;
import com.meituan.rtmp.packer.AvcPacketState.NalProcessor;
import com.meituan.rtmp.packer.FlvHeaderWriter;
import com.meituan.rtmp.packer.Packer;
import com.meituan.rtmp.utils.RtmpLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class FlvPacker implements Packer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only cleared here, by reset and by clearHeader; it is set to true only through
     * setHeaderWritten.
     */
    boolean headerWritten;
    boolean keyFrameWritten;
    /**
     * Null means writeAudio must build the header before it will pack any audio frame.
     */
    MediaPacket header;
    /**
     * Stored through the Packer callback setPendingPacket and dropped again by reset.
     */
    MediaPacket pendingPacket;
    private RtmpPublisher sink;
    private int sampleRate;
    private boolean interleaved;
    int bitDepth;
    AvcPacketState avcState;

    public FlvPacker(RtmpPublisher sink) {
        Object[] args = {sink};
        ChangeQuickRedirect redirect = patchRedirect;
        // When PatchProxy reports a redirect, the arguments are dispatched to it and none of the
        // field defaults below are applied.
        if (PatchProxy.isSupport(args, this, redirect, false, "cc4c1e7c06df84d3c658945aa3bf1dd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cc4c1e7c06df84d3c658945aa3bf1dd2");
            return;
        }
        // Defaults hold until setConfig is called: 16000 Hz and 16-bit samples.
        this.sampleRate = 16000;
        this.bitDepth = 16;
        this.sink = sink;
        this.avcState = new AvcPacketState();
    }

    /**
     * Gives the AVC state a back-reference to this packer through the Packer interface; the state
     * is built in the constructor, so the link is made in this separate step.
     */
    public final void attach() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c90b17eaa943bf421ade1216c0e3531b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c90b17eaa943bf421ade1216c0e3531b");
            return;
        }
        this.avcState.packer = this;
    }

    /**
     * Brings audio and video back to the start: the next audio call rebuilds the header, and the
     * AVC state is reset.
     */
    public final void reset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e77071089f727697913f89701f31747f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e77071089f727697913f89701f31747f");
            return;
        }
        this.headerWritten = false;
        this.keyFrameWritten = false;
        this.header = null;
        this.pendingPacket = null;
        this.avcState.reset();
    }

    /**
     * Unlike reset, this keeps keyFrameWritten, pendingPacket and the AVC state, and it runs no
     * PatchProxy check.
     */
    public final void clearHeader() {
        this.headerWritten = false;
        this.header = null;
    }

    public final void writeAudio(ByteBuffer byteBuffer, android.media.MediaCodec.BufferInfo bufferInfo, long frameTime, boolean immediate) {
        Object[] args = {byteBuffer, bufferInfo, Long.valueOf(frameTime), immediate ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5414ffceeb75a3d1fcf49cfa5749db4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5414ffceeb75a3d1fcf49cfa5749db4d");
            return;
        }
        // Microseconds truncated to milliseconds, e.g. 2,500,700 us gives 2500 ms; the int cast
        // wraps once the time passes Integer.MAX_VALUE ms, about 24.8 days.
        int ptsMs = (int) (bufferInfo.presentationTimeUs / 1000);
        if (this.header == null) {
            RtmpLog.logInfo("[packer] need write audio header~");
            // The frame passed in on this call is not sent; it only triggers creation of the
            // header packet.
            writeHeader(ptsMs, frameTime);
            return;
        }
        ((Buffer) byteBuffer).position(bufferInfo.offset);
        ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
        // Copies exactly bufferInfo.size bytes from bufferInfo.offset; the caller's buffer is left
        // with the position and limit set above.
        byte[] frameData = new byte[bufferInfo.size];
        byteBuffer.get(frameData);
        // The immediate path sends the frame wrapped with the tag header, while the queued path
        // below passes the raw frame bytes with no tag header.
        if (immediate) {
            // two extra bytes for the FLV audio tag header
            ByteBuffer tagBuffer = ByteBuffer.allocate(frameData.length + 2);
            FlvHeaderWriter.writeAudioData(tagBuffer, frameData, false, this.bitDepth);
            // The packet length is the full array, frame plus the 2 header bytes, e.g. 371 for a
            // 369-byte frame.
            this.sink.sendFrameNow(MediaPacket.createType101(tagBuffer.array(), tagBuffer.array().length, ptsMs, frameTime));
            return;
        }
        this.sink.enqueueFrame(MediaPacket.createType101(frameData, frameData.length, ptsMs, frameTime));
    }

    /**
     * Packs one encoded H.264 buffer: parameter sets become a sequence-header tag, and IDR and
     * non-IDR slices become NALU tags; other NAL types and buffers under 4 bytes produce nothing.
     */
    public final void writeVideo(ByteBuffer byteBuffer, android.media.MediaCodec.BufferInfo bufferInfo, boolean keyFrame) {
        Object[] args = {byteBuffer, bufferInfo, Byte.valueOf(keyFrame ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d4139786968d6f63812c6426deecf01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2d4139786968d6f63812c6426deecf01");
            return;
        }
        // The AvcPacketState and NalProcessor steps run inline here, each behind its own
        // PatchProxy check, so a redirect at any level ends the call.
        AvcPacketState avcPacketState = this.avcState;
        Object[] stateArgs = {byteBuffer, bufferInfo, Byte.valueOf(keyFrame ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect stateRedirect = AvcPacketState.patchRedirect;
        if (PatchProxy.isSupport(stateArgs, avcPacketState, stateRedirect, false, "a7d5e7dfd96ac7e5d22f39bd46886af0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(stateArgs, avcPacketState, stateRedirect, false, "a7d5e7dfd96ac7e5d22f39bd46886af0");
            return;
        }
        // The key-frame flag is stored on the processor before any NAL is read, including for
        // buffers that end up ignored.
        avcPacketState.nalProcessor.keyFrame = keyFrame;
        NalProcessor nalProcessor = avcPacketState.nalProcessor;
        Object[] processorArgs = {byteBuffer, bufferInfo};
        ChangeQuickRedirect processorRedirect = NalProcessor.patchRedirect;
        if (PatchProxy.isSupport(processorArgs, nalProcessor, processorRedirect, false, "165f8109e3cc2fda9ad566a21d6f115b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(processorArgs, nalProcessor, processorRedirect, false, "165f8109e3cc2fda9ad566a21d6f115b");
            return;
        }
        if (bufferInfo.size >= 4) {
            int ptsMs = (int) (bufferInfo.presentationTimeUs / 1000);
            NalBuffer readNal = nalProcessor.tagWriter.readNal(byteBuffer, bufferInfo, true);
            // The low 5 bits of the H.264 NAL header give the unit type: 5 is an IDR slice, 1 a
            // non-IDR slice, 7 SPS, 8 PPS, 6 SEI.
            int nalType = readNal.data.get(0) & 31;
            int frameType;
            // FLV frame type 1 marks a key frame and 2 an inter frame.
            if (nalType == 5) {
                frameType = 1;
            } else {
                if (nalType == 7 || nalType == 8) {
                    // SPS followed by PPS (and optionally SEI): trim each NAL to its own length
                    NalBuffer ppsNal = nalProcessor.tagWriter.readNal(byteBuffer, bufferInfo, false);
                    // Worked example: if the first read reports 30 bytes and the PPS read 8, the
                    // SPS is trimmed to 30 - 8 - 4 = 18 bytes.
                    readNal.size = (readNal.size - ppsNal.size) - 4;
                    // ByteBuffer.equals compares the remaining bytes, and equals(null) is false,
                    // so the first SPS always counts as changed.
                    if (!readNal.data.equals(nalProcessor.sps)) {
                        byte[] spsBytes = new byte[readNal.size];
                        // The copy advances readNal.data's position, and the stored SPS is a fresh
                        // array, so later reads of the input buffer cannot alter it.
                        readNal.data.get(spsBytes);
                        nalProcessor.spsChanged = true;
                        nalProcessor.sps = ByteBuffer.wrap(spsBytes);
                    }
                    // A third NAL after the PPS is read so that a trailing SEI can be cut off the
                    // PPS length.
                    readNal = nalProcessor.tagWriter.readNal(byteBuffer, bufferInfo, false);
                    if (readNal.size > 0 && 6 == (readNal.data.get(0) & 31)) {
                        // Worked example: a PPS read of 20 bytes followed by a 9-byte SEI leaves
                        // 20 - 9 - 3 = 8 bytes of PPS.
                        ppsNal.size = (ppsNal.size - readNal.size) - 3;
                    }
                    // The decoder configuration is rebuilt when the SPS changed or the PPS bytes
                    // differ.
                    if (nalProcessor.spsChanged || !ppsNal.data.equals(nalProcessor.pps)) {
                        byte[] ppsBytes = new byte[ppsNal.size];
                        ppsNal.data.get(ppsBytes);
                        nalProcessor.ppsChanged = true;
                        nalProcessor.pps = ByteBuffer.wrap(ppsBytes);
                        // Writing the record is gated on both parameter sets being present and on
                        // something having changed since the last record, so an unchanged SPS/PPS
                        // is not resent.
                        Object[] configArgs = new Object[]{Integer.valueOf(ptsMs), Integer.valueOf(ptsMs)};
                        ChangeQuickRedirect configRedirect = NalProcessor.patchRedirect;
                        if (PatchProxy.isSupport(configArgs, nalProcessor, configRedirect, false, "64856bd441e00a3ab50b17f76018fae1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(configArgs, nalProcessor, configRedirect, false, "64856bd441e00a3ab50b17f76018fae1");
                            return;
                        } else if (!(nalProcessor.configWritten && !nalProcessor.spsChanged && !nalProcessor.ppsChanged) && nalProcessor.pps != null && nalProcessor.sps != null) {
                            // build the AVC decoder configuration record
                            ArrayList<NalBuffer> configNals = new ArrayList<>();
                            FlvTagWriter flvTagWriter = nalProcessor.tagWriter;
                            ByteBuffer sps = nalProcessor.sps;
                            ByteBuffer pps = nalProcessor.pps;
                            Object[] recordArgs = new Object[]{sps, pps, Integer.valueOf(ptsMs), Integer.valueOf(ptsMs), configNals};
                            ChangeQuickRedirect recordRedirect = FlvTagWriter.patchRedirect;
                            if (PatchProxy.isSupport(recordArgs, flvTagWriter, recordRedirect, false, "08615690d7e7b58706f0dc70c90eee2c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(recordArgs, flvTagWriter, recordRedirect, false, "08615690d7e7b58706f0dc70c90eee2c");
                            } else {
                                // The five record buffers are allocated once and reused on every
                                // rebuild, so each is rewound before writing and again before it
                                // is read.
                                if (flvTagWriter.configHeader.data == null) {
                                    flvTagWriter.configHeader.data = ByteBuffer.allocate(5);
                                    flvTagWriter.configHeader.size = 5;
                                }
                                ((Buffer) flvTagWriter.configHeader.data).rewind();
                                // Byte 0 of the SPS is the NAL header, so bytes 1 and 3 are
                                // profile_idc and level_idc; the compatibility byte is written as
                                // 0.
                                byte profile = sps.get(1);
                                byte level = sps.get(3);
                                flvTagWriter.configHeader.data.put((byte) 1);
                                flvTagWriter.configHeader.data.put(profile);
                                flvTagWriter.configHeader.data.put((byte) 0);
                                flvTagWriter.configHeader.data.put(level);
                                // The low two bits of this byte give the NAL length size minus
                                // one, so 3 announces the 4-byte length prefixes that are written
                                // for each frame NAL.
                                flvTagWriter.configHeader.data.put((byte) 3);
                                ((Buffer) flvTagWriter.configHeader.data).rewind();
                                configNals.add(flvTagWriter.configHeader);
                                if (flvTagWriter.spsLengthPrefix.data == null) {
                                    flvTagWriter.spsLengthPrefix.data = ByteBuffer.allocate(3);
                                    flvTagWriter.spsLengthPrefix.size = 3;
                                }
                                ((Buffer) flvTagWriter.spsLengthPrefix.data).rewind();
                                // One SPS follows, with its length as a 16-bit big-endian value;
                                // the short cast keeps only the low 16 bits of lengths above
                                // 65535.
                                flvTagWriter.spsLengthPrefix.data.put((byte) 1);
                                flvTagWriter.spsLengthPrefix.data.putShort((short) sps.array().length);
                                ((Buffer) flvTagWriter.spsLengthPrefix.data).rewind();
                                configNals.add(flvTagWriter.spsLengthPrefix);
                                flvTagWriter.spsData.size = sps.array().length;
                                // duplicate shares the bytes but has its own position, so reading
                                // the record leaves nalProcessor.sps untouched.
                                flvTagWriter.spsData.data = sps.duplicate();
                                configNals.add(flvTagWriter.spsData);
                                if (flvTagWriter.ppsLengthPrefix.data == null) {
                                    flvTagWriter.ppsLengthPrefix.data = ByteBuffer.allocate(3);
                                    flvTagWriter.ppsLengthPrefix.size = 3;
                                }
                                ((Buffer) flvTagWriter.ppsLengthPrefix.data).rewind();
                                // Same layout as for the SPS: a count of 1, then the 16-bit PPS
                                // length.
                                flvTagWriter.ppsLengthPrefix.data.put((byte) 1);
                                flvTagWriter.ppsLengthPrefix.data.putShort((short) pps.array().length);
                                ((Buffer) flvTagWriter.ppsLengthPrefix.data).rewind();
                                configNals.add(flvTagWriter.ppsLengthPrefix);
                                flvTagWriter.ppsData.size = pps.array().length;
                                flvTagWriter.ppsData.data = pps.duplicate();
                                configNals.add(flvTagWriter.ppsData);
                            }
                            // Frame type 1 with packet type 0 marks the tag as the AVC sequence
                            // header.
                            nalProcessor.tagSize = nalProcessor.tagWriter.writeTag(configNals, 1, 0, ptsMs, ptsMs);
                            // 9 is the FLV tag type for video.
                            nalProcessor.sendTag(9, ptsMs, 1, 0, nalProcessor.tagSize);
                            // Clearing both change flags and setting configWritten lets the frame
                            // path below start sending NALU tags.
                            nalProcessor.spsChanged = false;
                            nalProcessor.ppsChanged = false;
                            nalProcessor.configWritten = true;
                        } else {
                            return;
                        }
                    }
                    // A buffer carrying parameter sets is never sent as a frame itself.
                    return;
                }
                // Any other NAL type, such as a lone SEI, is dropped.
                if (nalType != 1) {
                    return;
                }
                frameType = 2;
            }
            ArrayList<NalBuffer> frameNals = nalProcessor.nals;
            FlvTagWriter flvTagWriter = nalProcessor.tagWriter;
            Object[] prefixArgs = new Object[]{readNal};
            ChangeQuickRedirect prefixRedirect = FlvTagWriter.patchRedirect;
            NalBuffer lengthPrefix;
            if (PatchProxy.isSupport(prefixArgs, flvTagWriter, prefixRedirect, false, "3f1f00c33816476ed0216741736b81b0", 4611686018427387904L)) {
                lengthPrefix = (NalBuffer) PatchProxy.accessDispatch(prefixArgs, flvTagWriter, prefixRedirect, false, "3f1f00c33816476ed0216741736b81b0");
            } else {
                // 4-byte big-endian NAL length
                lengthPrefix = flvTagWriter.packetState.new NalBuffer();
                // ByteBuffer defaults to big-endian, so a 1500-byte NAL gets the prefix 00 00 05
                // DC.
                lengthPrefix.data = ByteBuffer.allocateDirect(4);
                lengthPrefix.size = 4;
                lengthPrefix.data.putInt(readNal.size);
                ((Buffer) lengthPrefix.data).rewind();
            }
            // The prefix has to precede its NAL in the list, since the tag is written in list
            // order.
            frameNals.add(lengthPrefix);
            nalProcessor.nals.add(readNal);
            frameNals = nalProcessor.nals;
            Object[] frameArgs = new Object[]{frameNals, Integer.valueOf(frameType), Integer.valueOf(ptsMs), Integer.valueOf(ptsMs)};
            ChangeQuickRedirect frameRedirect = NalProcessor.patchRedirect;
            if (PatchProxy.isSupport(frameArgs, nalProcessor, frameRedirect, false, "acaa610c60d431a798aa2d71d6d5e0ce", 4611686018427387904L)) {
                PatchProxy.accessDispatch(frameArgs, nalProcessor, frameRedirect, false, "acaa610c60d431a798aa2d71d6d5e0ce");
            } else if (nalProcessor.configWritten) {
                // Packet type 1 marks coded NAL units; frames arriving before the first
                // configuration record are discarded.
                nalProcessor.tagSize = nalProcessor.tagWriter.writeTag(frameNals, frameType, 1, ptsMs, ptsMs);
                nalProcessor.sendTag(9, ptsMs, frameType, 1, nalProcessor.tagSize);
            }
            // The list is cleared whether or not a tag was sent, so NALs never carry over into the
            // next buffer.
            nalProcessor.nals.clear();
        }
    }

    /**
     * Builds the audio header from the current sampleRate, interleaved and bitDepth, so setConfig
     * must run before this; a later change needs clearHeader to take effect.
     */
    private void writeHeader(int ptsMs, long frameTime) {
        Object[] args = new Object[]{Integer.valueOf(ptsMs), Long.valueOf(frameTime)};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6d22a67cdd812feb9cfe8c2c7191c383", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6d22a67cdd812feb9cfe8c2c7191c383");
            return;
        }
        ByteBuffer headerBuffer = ByteBuffer.allocate(4);
        FlvHeaderWriter.writeAudioHeader(headerBuffer, this.sampleRate, this.interleaved, this.bitDepth);
        // The packet is only stored here; sending it and setting headerWritten are left to
        // callers.
        this.header = MediaPacket.createType101(headerBuffer.array(), headerBuffer.array().length, ptsMs, frameTime);
    }

    /**
     * Only encoding 3 changes the bit depth, to 8; any other value keeps the current bitDepth
     * instead of restoring 16.
     */
    public final void setConfig(int sampleRate, int encoding, boolean interleaved) {
        Object[] args = new Object[]{Integer.valueOf(sampleRate), Integer.valueOf(encoding), Byte.valueOf(interleaved ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1494116ee69de8f45966e9a83ba1d461", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1494116ee69de8f45966e9a83ba1d461");
            return;
        }
        this.sampleRate = sampleRate;
        if (encoding == 3) {
            this.bitDepth = 8;
        }
        this.interleaved = interleaved;
    }

    public final boolean isHeaderWritten() {
        return this.headerWritten;
    }

    public final boolean isKeyFrameWritten() {
        return this.keyFrameWritten;
    }

    /**
     * Callers set these flags themselves; nothing in this class sets either one to true.
     */
    public final void setHeaderWritten(boolean written) {
        this.headerWritten = written;
    }

    public final void setKeyFrameWritten(boolean written) {
        this.keyFrameWritten = written;
    }

    public final MediaPacket getHeader() {
        return this.header;
    }

    public final MediaPacket getPendingPacket() {
        return this.pendingPacket;
    }

    public final int getBitDepth() {
        return this.bitDepth;
    }

    /**
     * Packer callback that routes a finished packet to the sink: straight out when immediate,
     * otherwise onto its queue.
     */
    @Override
    public final void sendPacket(MediaPacket mediaPacket, boolean immediate) {
        Object[] args = new Object[]{mediaPacket, Byte.valueOf(immediate ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "930aa12ecd7b2eef68b538a250979954", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "930aa12ecd7b2eef68b538a250979954");
        } else if (immediate) {
            this.sink.sendFrameNow(mediaPacket);
        } else {
            this.sink.enqueueFrame(mediaPacket);
        }
    }

    /**
     * Packer callback that stores a packet for callers to fetch through getPendingPacket.
     */
    @Override
    public final void setPendingPacket(MediaPacket mediaPacket) {
        this.pendingPacket = mediaPacket;
    }
}
