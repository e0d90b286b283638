// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.bean.b (obfuscated face info; not served by any registry).
package com.megvii.livenessdetection.bean;

/**
 * What the detector saw of the face in one frame.
 */
public final class b {

    /** Likelihood that the left eye is closed (0..1). */
    public float x;
    /** Likelihood that the right eye is closed (0..1). */
    public float y;
    /** Likelihood that the mouth is covered (0..1). */
    public float z;
    /** The face fills too much of the frame. */
    public boolean B;
}
