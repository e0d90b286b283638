/*
 * Encodes a TunnelRequest into a ByteBuffer, letting any failure propagate as Exception.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.TunnelRequest;

import java.nio.ByteBuffer;

public interface PacketEncoder {
    ByteBuffer encode(TunnelRequest packet) throws Exception;
}
