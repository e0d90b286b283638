/*
 * Counts frames whose faceInfo[0] is 0 toward the sequence length, ignoring the values stored in
 * the sequence itself. Frames of any other type return false but never undo progress, so the zero
 * frames need not be consecutive. Without a given sequence it needs three zero frames; recording
 * and completion still follow BaseStrategy.
 */
package com.meituan.banma.bioassay.strategy;

import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 匹配连续多个类型为0的帧的策略。
 */
public final class ZeroSequenceStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int[] zeroSequence = {0, 0, 0};

    public ZeroSequenceStrategy(int[] sequence) {
        super(sequence);
        Object[] params = {sequence};
        ChangeQuickRedirect changeQuickRedirect = ZeroSequenceStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c45a25c8ea81fdde3006c46f8b4073e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c45a25c8ea81fdde3006c46f8b4073e0");
            return;
        }
        // Replaces the base default {0,0,0,1,1} chosen in super, so only the length, three,
        // matters here.
        if (sequence == null || sequence.length == 0) {
            this.sequence = zeroSequence;
        }
    }

    @Override
    public final boolean acceptFrame(FaceDetectData detectData) {
        Object[] params = {detectData};
        ChangeQuickRedirect changeQuickRedirect = ZeroSequenceStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "bb218050bcce1bef47056827db0e3a4a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "bb218050bcce1bef47056827db0e3a4a");
        }
        if (detectData == null) return false;
        if ((int) detectData.faceInfo[0] == 0) {
            if (matchIndex < 0) return false;
            // After completion every type-0 frame is still accepted without moving matchIndex.
            if (matchIndex >= sequence.length) return true;
            matchIndex++;
            return true;
        }
        return false;
    }
}
