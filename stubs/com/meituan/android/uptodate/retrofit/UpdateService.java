// Stand-in for the maker's app-update SDK's version-check request (the SDK is not in the tree).
package com.meituan.android.uptodate.retrofit;

import com.meituan.android.uptodate.model.VersionInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/** Asks the update server about the newest version of the app for this driver, city and channel. */
public interface UpdateService {

    @GET("appupdate/versioninfo")
    Call<VersionInfoBean> getVersionInfo(@Query("name") String appName, @Query("version") int versionCode,
            @Query("channel") String channel, @Query("md5") String md5, @Query("userid") long userId,
            @Query("ci") long cityId, @QueryMap Map<String, String> extraParams);
}
