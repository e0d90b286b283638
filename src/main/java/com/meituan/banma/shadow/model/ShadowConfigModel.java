/*
 * Fetches a gzip-compressed JSON configuration from a gateway and spreads its parts across
 * preferences, ShadowCollectModel and the detection task starters. Both the instance and the
 * Retrofit service are built on first use and reused afterward. getDynamicChanelConfig enqueues an
 * asynchronous POST with the user's keys and token as query parameters. onResponse decompresses
 * the body, parses it into ShadowContentConfigResult and acts only when code is 0 and dynamicParam
 * is present: it stores the feature lists, the log-degrade switch and the env params, may start
 * detection work, and finally hands the channel settings to ShadowCollectModel. Failures at each
 * stage are logged and not retried.
 */
package com.meituan.banma.shadow.model;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.ShadowManager;
import com.meituan.banma.shadow.ShadowUserInfo;
import com.meituan.banma.shadow.ShadowXService;
import com.meituan.banma.shadow.ShadowXTask;
import com.meituan.banma.shadow.bean.config.ShadowContentConfigResult;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.metrics.traffic.reflection.CacheConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ShadowConfigModel {
    private final static String TAG = "shadow";
    /**
     * Cached Retrofit proxy; it stays null until getShadowConfigService first runs, and every
     * later request reuses it.
     */
    public ShadowConfigService shadowConfigService;
    private static ShadowConfigModel instance;
    /**
     * Sent as the osType query parameter on every config request.
     */
    private static final int OS_TYPE = 1;


    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ShadowConfigModel getInstance() {
        if (instance == null)
            instance = new ShadowConfigModel();
        return instance;
    }


    private ShadowConfigService getShadowConfigService() {

        if (shadowConfigService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // CacheConfig is attached before the timeout and interceptor are set, so it sees the
            // builder before build() builds the client.
            CacheConfig.attach(builder);
            // The connect timeout is BaseConfig.TIMEOUT read as seconds, and the interceptor is
            // built from whatever ShadowUserInfo.context holds when the service is first created.
            OkHttpClient o = builder.connectTimeout(BaseConfig.TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new MtRetrofitCandyInterceptor(ShadowUserInfo.context))
                    .build();
            // The Gson converter is registered, but the call returns ResponseBody, so the raw
            // bytes arrive unconverted and are parsed by hand in onResponse.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BaseConfig.BASE_URL)
                    .callFactory(o)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            shadowConfigService = retrofit.create(ShadowConfigService.class);
        }
        return shadowConfigService;
    }

    interface ShadowConfigService {

        /**
         * All five values travel as URL query parameters on a POST with no body; the reply is a
         * compressed payload rather than plain JSON.
         */
        @POST("/gateway/getConfigCompressed")
        Call<ResponseBody> getDynamicChanelConfig(@Query("accessKey") String accessKey, @Query("appKey") String appKey, @Query("mtUserId") String mtUserId, @Query("token") String token, @Query("osType") int osType);

    }

    //获取影子动态渠道配置参数
    public void getDynamicChanelConfig() {
        // The user fields are read from ShadowUserInfo at call time, so each call carries the
        // values current at that moment.
        Call<ResponseBody> call= getShadowConfigService().getDynamicChanelConfig(ShadowUserInfo.getAccessKey(), ShadowUserInfo.getAppKey(), ShadowUserInfo.getMtuserid(), ShadowUserInfo.getToken(), OS_TYPE);
        ShadowLog.i(TAG, "call getDynamicChanelConfig");
        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.body() is null for a non-2xx reply, so bytes() throws here and the
                    // outer catch logs it; the bytes are decoded with the platform default
                    // charset.
                    String body = new String(response.body().bytes());
                    body = ArbiterUtils.Gzipdecompress(body);
                    // A null result from decompression ends handling without any log entry.
                    if (body == null) return;
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass gives Gson the concrete target type to
                    // build.
                    ShadowContentConfigResult shadowContentConfigResult = gson.fromJson(body, new TypeToken<ShadowContentConfigResult>() {
                    }.getType());
                    ShadowLog.i(TAG, "getDynamicChanelConfig onResponse");
                    if (shadowContentConfigResult == null) {
                        ShadowLog.e(TAG, "shadowContentConfigResult return null, httpCode=" + response.raw().code());
                        return;
                    }
                    // Only success code 0 with both data and dynamicParam present goes on; every
                    // other parsed reply reaches the else branch, which logs the code.
                    if (shadowContentConfigResult.code == 0 && shadowContentConfigResult.data != null && shadowContentConfigResult.data.dynamicParam != null) {

                        // The lists start empty, so a missing or empty feature string yields an
                        // empty list rather than null; split drops trailing empties, e.g. "a,b,"
                        // gives [a, b], and Arrays.asList returns a fixed-size list.
                        List<String> feature1_List = new ArrayList<>();
                        List<String> feature2_List = new ArrayList<>();
                        List<String> feature3_List = new ArrayList<>();
                        List<String> feature4_List = new ArrayList<>();
                        int flag = shadowContentConfigResult.data.dynamicParam.flag;
                        long begintime = shadowContentConfigResult.data.dynamicParam.beginTime;
                        long endtime = shadowContentConfigResult.data.dynamicParam.endTime;
                        if (!TextUtils.isEmpty(shadowContentConfigResult.data.dynamicParam.feature1)) {
                            feature1_List = Arrays.asList(shadowContentConfigResult.data.dynamicParam.feature1.split(","));
                        }
                        if (!TextUtils.isEmpty(shadowContentConfigResult.data.dynamicParam.feature2)) {
                            feature2_List = Arrays.asList(shadowContentConfigResult.data.dynamicParam.feature2.split(","));
                        }
                        if (!TextUtils.isEmpty(shadowContentConfigResult.data.dynamicParam.feature3)) {
                            feature3_List = Arrays.asList(shadowContentConfigResult.data.dynamicParam.feature3.split(","));
                        }
                        if (!TextUtils.isEmpty(shadowContentConfigResult.data.dynamicParam.feature4)) {
                            feature4_List = Arrays.asList(shadowContentConfigResult.data.dynamicParam.feature4.split(","));
                        }

                        //动态渠道配置参数
                        int sniffingFrequency = shadowContentConfigResult.data.dynamicParam.sniffingFrequency;
                        int channelSwitch = shadowContentConfigResult.data.dynamicParam.channelSwitch;
                        //渠道日志降级开关
                        ShadowPrefs.saveBehaviorsLogDegraded(shadowContentConfigResult.data.dynamicParam.behaviorsLogDegraded);
                        //特征4包名集合
                        ShadowCollectModel.getInstance().feature4 = feature4_List;
                        ShadowPrefs.saveFeature4PkgList(feature4_List);
                        //cache_app缓存元组集合
                        ShadowPrefs.saveban_cache_app(null, feature3_List);
                        //特征1包名集合
                        ShadowPrefs.saveFeature1List(feature1_List);
                        //环境参数保存
                        ArbiterUtils.updataEnvParam(shadowContentConfigResult.data.envParam);
                        gson = new Gson();
                        // The env params are applied in memory first, then saved as JSON so they
                        // can be restored later.
                        ShadowPrefs.saveEnvJson(gson.toJson(shadowContentConfigResult.data.envParam));


                        // This inner try keeps a failure in the switch block from skipping
                        // handleChannelConfigChange below.
                        try {
                            //检测项开关
                            if (shadowContentConfigResult.data != null && shadowContentConfigResult.data.logTypeSwitch != null && shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os != null) {
                                ShadowLog.e(TAG, "LogTypeSwitch json=" + shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.xtaskdegrade
                                        + "," + shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.bathtask
                                        + "," + shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.rush2task
                                        + "," + shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.rushtask
                                );
                                // An xtaskdegrade of 1 skips both task starts and leaves getConfig
                                // unchanged.
                                if (shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.xtaskdegrade != 1) {//检测项未降级
                                    // getConfig acts as a counter: at 0 the three switch values go
                                    // to ShadowXService as intent extras, at 1 ShadowXTask gets
                                    // the whole logTypeSwitch, and at any higher value nothing is
                                    // started.
                                    if (ShadowManager.getConfig == 0) {//立刻配置
                                        Intent intent = new Intent();
                                        intent.putExtra("rushtask", shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.rushtask);
                                        intent.putExtra("rush2task", shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.rush2task);
                                        intent.putExtra("bathtask", shadowContentConfigResult.data.logTypeSwitch.enhanced_detection_os.bathtask);
                                        ShadowXService.enqueueWork(ShadowUserInfo.context, intent);
                                        ShadowLog.e(TAG, "ShadowXService.enqueueWork");
                                    } else if (ShadowManager.getConfig == 1) {//原有配置
                                        // Only this branch checks the context; the enqueueWork
                                        // branch passes it unchecked.
                                        if (ShadowUserInfo.context != null) {
                                            ShadowXTask.startTask(ShadowUserInfo.context, shadowContentConfigResult.data.logTypeSwitch);
                                            ShadowLog.e(TAG, "ShadowXTask.startTask");
                                        }
                                    }
                                    // Stops the increment at Integer.MAX_VALUE so the counter
                                    // cannot wrap to a negative value.
                                    if(ShadowManager.getConfig< Integer.MAX_VALUE)
                                        ShadowManager.getConfig++;
                                }
                            }
                        } catch (Throwable t) {
                            ShadowLog.e(TAG, Log.getStackTraceString(t));
                        }
                        ShadowLog.e(TAG, "saveDynamicChanelEnvConfig json=" + gson.toJson(shadowContentConfigResult.data.envParam));
                        //动态渠道特征参数分析
                        ShadowCollectModel.getInstance().handleChannelConfigChange(channelSwitch, sniffingFrequency, feature1_List, feature2_List, feature3_List, flag, begintime, endtime);
                    } else {
                        ShadowLog.e(TAG, "getDynamicChanelConfig Fail.code=" + shadowContentConfigResult.code);
                    }
                } catch (Throwable t) {
                    // Catches every failure in decompression, parsing and the preference writes,
                    // but logs only the exception message.
                    ShadowLog.e(TAG, "decompressGzip getDynamicChanelConfig Fail." + t.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures are only logged; the previously stored configuration
                // stays in place.
                ShadowLog.e(TAG, "onFailure getDynamicChanelConfig Fail." + t.getLocalizedMessage());
            }

        });
    }
}
