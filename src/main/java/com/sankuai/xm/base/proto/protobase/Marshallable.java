/*
 * Contract for encoding a message to bytes, decoding it back from bytes, and exposing its body.
 */
package com.sankuai.xm.base.proto.protobase;

public interface Marshallable<T> {
    void fromBytes(byte[] data);
    byte[] toBytes();
    T getBody();
}
