// Stands in for the face detection SDK's liveness detector (com.meituan.android.facedetection.algo.FaceLivenessDet), a native
// engine that cannot be had. The tree only keeps one instance of it (FaceLivenessDetHolder) and calls none of its methods.
package com.meituan.android.facedetection.algo;

public class FaceLivenessDet {
}
