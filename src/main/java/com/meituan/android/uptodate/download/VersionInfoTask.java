/*
 * Fetches version info off the main thread. The constructor stores the request parameters, and
 * doInBackground hands off to fetchVersionInfo. That method can read the cache MD5 and clear the
 * cache, then calls the version-info endpoint synchronously through RetrofitHelper. It returns the
 * body's VersionInfo, null when the response, body or versioninfo is missing, or a new VersionInfo
 * holding any caught exception.
 */
package com.meituan.android.uptodate.download;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.model.VersionInfoBean;
import com.meituan.android.uptodate.retrofit.RetrofitHelper;
import com.meituan.android.uptodate.util.AppFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.util.Map;

/**
 * 版本更新获取versionInfo逻辑
 */
public class VersionInfoTask extends AsyncTask<Void, Void, VersionInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private int versionCode;
    private String channel;
    private String appName;
    private long userId;
    private long ci;
    private Map<String, String> extraParams;
    private boolean clearCache;
    private boolean isDebug;

    public VersionInfoTask(Context context,
                           int versionCode,
                           String channel,
                           String appName,
                           long userId,
                           long ci,
                           boolean clearCache,
                           boolean isDebug,
                           Map<String, String> extraParams) {
        // All arguments go into one array for the patch check, with longs boxed and booleans
        // turned into byte 1 or 0.
        Object[] objArr = {context, versionCode, channel, appName, new Long(userId), new Long(ci), clearCache ? (byte) 1 : (byte) 0, isDebug ? (byte) 1 : (byte) 0, extraParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch, the call goes to it and returns early, so none of the
        // fields below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ef237c29a80ba745dacd70ced079d4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ef237c29a80ba745dacd70ced079d4c");
            return;
        }
        this.context = context;
        this.versionCode = versionCode;
        this.channel = channel;
        this.appName = appName;
        this.userId = userId;
        this.ci = ci;
        this.clearCache = clearCache;
        this.isDebug = isDebug;
        this.extraParams = extraParams;
    }

    @Override
    public VersionInfo doInBackground(Void... voids) {
        return fetchVersionInfo(voids);
    }

    public final VersionInfo fetchVersionInfo(Void... params) {
        Object[] objArr = {params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When patched, the patch result is returned as is and no request is made.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55d05de6124867ba6f9492dfa2b2f48b", 4611686018427387904L)) {
            return (VersionInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55d05de6124867ba6f9492dfa2b2f48b");
        }
        try {
            // The MD5 is only filled in when clearCache is set.
            String md5 = "";
            if (clearCache) {
                // The MD5 is read before the clear call, so the request carries the value from
                // before the cache was cleared.
                md5 = AppFileUtils.getCacheMd5(context);
                AppFileUtils.clear(context, false);
            }
            Call<VersionInfoBean> call = RetrofitHelper.get(context, isDebug).getVersionInfo(appName, versionCode, channel, md5, userId, ci, extraParams);
            // execute() runs the request on the calling thread, which is the worker thread when
            // reached through doInBackground.
            Response<VersionInfoBean> response = call.execute();
            // Each link is checked, so a missing response, body or versioninfo gives null rather
            // than an exception.
            if (response != null && response.body() != null && response.body().versioninfo != null) {
                return response.body().versioninfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any failure, from the cache helpers or the request, comes back as a VersionInfo with
            // its exception field set, so callers can tell it apart from a null result.
            VersionInfo info = new VersionInfo();
            info.exception = e;
            return info;
        }
    }
}
