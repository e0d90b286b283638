/*
 * Callback that receives a face result serialized as a JSON string.
 */
package com.meituan.qcs.r.module.face.base;

public interface FaceResultListener {
    void onResult(String resultJson);
}
