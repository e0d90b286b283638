/*
 * Carries connection settings: an environment, an app id and a type. The constructor stores the
 * given environment and sets appId to 48 and type to 2, the value of TYPE_SECONDARY.
 */
package com.meituan.qcs.r.module.im.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class ImConnectionParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public short appId;
    public int type;
    public IMService.Environment environment;

    public ImConnectionParams(IMService.Environment environment, short s, int i) {
        this.environment = environment;
        this.appId = (short) 48;
        this.type = 2;
    }
}
