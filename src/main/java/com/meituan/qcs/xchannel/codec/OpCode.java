package com.meituan.qcs.xchannel.codec;

/**
 * Kind of an XChannel frame; its code sits in the low 6 bits of the frame's first byte.
 */
public enum OpCode {
    Request(1),
    Response(2),
    OneWay(3),
    Ping(4),
    Pong(5);

    private final int code;

    OpCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The OpCode with this code, or null for a code no frame kind has. */
    public static OpCode parse(byte code) {
        for (OpCode opCode : values()) {
            if (opCode.code == code) {
                return opCode;
            }
        }
        return null;
    }
}
