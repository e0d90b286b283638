package com.meituan.rtmp.packer;

import com.meituan.rtmp.MediaPacket;

/**
 * Receives the FLV tags a packer builds: sent now, queued, or kept as the pending sequence header.
 */
public interface Packer {
    void sendPacket(MediaPacket mediaPacket, boolean immediate);

    void setPendingPacket(MediaPacket mediaPacket);
}
