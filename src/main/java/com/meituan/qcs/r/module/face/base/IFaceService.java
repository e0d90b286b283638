/*
 * Retrofit service that posts one multipart image to v1/upload/image with an isCompress query
 * flag; the rx Observable emits the response body as a String.
 */
package com.meituan.qcs.r.module.face.base;

import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Query;

public interface IFaceService {

    /**
     * 上传图片
     *
     * @param pic 图片数据
     * @param flag 是否压缩
     */
    @POST("v1/upload/image")
    @Multipart
    rx.Observable<String> uploadImage(@Part MultipartBody.Part pic, @Query("isCompress") boolean flag);

}
