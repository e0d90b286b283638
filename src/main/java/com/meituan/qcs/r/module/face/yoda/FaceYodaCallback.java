package com.meituan.qcs.r.module.face.yoda;

/**
 * Receives the face detection outcome together with the URL of the face type in use.
 */
public interface FaceYodaCallback {

  String faceUrl = "qcs/r/face/yoda/sdk/face";
  String maskUrl = "qcs/r/face/yoda/sdk/mask";
  String mixUrl = "qcs/r/face/yoda/sdk/mix";

  /**
   * Task types accepted from JS; each one maps to the URL constant above it in the same order.
   */
  int faceTypeFace = 3;
  int faceTypeMask = 4;
  int faceTypeMix = 5;

  /**
   * Code passed on a successful detection; failures pass errorCode + failureCodeBase, so error 3
   * becomes 10003.
   */
  int detectSuccessCode = 2000;
  // Added to the detection error code when reporting a failure
  int failureCodeBase = 10000;

  void onFaceCheckResult(String yodaUrl, int code);
}
