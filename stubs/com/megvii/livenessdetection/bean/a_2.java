// Stand-in for the Megvii liveness SDK class com.megvii.livenessdetection.bean.a_2 (obfuscated detection result; not served by any registry).
package com.megvii.livenessdetection.bean;

import java.util.Map;

/**
 * Result of a liveness detection: the signed data string and the images taken, by key (JPEG bytes).
 */
public final class a_2 {

    public final String a;
    public final Map<String, byte[]> b;

    public a_2(String delta, Map<String, byte[]> images) {
        this.a = delta;
        this.b = images;
    }
}
