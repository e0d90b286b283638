/*
 * AMF0 markers: 0x02 comes before a string, and 0x06 marks undefined, which carries no payload.
 */
package com.meituan.rtmp.amf;

/**
 * AMF0 type markers.
 */
public enum AmfType {
    STRING(0x02),
    UNDEFINED(0x06);

    private final int value;

    AmfType(int value) {
        this.value = value;
    }

    public byte getValue() {
        return (byte) value;
    }
}
