/*
 * Downloads a collector jar from a remote endpoint into a per-process storage directory, then
 * hands the file to MegrezNativeLibManager once it holds data. needUpdateZip decides whether a
 * fetch is due by comparing two preference timestamps and the current file's size.
 * fetchRemoteZipFile uses Retrofit when MtRetrofitFactory reports itself valid, and otherwise
 * falls back to a plain OkHttp call built from createDownloadUrl. Both paths treat a JSON
 * Content-Type as "no jar configured"; otherwise they stream the body through
 * writeResponseDataToFile into the file from getRemoteZipFile. Every method first offers the call
 * to PatchProxy and returns the dispatched result when it reports support.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.cipstorage.g;
import com.meituan.android.cipstorage.i;
import com.meituan.android.cipstorage.l;
import com.meituan.android.common.locate.megrez.MegrezNativeLibManager;
import com.meituan.android.common.locate.provider.LocateSdkVersionProvider;
import com.meituan.android.common.locate.provider.ProcessInfo;
import com.meituan.android.common.locate.remote.IJarDownloadApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.util.CIPStorageCenterFileAdapter;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Request;
import okhttp3.OkHttpClient;

public class CollectorJarDownloader {
    public static final String COLLECT_JAR_NAME = "collectReport";
    public static final String COLLECT_JAR_SUFFIX_NAME = ".jar";
    private static final String DOWNLOAD_JAR_URL = "https://api.example/download/locatejar";
    public static final String TAG = "CollectorJarDownloader ";
    /**
     * Consulted at the top of every method: when PatchProxy.isSupport accepts it, the call is
     * dispatched through PatchProxy and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by the first Retrofit download and reused by later calls, since it stays
     * non-null once set.
     */
    private static IJarDownloadApi retrofitJarDownloadApi;

    /**
     * Returns false only when the local jar is non-empty and last_update_time is not older than
     * update_time. For example, size 2048, last 100 and update 200 gives true. With both keys
     * absent, both default to 0, so a non-empty file gives false.
     */
    public static boolean needUpdateZip(Context context) {
        SharedPreferences configSharedPreference;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f6a5d4d426c8b64e2ae08617fc352662", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f6a5d4d426c8b64e2ae08617fc352662")).booleanValue();
        }
        configSharedPreference = ListenerRegistry.getPreferences(context);
        long updateTime = configSharedPreference.getLong("update_time", 0L);
        long lastUpdateTime = configSharedPreference.getLong("last_update_time", 0L);
        // A missing or empty file has length 0, so it forces an update whatever the timestamps
        // say.
        if (getRemoteZipFile(context).length() != 0 && lastUpdateTime >= updateTime) {
            return false;
        }
        LogUtils.d("CollectorJarDownloader " + getRemoteZipFile(context).length() + " lastJarUpdateTime: " + lastUpdateTime + " updateTime: " + updateTime);
        return true;
    }

    /**
     * Returns true only when a download path reports success and the jar file then exists with a
     * non-zero length. A null context, a thrown error or an empty file all give false.
     */
    public static boolean fetchRemoteZipFile(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a2a117dc97420ea5c3f41e1966037265", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a2a117dc97420ea5c3f41e1966037265")).booleanValue();
        }
        if (context == null) {
            return false;
        }
        LogUtils.d("CollectorJarDownloader start fetchRemoteZipFile");
        boolean downloadNewJarByClient = false;
        try {
            // The Retrofit path needs a valid factory; otherwise the shared OkHttp client is used.
            if (MtRetrofitFactory.isValid()) {
                downloadNewJarByClient = downloadNewJarByRetrofit(context);
            } else {
                downloadNewJarByClient = downloadNewJarByClient(context);
            }
        } catch (Throwable th) {
            LogUtils.log(th);
        }
        if (!downloadNewJarByClient) {
            return false;
        }
        File remoteZipFile = getRemoteZipFile(context);
        // Checked again because writeResponseDataToFile logs and swallows its own errors, so a
        // download reported as successful does not by itself prove that bytes reached the disk.
        if (!remoteZipFile.exists() || remoteZipFile.length() == 0) {
            return false;
        }
        // Runs only after a non-empty file is on disk, so the manager is never handed a missing or
        // empty jar.
        MegrezNativeLibManager.onNewZipDownloaded(context, remoteZipFile);
        return downloadNewJarByClient;
    }

    /**
     * Retrofit download; returns true once the body has been passed to writeResponseDataToFile
     * without throwing.
     */
    private static boolean downloadNewJarByRetrofit(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        Response response = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5698e78dc22a9b25af7b21c9f7ce5adc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5698e78dc22a9b25af7b21c9f7ce5adc")).booleanValue();
        }
        // The API proxy is built at most once; if no Retrofit instance is available, this call
        // gives false and a later call tries again.
        if (retrofitJarDownloadApi == null) {
            Retrofit mtHttpsRetrofit = MtRetrofitFactory.getMtHttpsRetrofit();
            if (mtHttpsRetrofit == null) {
                return false;
            }
            retrofitJarDownloadApi = (IJarDownloadApi) mtHttpsRetrofit.create(IJarDownloadApi.class);
        }
        if (retrofitJarDownloadApi == null) {
            return false;
        }
        LocateSdkVersionProvider instance = LocateSdkVersionProvider.getInstance();
        LogUtils.d("CollectorJarDownloader downloadNewJarByRetrofit");
        // Sends the package name, short SDK version and app version from LocateSdkVersionProvider
        // as the request parameters.
        Call<ResponseBody> downloadMegrezJar = retrofitJarDownloadApi.downloadMegrezJar(instance.getAppPackageName(), instance.getShortSdkVersion(), instance.getAppVersion());
        try {
            // Runs synchronously on the caller's thread; any exception is logged and leaves
            // response null, which returns false just below.
            response = downloadMegrezJar.execute();
        } catch (Throwable th) {
            LogUtils.log(th);
        }
        if (response == null) {
            return false;
        }
        if (response.isSuccessful()) {
            // Among successful responses, only exactly 200 goes on to be written; any other code
            // returns false here.
            if (response.code() != 200) {
                return false;
            }
            if (isCollectJarNotConfiged(response)) {
                LogUtils.d("CollectorJarDownloader not configed,download failed");
                return false;
            }
        }
        try {
            // The body's source stream is copied to collectReport.jar; any exception from this
            // step is logged and returns false.
            writeResponseDataToFile(context, ((ResponseBody) response.body()).source());
            LogUtils.d("CollectorJarDownloader retrofit download ok");
            return true;
        } catch (Throwable th) {
            LogUtils.log(th);
            return false;
        }
    }

    // A JSON reply instead of a jar means no collector jar is configured for this app.
    private static boolean isCollectJarNotConfiged(okhttp3.Response httpResponse) {
        Object[] objArr = {httpResponse};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1bbe69e71afd0969f7a673cb1c250a4e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1bbe69e71afd0969f7a673cb1c250a4e")).booleanValue();
        }
        // Content-Type is the only header read; a missing or empty value counts as a jar reply.
        String contentType = httpResponse.header("Content-Type");
        return !TextUtils.isEmpty(contentType) && contentType.contains("application/json");
    }

    /**
     * The Retrofit variant walks the header list itself, matches the name case-insensitively and
     * skips null entries. A substring match means "application/json; charset=utf-8" also counts as
     * JSON.
     */
    private static boolean isCollectJarNotConfiged(Response<ResponseBody> response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d291fc06a04b759b17bc1ffb32e1edd0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d291fc06a04b759b17bc1ffb32e1edd0")).booleanValue();
        }
        for (Header header : response.headers()) {
            if (header != null && "Content-Type".equalsIgnoreCase(header.getName())) {
                String value = header.getValue();
                if (!TextUtils.isEmpty(value) && value.contains("application/json")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * OkHttp fallback; returns false on a missing client, on a response outside the successful
     * range, on a JSON reply or on any thrown error.
     */
    private static boolean downloadNewJarByClient(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7b68d380b11b6d3932a1c0aee7731ca3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7b68d380b11b6d3932a1c0aee7731ca3")).booleanValue();
        }
        OkHttpClient threadSafeClient = LocationInfoReporter.getThreadSafeClient();
        if (threadSafeClient == null) {
            LogUtils.d("httpclient null");
            return false;
        }
        try {
            URL createDownloadUrl = createDownloadUrl(context);
            LogUtils.d("CollectorJarDownloader fetch new Jar from " + createDownloadUrl.toString());
            // Adds a "parse" header set to "false" and then the user info from LocationUtils
            // before the request is built.
            Request.Builder requestBuilder = new Request.Builder().url(createDownloadUrl.toString()).addHeader("parse", "false");
            LocationUtils.addUserInfoInRequestBuilder(requestBuilder);
            // A synchronous call, so the caller's thread blocks until the response headers arrive.
            okhttp3.Response httpResponse = threadSafeClient.newCall(requestBuilder.build()).execute();
            if (!httpResponse.isSuccessful()) {
                LogUtils.d("CollectorJarDownloader HttpClient return status code is: " + httpResponse.code());
                return false;
            } else if (isCollectJarNotConfiged(httpResponse)) {
                return false;
            } else {
                writeResponseDataToFile(context, httpResponse.body().source());
                return true;
            }
        } catch (Throwable th) {
            LogUtils.log((Class<?>) CollectorJarDownloader.class, th);
            return false;
        }
    }

    /**
     * Starts from the repo_url_new preference, or the default endpoint when that value is empty,
     * then appends three query parameters. For example, base ".../locatejar" becomes
     * ".../locatejar?appPackageName=..&locationSDKVersion=..&appVersion=..", with the values
     * encoded by Uri.Builder.
     */
    private static URL createDownloadUrl(Context context) {
        URL url;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb14f30077945ae8894577d794d1a8a1", 4611686018427387904L)) {
            return (URL) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb14f30077945ae8894577d794d1a8a1");
        }
        String string = ListenerRegistry.getPreferences(context).getString("repo_url_new", "");
        if (TextUtils.isEmpty(string)) {
            string = "https://api.example/download/locatejar";
        }
        Uri.Builder buildUpon = Uri.parse(string).buildUpon();
        LocateSdkVersionProvider instance = LocateSdkVersionProvider.getInstance();
        buildUpon.appendQueryParameter("appPackageName", instance.getAppPackageName());
        buildUpon.appendQueryParameter("locationSDKVersion", instance.getShortSdkVersion());
        buildUpon.appendQueryParameter("appVersion", instance.getAppVersion());
        try {
            url = new URL(buildUpon.build().toString());
        } catch (Exception unused) {
            LogUtils.d("Create download URL error");
            url = null;
        }
        return url;
    }

    /**
     * Copies the stream into the jar file in 4096-byte chunks. Because FileOutputStream is opened
     * without append, any existing jar is replaced. Errors are logged here and not rethrown, so
     * callers learn nothing of them.
     */
    private static void writeResponseDataToFile(Context context, InputStream inputStream) {
        Object[] objArr = {context, inputStream};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c07c2eed284da71fec4313f9900a16ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c07c2eed284da71fec4313f9900a16ec");
            return;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(getRemoteZipFile(context));
            byte[] bArr = new byte[4096];
            while (true) {
                int read = inputStream.read(bArr, 0, bArr.length);
                // read returns -1 only at end of stream; both streams are closed there before
                // returning.
                if (read == -1) {
                    fileOutputStream.close();
                    inputStream.close();
                    return;
                }
                fileOutputStream.write(bArr, 0, read);
            }
        } catch (Exception unused) {
            LogUtils.d("Write Jar to file error");
        }
    }

    /**
     * The jar always has the fixed name collectReport.jar inside the per-process output directory.
     */
    public static File getRemoteZipFile(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "51bea6e671b8da3308bc6e43feb22d68", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "51bea6e671b8da3308bc6e43feb22d68");
        }
        return getFileObj(context, "collectReport", ".jar");
    }

    /**
     * Creates the output directory when it is absent, then joins the name and suffix. For example,
     * ("collectReport", ".jar") gives <dir>/collectReport.jar.
     */
    public static File getFileObj(Context context, String str, String str2) {
        Object[] objArr = {context, str, str2};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2c130a0f525a76999f0f606852f93175", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2c130a0f525a76999f0f606852f93175");
        }
        File file = new File(getOutputDirPath(context));
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, str + str2);
    }

    public static String getOutputDirPath(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "acdb61827eaae0f67bcc178d512fddd6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "acdb61827eaae0f67bcc178d512fddd6");
        }
        // The short process name is part of the path, so each process reads and writes its own
        // copy of the jar.
        String str = "/repo/report/" + ProcessInfo.getInstance(context).getShortProcessName() + "/";
        // The same relative path, CIPStorageCenterFileAdapter.CHANNEL and i.e are passed to l.a
        // and then to g.a. The path of the File that g.a returns is the result.
        l.a(context, CIPStorageCenterFileAdapter.CHANNEL, i.e, str);
        return g.a(context, CIPStorageCenterFileAdapter.CHANNEL, str, i.e).getPath();
    }

    public static String getOutputDirInfo(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CollectorJarDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7b5027315277c71dc1c96ca0eaaa5717", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7b5027315277c71dc1c96ca0eaaa5717");
        }
        File file = new File(getOutputDirPath(context));
        if (!file.exists()) {
            return "no dir exist";
        }
        StringBuilder sb = new StringBuilder();
        File[] listFiles = file.listFiles();
        for (File file2 : listFiles) {
            sb.append("name:");
            sb.append(file2.getName());
            sb.append(":");
            sb.append(file2.length() / 1024);
            sb.append(" ");
        }
        return sb.toString();
    }
}
