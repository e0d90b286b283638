/*
 * Holds short status constants, each named after its own value; as compile-time constants they are
 * inlined into callers, so changing one reaches other classes only after those are recompiled.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;

public final class ProtoStatusCodes {
    public static ChangeQuickRedirect patchRedirect;
    public static final short PROTO_STATUS_2 = 2;
    public static final short PROTO_STATUS_3 = 3;
    public static final short PROTO_STATUS_12 = 12;
    public static final short PROTO_STATUS_401 = 401;
    public static final short PROTO_STATUS_410 = 410;
    public static final short PROTO_STATUS_415 = 415;
    public static final short PROTO_STATUS_420 = 420;
    public static final short PROTO_STATUS_801 = 801;
    public static final short PROTO_STATUS_1101 = 1101;
    /**
     * 30000 still lies below the short maximum of 32767, so the literal needs no cast.
     */
    public static final short PROTO_STATUS_30000 = 30000;
}
