/*
 * Signs outgoing requests. It gathers fixed client parameters, the login token and the URL's query
 * parameters, sorts them by name, and hashes the app secret plus the concatenated name-value pairs
 * with SHA-1. All of them, plus sign, are then written back into the URL query. Form bodies are
 * rebuilt first to drop the isWaiMaiLogin flag and add a fingerprint field, but body fields never
 * enter the signature. The flag switches the app key and secret to the sub-brand pair when those
 * are set. containsSignedPath decides whether the token is left out, bytesToHex turns the digest
 * into text, and sortParams with ParamKeyComparator fixes the key order.
 */
package com.meituan.epassport.libcore.network.interceptor;

import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.NetworkConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class SignInterceptor implements Interceptor {
    /**
     * URL fragments for login, signup, captcha and token-refresh calls. A request whose URL
     * contains any of them is sent without bizlogintoken.
     */
    private static final List<String> SIGNED_PATHS = new ArrayList<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    private static final List<String> LEGACY_SIGNED_PATHS = new ArrayList<>();

    static {
        SIGNED_PATHS.add("/bizapi/loginv3");
        SIGNED_PATHS.add("/bizapi/loginv4");
        SIGNED_PATHS.add("/bizapi/loginv5");
        SIGNED_PATHS.add("/bizapi/mobilelogin");
        SIGNED_PATHS.add("/bizapi/mobileloginv2");
        SIGNED_PATHS.add("/bizapi/mobileloginv3");
        SIGNED_PATHS.add("/bizapi/signup");
        SIGNED_PATHS.add("/bizapi/signupv2");
        SIGNED_PATHS.add("/bizapi/signupv3");
        SIGNED_PATHS.add("/bizapi/signupv4");
        SIGNED_PATHS.add("/bizapi/captcha");
        SIGNED_PATHS.add("/bizapi/sendsmssignup");
        SIGNED_PATHS.add("/bizapi/refreshtoken");
        SIGNED_PATHS.add("/bizapi/mobilesignup");
        SIGNED_PATHS.add("/bizapi/mobileLoginViaVoice");
        SIGNED_PATHS.add("/bizapi/mobileLoginViaVoiceV2");

        LEGACY_SIGNED_PATHS.add("/bizapi/loginv3");
        LEGACY_SIGNED_PATHS.add("/bizapi/mobileloginv2");
        LEGACY_SIGNED_PATHS.add("/bizverify/sendMobileLoginSms");
    }

    /**
     * Orders keys by String.compareTo, which compares UTF-16 code units. Uppercase letters
     * therefore sort before lowercase, and utm_term comes before uuid.
     */
    private final static class ParamKeyComparator implements Comparator<String> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(String o1, String o2) {
            Object[] objArr = new Object[]{o1, o2};
            ChangeQuickRedirect changeQuickRedirect = ParamKeyComparator.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                    "4bac497890a8aec45922e0bbc7470eb8", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this,
                        changeQuickRedirect, false,
                        "4bac497890a8aec45922e0bbc7470eb8")).intValue();
            }
            return o1.compareTo(o2);
        }
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Object[] objArr = new Object[]{chain};
        ChangeQuickRedirect changeQuickRedirect = SignInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(
                objArr, this, changeQuickRedirect, false,
                "5c0178cdff755d23e1565b39dfffd2ad", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(
                    objArr, this,
                    changeQuickRedirect, false, "5c0178cdff755d23e1565b39dfffd2ad");
        }
        Request request = chain.request();
        String url = request.url();
        boolean containsSignedPath = containsSignedPath(url);

        // Requests to a signed path get a null token, so bizlogintoken is skipped below. All other
        // requests fetch the stored token through the SDK context.
        final String token = containsSignedPath ? null :
                EPassportSDK.getInstance().getToken(EPassportSDK.getInstance().getContext());

        boolean isWaiMaiApp = false;
        Request.Builder builder = request.newBuilder();
        AccountParams params = AccountGlobal.INSTANCE
                .getAccountParams();
        RequestBody requestBody = request.body();
        // Only form bodies are rebuilt. Other bodies and body-less requests keep their body, and
        // isWaiMaiApp stays false for them.
        if (requestBody instanceof FormBody) {
            FormBody.Builder newBuilder = new FormBody.Builder();
            FormBody oidFormBody = (FormBody) requestBody;
            for (int i = 0; i < oidFormBody.size(); i++) {
                // The isWaiMaiLogin field is dropped from the body whatever its value; its
                // presence alone sets isWaiMaiApp.
                if (TextUtils.equals(oidFormBody.encodedName(i), NetworkConstants.IS_WAIMAI_LOGIN_PARAM)) {
                    isWaiMaiApp = true;
                } else {
                    newBuilder.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                }
            }
            // Appended after the copied fields, so a body that already had a fingerprint field
            // ends up with two. An empty deviceName is sent as an empty string.
            newBuilder.addEncoded("fingerprint", (TextUtils.isEmpty(params.deviceName) ?
                    "" : params.deviceName));
            builder.body(newBuilder.build());
            // request is replaced here so the final rebuild below keeps the new body.
            request = builder.build();
        }

        Map<String, String> params1;
        params1 = new HashMap<>();
        params1.put("utm_medium", "android");
        params1.put("uuid", TextUtils.isEmpty(params.deviceId) ?
                "" : params.deviceId);
        params1.put("utm_campaign", "uisdk6.0.1.0");
        params1.put("sdk_version", "6.0.1.0");
        // The sub-brand key is used only when the flag was found and subBrandWaimaiAppKey is
        // non-empty; otherwise appKey is used.
        if (!isWaiMaiApp || TextUtils.isEmpty(params.subBrandWaimaiAppKey)) {
            params1.put("appkey", params.appKey);
        } else {
            params1.put("appkey", params.subBrandWaimaiAppKey);
        }

        params1.put("utm_term", params.appVersion);
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        params1.put("reqtime", String.valueOf((System.currentTimeMillis() / 1000)));
        params1.put("bg_source", String.valueOf(params.bgSource));
        params1.put("language", params.languageEnv);
        if (!TextUtils.isEmpty(token)) {
            params1.put("bizlogintoken", token);
        }

        // query params
        HttpUrl httpUrl = HttpUrl.get(new URL(request.url()));
        // Query parameters are put last, so a query value overrides a fixed parameter of the same
        // name, e.g. ?language=en replaces languageEnv. For a repeated name only its first value
        // is kept.
        for (String queryName : httpUrl.queryParameterNames()) {
            params1.put(queryName, httpUrl.queryParameter(queryName));
        }

        // params1 always holds the fixed keys, so sortParams never reaches its empty case and
        // allParams is not null here.
        Map<String, String> allParams = sortParams(params1);

        String seed;
        if (!isWaiMaiApp || TextUtils.isEmpty(params.subBrandWaimaiAppSecret)) {
            seed = params.appSecret;
        } else {
            seed = params.subBrandWaimaiAppSecret;
        }
        // Null, empty and "0" values are left out of the seed but are still sent in the URL.
        // Example: secret S with a=1, b=0 and c=x gives the seed Sa1cx.
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() != 0 &&
                    !entry.getValue().equals("0")) {
                seed += (entry.getKey() + entry.getValue());
            }
        }

        String sign;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so non-ASCII values are hashed as their
            // default-charset bytes.
            digest.update(seed.getBytes());
            sign = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            sign = seed;
        }

        // sign is added after hashing, so it is not part of its own seed; the TreeMap places it
        // among the other keys by name.
        allParams.put("sign", sign);

        // 用签名后的全部参数替换原有的同名 query 参数
        HttpUrl.Builder urlBuilder = HttpUrl.get(new URL(request.url())).newBuilder();
        for (Map.Entry<String, String> entry : allParams.entrySet()) {
            // Each key's existing query values are removed before the single signed value is
            // added. The URL therefore carries exactly the name-value pairs held in allParams.
            urlBuilder.removeAllQueryParameters(entry.getKey());
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        final String newUrl = urlBuilder.build().url().toString();

        builder = request.newBuilder();
        return chain.proceed(builder.url(newUrl).build());
    }

    private boolean containsSignedPath(String url) {
        Object[] objArr = new Object[]{url};
        ChangeQuickRedirect changeQuickRedirect = SignInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "9e59a64cb39df753563bd181b9a19fa3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "9e59a64cb39df753563bd181b9a19fa3")).booleanValue();
        }
        // A null or empty URL counts as not signed, so the token is attached.
        if (TextUtils.isEmpty(url)) return false;

        for (String s : SIGNED_PATHS) {
            // A plain substring test anywhere in the URL, query string included.
            // /bizapi/mobilelogin also matches /bizapi/mobileloginv2 and v3.
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    private static String bytesToHex(byte[] bytes) {
        Object[] objArr = new Object[]{bytes};
        ChangeQuickRedirect changeQuickRedirect = SignInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "bdd1fdd90397b842b4eb3e6bff209127", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "bdd1fdd90397b842b4eb3e6bff209127");
        }
        StringBuilder hexStringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            // Two passes per byte: first the high nibble, then the low one. Masking with 0x0F
            // undoes sign extension, e.g. byte -93 (0xA3) yields 'a' then '3'.
            int thisByte = 0x0F & (aByte >>> 4);
            for (int i = 0; i < 2; i++) {
                char nextHexChar;
                if (0 <= thisByte && thisByte <= 9) {
                    nextHexChar = (char) ('0' + thisByte);
                } else {
                    nextHexChar = (char) ('a' + (thisByte - 10));
                }
                hexStringBuilder.append(nextHexChar);
                thisByte = (0x0F & aByte);
            }
        }
        return hexStringBuilder.toString().toLowerCase(Locale.getDefault());
    }

    private static Map<String, String> sortParams(Map<String, String> oldParams) {
        Object[] objArr = new Object[]{oldParams};
        ChangeQuickRedirect changeQuickRedirect = SignInterceptor.changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true,
                "bca5b95da009b391d6956231b507d7fd", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "bca5b95da009b391d6956231b507d7fd");
        }
        if (oldParams.isEmpty()) {
            // Empty input yields null rather than an empty map.
            return null;
        }

        // 按参数名排序
        Map<String, String> sortedParams = new TreeMap<>(
                new ParamKeyComparator());
        // putAll copies the entries into key order. The keys are already distinct because the
        // source is a map.
        sortedParams.putAll(oldParams);
        return sortedParams;
    }

}
