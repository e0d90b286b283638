/*
 * Declares the HTTP calls to the object store as Retrofit-style annotated methods, each returning
 * a Call that the caller executes or enqueues, often with an MssCallback. Paths are relative to
 * the base URL chosen by RetrofitProvider, and requests pass through the signing interceptors
 * registered there. Multipart uploads take three calls in order: initiateMultipartUpload yields an
 * upload id, uploadPart sends each numbered part with it, and completeMultipartUpload finishes the
 * upload with the same id.
 */
package com.meituan.android.mss.net;

import com.meituan.android.mss.model.CompleteMultipartUpload;
import com.meituan.android.mss.model.CompleteMultipartUploadResult;
import com.meituan.android.mss.model.CopyObjectResult;
import com.meituan.android.mss.model.InitiateMultipartUploadResult;
import com.meituan.android.mss.model.ListBucketResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Streaming;

public interface IMssService {


    /**
     * Copies the object named by the x-amz-copy-source header to bucket/object; the fixed copy
     * directive keeps the source metadata rather than replacing it.
     */
    @Headers("x-amz-metadata-directive: copy")
    @PUT("{bucket}/{object}")
    Call<CopyObjectResult> copyObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object,
                                      @Header("x-amz-copy-source") String sourceUrl);

    /**
     * The uploads query flag makes this the start of a multipart upload; the result carries the
     * upload id that uploadPart and completeMultipartUpload need.
     */
    @POST("{bucket}/{object}?uploads")
    Call<InitiateMultipartUploadResult> initiateMultipartUpload(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object);

    /**
     * Sends the part list as the body, converted by the XML converter factory set in
     * RetrofitProvider, with the caller supplying Content-Type explicitly.
     */
    @POST("{bucket}/{object}")
    Call<CompleteMultipartUploadResult> completeMultipartUpload(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object,
                                                                @Query("uploadId") String uploadId,
                                                                @Body CompleteMultipartUpload completeMultipartUpload,
                                                                @Header("Content-Type") String contentType);

    /**
     * partNumber is passed as a string query value, and the same uploadId must be used for every
     * part of one upload.
     */
    @PUT("{bucket}/{object}")
    Call<Void> uploadPart(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object,
                          @Query("partNumber") String partNumber, @Query("uploadId") String uploadId,
                          @Body RequestBody requestBody);

    /**
     * Bucket and object values are declared already encoded, so they go into the path as given and
     * any escaping is the caller's job; this holds for every path parameter in this interface.
     */
    @PUT("{bucket}/{object}")
    Call<Void> putObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object, @Body RequestBody body);

    /**
     * The x-amz-acl header sets the canned access policy for the new bucket.
     */
    @PUT("{bucket}")
    Call<Void> putBucket(@Path(value = "bucket", encoded = true) String bucket, @Header("x-amz-acl") String aclState);


    @DELETE("{bucket}")
    Call<Void> deleteBucket(@Path(value = "bucket", encoded = true) String bucket);

    @DELETE("{bucket}/{object}")
    Call<Void> deleteObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object);


    /**
     * HEAD calls return no body, so callers judge existence from the status code alone.
     */
    @HEAD("{bucket}")
    Call<Void> headBucket(@Path(value = "bucket", encoded = true) String bucket);

    @HEAD("{bucket}/{object}")
    Call<Void> headObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object);


    /**
     * The objectName argument is sent as the delimiter query parameter, not as a prefix.
     */
    @GET("{bucket}")
    Call<ListBucketResult> getBucket(@Path(value = "bucket", encoded = true) String bucket, @Query("delimiter") String objectName);

    /**
     * Streaming keeps the body from being read fully into memory before the call returns it.
     */
    @Streaming
    @GET("{bucket}/{object}")
    Call<ResponseBody> getObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object);

    /**
     * Range takes an HTTP byte-range value such as bytes=0-1023; a partial reply comes back as
     * 206, which MssCallback treats as success.
     */
    @Streaming
    @GET("{bucket}/{object}")
    Call<ResponseBody> getObject(@Path(value = "bucket", encoded = true) String bucket, @Path(value = "object", encoded = true) String object, @Header("Range") String rangeBuff);
}
