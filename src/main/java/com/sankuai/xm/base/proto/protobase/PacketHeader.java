/*
 * Holds the three fields Packet writes at offsets 0, 4 and 8; together they take 4 + 4 + 2 = 10
 * bytes, the HEADER_SIZE.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

public class PacketHeader implements ProtoHeader {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int length;
    public int sequence;
    public short flags;
    public static final int HEADER_SIZE = 10;

    @Override
    public int getHeaderSize() {
        return HEADER_SIZE;
    }
}
