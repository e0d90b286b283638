/*
 * Decodes a JSON response body into the requested type and unwraps a code/msg envelope when there
 * is one. parseBody reads the body in the charset named by its Content-Type, defaulting to UTF-8,
 * and parses it into a tree. Anything that is not a JSON object is rejected with ApiException code
 * -1. An object holding both code and msg is treated as an envelope: code 0 yields its data
 * decoded by the adapter, and any other code becomes an ApiException carrying code, msg and, when
 * present, data's JSON text. An object lacking either key is decoded whole.
 */
package com.meituan.qcs.rider.module.network.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 网络返回数据解析Gson版
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    // Type Pattern
    private final static Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    // Param Pattern
    private final static Pattern PARAM_PATTERN = Pattern.compile(";\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?");
    // 默认编码
    private final static Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * The parser turns the body into a JsonElement tree, which adapter then reads into T.
     */
    private JsonParser parser;
    private Gson gson;
    private TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        Object[] objArr = {gson, adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "741ca118c379cf6d3666a8f3fb7157f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "741ca118c379cf6d3666a8f3fb7157f4");
            return;
        }
        parser = new JsonParser();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Delegates entirely, so the PatchProxy check and all parsing happen in parseBody.
        return parseBody(value);
    }

    public T parseBody(ResponseBody responseBody) throws IOException {
        Object[] objArr = {responseBody};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7dd26952f50e26ff48088ea0b8d527bb", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7dd26952f50e26ff48088ea0b8d527bb");
        }
        Reader reader = null;
        try {
            // The charset comes from Content-Type, so a body declared as, say, charset=GBK is
            // decoded as GBK rather than as UTF-8.
            reader = new InputStreamReader(responseBody.source(), parseCharset(responseBody.contentType()));
            // The whole body is parsed into memory; an empty body becomes JsonNull, and a
            // top-level array such as [1,2] is not an object either, so both end in the
            // ApiException below.
            JsonElement jsonElement = parser.parse(reader);
            if (jsonElement.isJsonObject()) {
                if (isResponseEnvelope(jsonElement)) {
                    return unwrapData(jsonElement);
                }
            } else {
                throw new ApiException(-1, "Response body is not a JsonObject");
            }
            // Reached only for objects that lack code or msg, e.g. {"id":1} is passed to the
            // adapter whole.
            return readData(jsonElement);
        } finally {
            if (reader != null) {
                try {
                    // Close failures are swallowed so they cannot replace the returned value or an
                    // exception already on its way out.
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 判断response body是否为固定格式
     */
    private boolean isResponseEnvelope(JsonElement jsonElement) {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "044659179fe95745f580567d5d112b0d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "044659179fe95745f580567d5d112b0d");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Only key presence is checked, not the values, so {"code":null,"msg":"x"} counts as an
        // envelope and then fails in unwrapData when code is read as an int.
        return jsonObject.has("code") && jsonObject.has("msg");
    }

    /**
     * 根据自定义的Adapter读取json字符串并返回对应的数据对象
     *
     * @param jsonElement json元素对象
     * @return T
     */
    private T readData(JsonElement jsonElement) {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c91cbc70094d8d35873d80341bc3f8d", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c91cbc70094d8d35873d80341bc3f8d");
        }
        // fromJsonTree runs the type's adapter over the in-memory element instead of re-reading
        // text; a shape mismatch raises Gson's runtime exceptions rather than IOException.
        return adapter.fromJsonTree(jsonElement);
    }

    /**
     * 解析固定格式的返回数据，code为0时返回data，否则抛出ApiException
     */
    private T unwrapData(JsonElement jsonElement) throws IOException {
        Object[] objArr = {jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bf0ca9b8349fcf5687705f3ac392b0f2", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bf0ca9b8349fcf5687705f3ac392b0f2");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // code is read with getAsInt, so a string "0" also counts as success, while a non-numeric
        // string code throws NumberFormatException.
        if (jsonObject.get("code").getAsInt() == 0) {
            JsonElement data = jsonObject.get("data");
            // Only a missing data key returns null directly; an explicit "data":null is a JsonNull
            // element, not null, so it still goes through readData and the adapter decides the
            // result.
            return data != null ? readData(data) : null;
        } else {
            // data is attached as raw JSON text only when present and not JSON null; e.g.
            // {"code":5,"msg":"busy","data":{"t":3}} gives code 5, msg busy and data {"t":3}.
            if (jsonObject.has("data") && jsonObject.get("data") != null && !jsonObject.get("data").isJsonNull()) {
                throw new ApiException(jsonObject.get("code").getAsInt(), jsonObject.get("msg").getAsString(), jsonObject.get("data").toString());
            }
            // msg is read with getAsString, so a numeric msg becomes its text, while a JSON null
            // or object msg throws before the ApiException is built.
            throw new ApiException(jsonObject.get("code").getAsInt(), jsonObject.get("msg").getAsString());
        }
    }

    /**
     * 从Content-Type中解析字符集，无法解析时使用默认编码
     */
    private Charset parseCharset(String contentType) {
        Object[] objArr = {contentType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea6ab8955766bfe0f85b56f97cb0cf30", 4611686018427387904L)) {
            return (Charset) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea6ab8955766bfe0f85b56f97cb0cf30");
        }
        if (contentType == null || contentType.isEmpty()) {
            // 未指定编码类型，使用默认编码方式
            return DEFAULT_CHARSET;
        }
        Matcher typeMatcher = TYPE_PATTERN.matcher(contentType);
        // lookingAt anchors at the start but allows trailing text, which the parameter loop then
        // consumes.
        if (!typeMatcher.lookingAt()) {
            // 编码类型不合法，使用默认编码方式
            return DEFAULT_CHARSET;
        }
        typeMatcher.group(1);
        typeMatcher.group(2);
        String charset = null;
        Matcher parameterMatcher = PARAM_PATTERN.matcher(contentType);
        // Each pass resumes where the previous parameter ended; for application/json;
        // charset=utf-8 the loop starts right after json, matches ; charset=utf-8 and stops at the
        // end of the string.
        for (int s = typeMatcher.end(); s < contentType.length(); s = parameterMatcher.end()) {
            parameterMatcher.region(s, contentType.length());
            // Any leftover text that is not a semicolon parameter, e.g. a trailing space after
            // json, drops the whole header and falls back to UTF-8.
            if (!parameterMatcher.lookingAt()) {
                // This is not a well-formed media type.
                // Ignore this whole parameters part.
                return DEFAULT_CHARSET;
            }
            String name = parameterMatcher.group(1);
            // continue still runs the loop update, so s moves past this match's end and parameters
            // other than charset are simply skipped.
            if (name == null || !name.equalsIgnoreCase("charset")) continue;
            String parameter;
            if (parameterMatcher.group(2) != null) {
                parameter = parameterMatcher.group(2);
            } else {
                // Value is a quoted string.
                parameter = parameterMatcher.group(3);
            }
            // Repeating the same charset in any letter case is accepted; two different ones make
            // the whole conversion fail with IllegalArgumentException.
            if (charset != null && !parameter.equalsIgnoreCase(charset)) {
                // Multiple different charsets.
                throw new IllegalArgumentException("Multiple different charsets: " + contentType);
            }
            charset = parameter;
        }
        // 编码未指定，使用默认编码方式
        if (TextUtils.isEmpty(charset)) return DEFAULT_CHARSET;
        // An empty quoted value, charset="", has already fallen back to UTF-8 above, while an
        // unsupported name such as charset=foo makes Charset.forName throw, so that response fails
        // instead of falling back.
        return Charset.forName(charset);
    }
}
