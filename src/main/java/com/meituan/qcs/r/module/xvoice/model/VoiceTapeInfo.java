/*
 * Mutable holder linking an order uid to its voice id and stream URL; constructor arguments come
 * in orderUid, voiceId, voiceStreamUrl order.
 */
package com.meituan.qcs.r.module.xvoice.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceTapeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderUid;
    public String voiceId;
    public String voiceStreamUrl;

    public VoiceTapeInfo(String orderUid, String voiceId, String voiceStreamUrl) {
        this.voiceId = voiceId;
        this.voiceStreamUrl = voiceStreamUrl;
        this.orderUid = orderUid;
    }
}
