package com.meituan.android.common.locate.remote;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The locate SDK's report services: error logs and crash reports go to the locate host, BLE info
 * reports to the API host (absent where no retrofit for that host is given).
 */
public final class LocateReportApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** The process's report services, used by the crash reporter once set. */
    public static volatile LocateReportApi instance;

    public final ErrorLogService errorLogApi;

    public final BleInfoService bleInfoApi;

    public LocateReportApi(Retrofit locateRetrofit, Retrofit apiRetrofit) {
        this.errorLogApi = locateRetrofit.create(ErrorLogService.class);
        this.bleInfoApi = apiRetrofit != null ? apiRetrofit.create(BleInfoService.class) : null;
    }

    public interface ErrorLogService {
        @POST("locate/v2/sdk/error")
        Call<ResponseBody> send2ErrorLog(@Body RequestBody body);
    }

    public interface BleInfoService {
        @POST("mk/v2/sdk/error")
        Call<ResponseBody> send2BLEInfo(@Body RequestBody body);
    }
}
