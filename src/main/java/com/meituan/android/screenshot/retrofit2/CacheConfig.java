package com.meituan.android.screenshot.retrofit2;

import android.content.Context;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;

/**
 * Upload service of the screenshot editor: the edited image is posted, through the app's network
 * service, to the image upload endpoint; the reply's JSON holds "success" and "path".
 */
public final class CacheConfig {

    interface UploadService {
        @POST("v1/upload/image")
        @Multipart
        Call<ResponseBody> uploadImage(@Part MultipartBody.Part file);
    }

    private static volatile CacheConfig instance;
    private final UploadService service;

    private CacheConfig() {
        service = NetworkServiceImpl.getInstance().create(UploadService.class);
    }

    public static CacheConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheConfig.class) {
                if (instance == null) {
                    instance = new CacheConfig();
                }
            }
        }
        return instance;
    }

    public Call<ResponseBody> uploadImage(MultipartBody.Part file) {
        return service.uploadImage(file);
    }
}
