/*
 * Declares native entry points into the bioassay_v7a library. Face detection and each bioassay
 * model type have their own init and deinit calls, and the MODE_ constants 0 to 3 are the
 * model-type values declared here.
 */
package com.meituan.banma.bioassay;

import com.meituan.robust.ChangeQuickRedirect;

public class BioassayNcnn {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    static {
        // Runs once at class initialisation. If the library is missing, UnsatisfiedLinkError is
        // thrown and the class cannot be used.
        System.loadLibrary("bioassay_v7a");
    }

    public native float[] Bioassay(int modelType, int width, int height, int rotation, byte[] imageData);

    public native void BioassayDeInit(int modelType);

    public native int BioassayInit(String modelPath, int modelType);

    public native void FacedetectDeInit();

    public native int FacedetectInit(String modelPath);

    public native String GetBioassayVersion();

    public native String GetModelVersion(int modelType);

    public native int SetValidArea(float left, float top, float right, float bottom);
}
