/*
 * Shared string constants naming the KNB camera channel and the image choose and upload types.
 */
package com.meituan.qcs.r.module.knb;

public interface KnbImageTypes {

    //KNB拍照
    String KNB_CAMERA_CHANNEL = "knb_camera";
    //从相册选取图片
    String TYPE_CHOOSE_IMAGE = "type_choose_image";
    //图片上传
    String TYPE_UPLOAD_IMAGE = "type_upload_image";
}
