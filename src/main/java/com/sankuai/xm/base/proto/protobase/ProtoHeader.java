package com.sankuai.xm.base.proto.protobase;

/**
 * A protocol header: it knows how many bytes it takes at the start of a packet.
 */
public interface ProtoHeader {
    int getHeaderSize();
}
