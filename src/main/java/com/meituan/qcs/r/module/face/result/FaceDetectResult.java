package com.meituan.qcs.r.module.face.result;

/**
 * What the face result page shows: the result (1 pass, 2 failed without appeal, 3 failed with an
 * appeal entry), the attempts, the check's type and links, and the key of the router that retries.
 */
public class FaceDetectResult {
    public int resultType;
    public int identifyRestTimes;
    public int identifyLimitTimes;
    public int faceIdentifyType;
    public String appealUrl;
    public String inspectionUrl;
    /** Service-registry key of the FaceActivityRouter that started the check. */
    public String token;
}
