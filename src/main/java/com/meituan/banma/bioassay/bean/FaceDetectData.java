/*
 * Pairs a camera frame (bytes, width, height, rotation and format) with a faceInfo float array and
 * a frame index. The constructor fills only the frame fields, so faceInfo must be assigned before
 * isValid, getCenterX or getCenterY is used. isValid accepts an array of at least 16 floats whose
 * first value is non-negative. The center getters read elements 0 and 1 without any check, so they
 * throw on a null or too-short array.
 */
package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Equal to the 16-element minimum that isValid checks.
     */
    public static final int MIN_DATA_LENGTH = 16;
    public byte[] imageData;
    public int width;
    public int height;
    public int rotation;
    public int format;
    public float[] faceInfo;
    public int frameIndex;

    public FaceDetectData(byte[] imageData, int width, int height, int rotation, int format) {
        if (PatchProxy.isSupport(new Object[]{imageData, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(rotation), Integer.valueOf(format)}, this, changeQuickRedirect, false, "7cc3a0c99bd624ad396ff5c87b1d056d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageData, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(rotation), Integer.valueOf(format)}, this, changeQuickRedirect, false, "7cc3a0c99bd624ad396ff5c87b1d056d");
            return;
        }
        this.imageData = imageData;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    /**
     * Examples: null gives false, 15 elements give false, and 16 elements starting with -1.0f give
     * false; 16 elements starting with 0.0f give true.
     */
    public static boolean isValid(float[] faceInfo) {
        if (PatchProxy.isSupport(new Object[]{faceInfo}, null, changeQuickRedirect, true, "f464f92481cb0821f8c37976ddc13984", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{faceInfo}, null, changeQuickRedirect, true, "f464f92481cb0821f8c37976ddc13984")).booleanValue();
        }
        return faceInfo != null && faceInfo.length >= 16 && faceInfo[0] >= 0.0f;
    }

    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7540b87efbb36074b214bcbfb658aad8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7540b87efbb36074b214bcbfb658aad8")).booleanValue();
        }
        // Delegates to the static check, so an unset faceInfo gives false.
        return isValid(this.faceInfo);
    }

    public final int getCenterX() {
        // The int cast truncates toward zero, so 12.9f becomes 12, while getCenterY returns
        // element 1 unchanged as a float.
        return (int) this.faceInfo[0];
    }

    public final float getCenterY() {
        return this.faceInfo[1];
    }
}
