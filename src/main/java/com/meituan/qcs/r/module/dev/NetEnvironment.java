/*
 * Lists the four network environments and maps stored ordinals back to them. Any unknown ordinal,
 * e.g. -1 or 7, falls back to RELEASE.
 */
package com.meituan.qcs.r.module.dev;

public enum NetEnvironment {
    DEV, TEST, STAGE, RELEASE;

    public static NetEnvironment fromOrdinal(final int i) {
        NetEnvironment netEnvironment;
        if (i == DEV.ordinal()) {
            netEnvironment = DEV;
        } else if (i == TEST.ordinal()) {
            netEnvironment = TEST;
        } else if (i == STAGE.ordinal()) {
            netEnvironment = STAGE;
        } else {
            netEnvironment = RELEASE;
        }
        return netEnvironment;
    }
}
