/*
 * Holds one media packet as plain public fields, filled by two static factories that stamp type
 * 100 or 101 so that isType100 and isType101 can tell packets apart. The byte array is stored by
 * reference, and size is kept apart from data.length, so the two need not match.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 推流数据包
 */

public final class MediaPacket {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 数据本身
     */
    public byte[] data;
    /**
     * 数据大小
     */
    public int size;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 类型
     */
    public int type;
    /**
     * 是否为关键帧
     */
    public boolean keyFrame;
    /**
     * 音频包的时间戳
     */
    public long ptsUs;

    /**
     * 是否为视频包
     */
    public final boolean isType100() {
        return type == 100;
    }

    /**
     * 是否为音频包
     */
    public final boolean isType101() {
        return type == 101;
    }

    /**
     * Builds a type 101 packet. keyFrame stays false and ptsUs carries the extra time value; for
     * example, createType101(buf, 512, 40, 40000) gives size 512, timestamp 40 and ptsUs 40000.
     */
    public static MediaPacket createType101(byte[] data, int size, long ts, long ptsUs) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(size), new Long(ts), new Long(ptsUs)}, null, changeQuickRedirect, true, "67512b35568c665fd97cfdf092f10e2e", 4611686018427387904L)) {
            return (MediaPacket) PatchProxy.accessDispatch(new Object[]{data, new Integer(size), new Long(ts), new Long(ptsUs)}, null, changeQuickRedirect, true, "67512b35568c665fd97cfdf092f10e2e");
        }
        MediaPacket packet = new MediaPacket();
        packet.data = data;
        packet.size = size;
        packet.timestamp = ts;
        packet.type = 101;
        packet.ptsUs = ptsUs;
        return packet;
    }

    /**
     * Builds a type 100 packet that carries the key-frame flag. ptsUs stays 0, because only the
     * type 101 factory sets it.
     */
    public static MediaPacket createType100(byte[] data, int size, long ts, boolean keyFrame) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(size), new Long(ts), new Byte(keyFrame ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "63327acd561d07102a1f510a3a68b045", 4611686018427387904L)) {
            return (MediaPacket) PatchProxy.accessDispatch(new Object[]{data, new Integer(size), new Long(ts), new Byte(keyFrame ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "63327acd561d07102a1f510a3a68b045");
        }
        MediaPacket packet = new MediaPacket();
        packet.data = data;
        packet.size = size;
        packet.timestamp = ts;
        packet.type = 100;
        packet.keyFrame = keyFrame;
        return packet;
    }
}
