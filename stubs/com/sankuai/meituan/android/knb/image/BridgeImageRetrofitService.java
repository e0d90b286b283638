// Stand-in for the KNB web container's image storage API (com.sankuai.meituan.android.knb.image.BridgeImageRetrofitService).
package com.sankuai.meituan.android.knb.image;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Url;

public interface BridgeImageRetrofitService {
    /** Asks the page-given signature URL for an upload signature. */
    @GET
    Call<VenusSignatureResponse> getVenusToken(@Url String signatureUrl);

    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServiceData> uploadWithoutToken(@Path("bucket") String bucket, @Header("time") String expireTime,
                                                    @Header("Authorization") String signature, @Part MultipartBody.Part file);

    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServiceData> upload(@Path("bucket") String bucket, @Header("token") String token,
                                        @Header("client-id") String clientId, @Part MultipartBody.Part file);
}
