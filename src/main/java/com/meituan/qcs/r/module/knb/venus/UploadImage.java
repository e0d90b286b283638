/*
 * Holds a compressed image ready to send: the multipart part, plus the target width and height
 * that the base uploader computed, which become the result dimensions.
 */
package com.meituan.qcs.r.module.knb.venus;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.MultipartBody;

public final class UploadImage {
    public static ChangeQuickRedirect patchRedirect;
    public MultipartBody.Part part;
    public int width;
    public int height;

    public UploadImage(MultipartBody.Part part, int width, int height) {
        this.part = part;
        this.width = width;
        this.height = height;
    }
}
