/*
 * Wraps a native card-recognition library: recognizeCard loads the CardOcr library and passes the
 * score and box arrays to native cardOcr, which fills the caller's output arrays. The other native
 * methods need that library loaded first, and here only recognizeCard loads it.
 */
package com.meituan.android.indentifycard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BankCardOcr {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int recognizeCard(int inWidth, int inHeight, int[] inScores, int[] inBoxes, int[] outPatchBox, int[] outNums) {
        // When a patch is registered on changeQuickRedirect, the call goes to it and its boxed
        // Integer result is returned instead.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(inWidth), Integer.valueOf(inHeight), inScores, inBoxes, outPatchBox, outNums}, this, changeQuickRedirect, false, "a14fd934cdb89816a1cbf0cbb2655de7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(inWidth), Integer.valueOf(inHeight), inScores, inBoxes, outPatchBox, outNums}, this, changeQuickRedirect, false, "a14fd934cdb89816a1cbf0cbb2655de7")).intValue();
        }
        try {
            // Repeat loads of an already loaded library return without effect.
            System.loadLibrary("CardOcr");
            return cardOcr(inWidth, inHeight, inScores, inBoxes, outPatchBox, outNums);
        } catch (Throwable e) {
            return 0;
        }
    }

    public native boolean downSize(int inWidth, int inHeight, int[] inData, int outWidth, int outHeight, int[] outData);

    public native boolean isFocus(int inWidth, int inHeight, int[] inData, float threshold);

    public native int cardOcrProb(int inWidth, int inHeight, int[] inScores, int[] inBoxes, int[] outPatchBox, int[] outNums, float[] outProbs);

    public native int cardOcr(int inWidth, int inHeight, int[] inScores, int[] inBoxes, int[] outPatchBox, int[] outNums);
}
