package com.meituan.android.indentifycard;

/**
 * Finds a bank card in a camera frame (NV21) and cuts it out at 428x270, as the native card
 * extractor does. Without the native library no card is ever found.
 */
public class ExtractBankCard {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("ExtractCard");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
    }

    /** Whether a card fills the frame's guide box. */
    public final boolean isCardPresent(byte[] frame, int width, int height) {
        try {
            return loaded && cardPresent(frame, width, height);
        } catch (Throwable e) {
            return false;
        }
    }

    /** Cuts the card out into outImg (428x270 ARGB); 1 when a usable card was cut out. */
    public final int extractCard(byte[] frame, int width, int height, int[] outImg, int left, int top) {
        try {
            return loaded ? cardExtract(frame, width, height, outImg, left, top) : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Marks the number band (ending at the given row) on the card image. */
    public final void extractNumberRegion(int width, int height, int[] cardImg, int bottom) {
        try {
            if (loaded) {
                numberRegion(width, height, cardImg, bottom);
            }
        } catch (Throwable e) {
            // no native extractor: the image stays as it is
        }
    }

    private native boolean cardPresent(byte[] frame, int width, int height);

    private native int cardExtract(byte[] frame, int width, int height, int[] outImg, int left, int top);

    private native void numberRegion(int width, int height, int[] cardImg, int bottom);
}
