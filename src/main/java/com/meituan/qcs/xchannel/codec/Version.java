package com.meituan.qcs.xchannel.codec;

/** Protocol version carried in the first byte of every XChannel frame. */
public enum Version {
    VERSION_1((byte) 1);

    private final byte code;

    Version(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    /** The Version with this code, or null for a version this client does not speak. */
    public static Version parse(byte code) {
        for (Version version : values()) {
            if (version.code == code) {
                return version;
            }
        }
        return null;
    }
}
