package com.meituan.android.common.mtguard.wtscore.plugin.detection;

/**
 * The environment probes the security core runs on request (NBridge call 301); {@code which} is
 * the probe's number handed to the core.
 */
public enum Env {
    EMU(1),
    ROOT(2),
    MAL(3),
    ROM(4),
    REMOTE(5),
    SIG(6),
    SANDBOX(7),
    XPOSED(8),
    DEBUG(9),
    PROXY(10),
    CAMERA(11),
    UI_COUNT(12),
    UI_GET_LISTENER(13),
    UI_PROXY(14);

    public final int which;

    Env(int which) {
        this.which = which;
    }
}
