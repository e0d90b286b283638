package com.meituan.android.common.horn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Horn's access to its server (log uploads, binary config files) and the app facts it reports. The
 * server is {@link #DEFAULT_BASE_URL} unless a run names another with the system property
 * {@link #BASE_URL_PROPERTY}.
 */
public final class HornNetwork {

    public static final String BASE_URL_PROPERTY = "com.meituan.android.common.horn.baseUrl";
    static final String DEFAULT_BASE_URL = "https://horn.example/";

    private static volatile HornService service;
    private static volatile String serviceBaseUrl;

    private HornNetwork() {
    }

    public static HornService getService() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        HornService current = service;
        if (current == null || !baseUrl.equals(serviceBaseUrl)) {
            current = new Retrofit.Builder().baseUrl(baseUrl).callFactory(UrlConnectionCallFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(HornService.class);
            service = current;
            serviceBaseUrl = baseUrl;
        }
        return current;
    }

    /**
     * Where the binary config of {@code type} is fetched: {@code file/<type>} on the Horn server,
     * with the request parameters (and {@code debug=true} for a type that uses the test config).
     */
    public static String getBinaryFileUrl(String type, Map<String, Object> params, boolean debug) {
        Uri.Builder builder = Uri.parse(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)).buildUpon()
                .appendPath("file").appendPath(type);
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        if (debug) {
            builder.appendQueryParameter("debug", "true");
        }
        return builder.build().toString();
    }

    /** The log payload as gzip-compressed UTF-8, or null when it can't be compressed. */
    public static byte[] encodeLog(String payload) {
        if (payload == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(payload.getBytes(Charset.forName("UTF-8")));
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** A log upload failed with {@code retriesLeft} attempts left. */
    public static void onLogUploadFailed(int retriesLeft) {
        HornLog.debug("HORN_DEBUG", "log upload failed, retries left: " + retriesLeft);
    }

    public static String getAppName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The mobile network's MCC+MNC, or "". */
    public static String getMccMnc(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The token the app registered with Horn, or null. */
    public static String getToken(Context context) {
        return HornConfig.token;
    }

    public static String orDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
