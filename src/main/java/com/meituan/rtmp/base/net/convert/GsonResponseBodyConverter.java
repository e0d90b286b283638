/*
 * Turns an HTTP response body into a typed object with Gson, reporting and rejecting server error
 * codes along the way. convert hands the body to parseResponse, which decodes it with the charset
 * from parseCharset, parses a JSON tree and sends objects carrying both code and msg to
 * handleApiResponse; every other tree goes straight to parseData. handleApiResponse reports a
 * timing event for known codes, measured from the startTime given at construction, then returns
 * the whole tree through the type adapter for codes 1 and 31 and throws ApiException otherwise.
 */
package com.meituan.rtmp.base.net.convert;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.base.report.ReportDispatcher;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GsonResponseBodyConverter<T> implements Converter {
    public static ChangeQuickRedirect patchRedirect;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Matches media-type parameters of the form ;name=value, where the value is a token or a
     * quoted string; the name=value part is optional, so a bare semicolon also matches.
     */
    private static final Pattern PARAMETER_PATTERN = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");
    private static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    private TypeAdapter<T> adapter;
    private JsonParser parser;
    /**
     * Subtracted from SystemClock.elapsedRealtime when reporting, so durations only make sense if
     * it comes from that clock.
     */
    private long startTime;

    @Override // com.sankuai.meituan.retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        return parseResponse((ResponseBody) obj);
    }

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter, long startTime) {
        if (PatchProxy.isSupport(new Object[]{gson, typeAdapter, new Long(startTime)}, this, patchRedirect, false, "5fb37b518b271e9f5035ef09f23dcc96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{gson, typeAdapter, new Long(startTime)}, this, patchRedirect, false, "5fb37b518b271e9f5035ef09f23dcc96");
            return;
        }
        this.parser = new JsonParser();
        this.adapter = typeAdapter;
        this.startTime = startTime;
    }

    public final T parseResponse(ResponseBody responseBody) throws IOException {
        T t;
        if (PatchProxy.isSupport(new Object[]{responseBody}, this, patchRedirect, false, "cc9c0d26119893193b0acf6f7f09dfce", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{responseBody}, this, patchRedirect, false, "cc9c0d26119893193b0acf6f7f09dfce");
        }
        InputStreamReader inputStreamReader = null;
        try {
            // parseCharset runs inside the try, so its IllegalArgumentException for conflicting
            // charsets propagates with the reader still null.
            inputStreamReader = new InputStreamReader(responseBody.source(), parseCharset(responseBody.contentType()));
            JsonElement parse = this.parser.parse(inputStreamReader);
            if (isApiResponse(parse)) {
                t = handleApiResponse(parse);
            } else {
                t = parseData(parse);
            }
            // A checked exception from close is ignored so the parsed result is still returned; a
            // RuntimeException from close is rethrown.
            try {
                inputStreamReader.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e2) {
            }
            return t;
        } catch (Throwable th) {
            // Any failure, including ApiException from handleApiResponse, closes the reader if it
            // exists and rethrows the original throwable, unless close itself throws a
            // RuntimeException.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (RuntimeException e3) {
                    throw e3;
                } catch (Exception e4) {
                }
            }
            throw th;
        }
    }

    /**
     * Arrays, primitives and objects missing either key are parsed as plain data; e.g.
     * {"code":1,"msg":"ok"} is an envelope but {"code":1} is not.
     */
    private boolean isApiResponse(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, patchRedirect, false, "0d2e49626fdedbc38ee732f288d89054", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, patchRedirect, false, "0d2e49626fdedbc38ee732f288d89054")).booleanValue();
        } else if (!jsonElement.isJsonObject()) {
            return false;
        } else {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("code") && asJsonObject.has("msg")) {
                return true;
            }
            return false;
        }
    }

    /**
     * No unwrapping is done, so for envelopes the adapter receives the whole object including code
     * and msg.
     */
    private T parseData(JsonElement jsonElement) {
        return PatchProxy.isSupport(new Object[]{jsonElement}, this, patchRedirect, false, "52a0a9905ef34ce5951a9d591d984a08", 4611686018427387904L) ? (T) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, patchRedirect, false, "52a0a9905ef34ce5951a9d591d984a08") : this.adapter.fromJsonTree(jsonElement);
    }

    private T handleApiResponse(JsonElement jsonElement) throws IOException {
        int reportCode;
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, patchRedirect, false, "9ad6c63f7bbf7e6b9093e9d383692708", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, patchRedirect, false, "9ad6c63f7bbf7e6b9093e9d383692708");
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        int code = asJsonObject.get("code").getAsInt();
        // This redirect check replaces only the reporting step; the return-or-throw switch below
        // runs either way.
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, patchRedirect, false, "d639a83afa5b9e1f88290e289a4c54fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, patchRedirect, false, "d639a83afa5b9e1f88290e289a4c54fb");
        } else {
            // Maps 1 to 200, 2 to -3005, 3 to -3006, 4 to -3007 and 31 to -3031; other codes map
            // to 0 and are not reported. The duration is in milliseconds, narrowed to int:
            // startTime 10000 and now 10350 report 350.
            switch (code) {
                case 1:
                    reportCode = 200;
                    break;
                case 2:
                    reportCode = -3005;
                    break;
                case 3:
                    reportCode = -3006;
                    break;
                case 4:
                    reportCode = -3007;
                    break;
                default:
                    if (code != 31) {
                        reportCode = 0;
                        break;
                    } else {
                        reportCode = -3031;
                        break;
                    }
            }
            if (reportCode != 0) {
                ReportDispatcher.reportEvent(2, reportCode, (int) (SystemClock.elapsedRealtime() - this.startTime));
            }
        }
        // Only 1 and 31 yield data; e.g. {"code":5,"msg":"x"} reports nothing and throws
        // ApiException(5, "x"), while code 2 reports -3005 and then throws.
        switch (code) {
            case 1:
            case 31:
                return parseData(jsonElement);
            default:
                String message = asJsonObject.get("msg").getAsString();
                throw new ApiException(code, message);
        }
    }

    /**
     * Same mapping and reporting as the block in handleApiResponse, under the same redirect id;
     * e.g. num 3 sends -3006 with the elapsed milliseconds.
     */
    private void reportErrorCode(int num) {
        int reportCode = 0;
        if (PatchProxy.isSupport(new Object[]{num}, this, patchRedirect, false, "d639a83afa5b9e1f88290e289a4c54fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, patchRedirect, false, "d639a83afa5b9e1f88290e289a4c54fb");
            return;
        }
        switch (num) {
            case 1:
                reportCode = 200;
                break;
            case 2:
                reportCode = -3005;
                break;
            case 3:
                reportCode = -3006;
                break;
            case 4:
                reportCode = -3007;
                break;
            default:
                if (num == 31) {
                    reportCode = -3031;
                    break;
                }
                break;
        }
        if (reportCode != 0) {
            ReportDispatcher.reportEvent(2, reportCode, (int) (SystemClock.elapsedRealtime() - this.startTime));
        }
    }

    /**
     * Falls back to UTF-8 when the type is null or empty, lacks a leading type/subtype, or has a
     * parameter that does not parse. Example: for application/json; charset=GBK the type ends at
     * 16, the loop reads charset=GBK and returns that charset.
     */
    private Charset parseCharset(String mediaType) {
        if (PatchProxy.isSupport(new Object[]{mediaType}, this, patchRedirect, false, "544bfdb4e849f4d46a2085e9455c64e4", 4611686018427387904L)) {
            return (Charset) PatchProxy.accessDispatch(new Object[]{mediaType}, this, patchRedirect, false, "544bfdb4e849f4d46a2085e9455c64e4");
        } else if (mediaType == null || mediaType.isEmpty()) {
            return UTF8;
        } else {
            Matcher matcher = TYPE_PATTERN.matcher(mediaType);
            if (!matcher.lookingAt()) {
                return UTF8;
            }
            matcher.group(1);
            matcher.group(2);
            String charset = null;
            Matcher parameterMatcher = PARAMETER_PATTERN.matcher(mediaType);
            int end = matcher.end();
            // Each parameter match must start exactly at end, so text other than a parameter, such
            // as a trailing space, makes lookingAt fail and yields UTF-8.
            while (end < mediaType.length()) {
                parameterMatcher.region(end, mediaType.length());
                if (!parameterMatcher.lookingAt()) {
                    return UTF8;
                }
                String name = parameterMatcher.group(1);
                if (name != null && name.equalsIgnoreCase("charset")) {
                    // A quoted value comes from group 3, so charset="utf-8" gives utf-8; repeating
                    // the same value in any letter case is accepted.
                    String value = parameterMatcher.group(2) != null ? parameterMatcher.group(2) : parameterMatcher.group(3);
                    if (charset != null && !value.equalsIgnoreCase(charset)) {
                        throw new IllegalArgumentException("Multiple different charsets: " + mediaType);
                    }
                    charset = value;
                }
                end = parameterMatcher.end();
            }
            // Without a charset parameter the result is UTF-8; an unknown name makes
            // Charset.forName throw.
            return TextUtils.isEmpty(charset) ? UTF8 : Charset.forName(charset);
        }
    }
}
