package com.meituan.qcs.r.module.face.plus.model;

import java.util.List;

/**
 * Body of the liveness verification call: the upload ticket, the uploaded images and the
 * detector's env and action data.
 */
public class FaceVerifyRequest {
    public String ticket;
    public List<String> imagePaths;
    public String env;
    public String action;
}
