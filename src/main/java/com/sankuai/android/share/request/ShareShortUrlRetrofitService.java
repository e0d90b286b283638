/*
 * Declares the GET to the short-URL path, sending every requested URL in one urls query parameter.
 */
package com.sankuai.android.share.request;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public interface ShareShortUrlRetrofitService {

    @GET(value = "/cservice/shorturl")
    Call<ShareShortUrlResponse> getShareShortUrl(
            @Query(value = "urls") String urls
    );
}
