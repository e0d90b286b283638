/*
 * Adapts a channel reply into the RawResponse that the Retrofit layer reads. The URL comes from
 * the request message's name, the status and reason come from the response message, the headers
 * come from its content map, and the body comes from its data bytes. The constructor copies the
 * content map into a header list once. body() builds a new ResponseBody on each call, and that
 * body reads the wrapper's response fields whenever its own methods run. Most methods first ask
 * PatchProxy whether a registered ChangeQuickRedirect replaces them; if one does, its result is
 * returned and the normal code is skipped.
 */
package com.sankuai.meituan.retrofit2.callfactory.xchannel;

import com.meituan.qcs.xchannel.codec.HeaderMap2;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 封装成retrofit库需要的响应
 */
public class RetrofitResponseWrapper implements RawResponse {
    /**
     * Static hook slot read by the PatchProxy checks in this class; while no redirect supports a
     * method, the code below the check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ResponseMessage response;
    private RequestMessage request;
    /**
     * Built once in the constructor. It stays null when the response has no content map or an
     * empty one, so headers() then returns null rather than an empty list.
     */
    private List<Header> headersList;

    public RetrofitResponseWrapper(ResponseMessage response, RequestMessage request) {

        Object[] objArr = {response, request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cf0c6b225e4b9fc351e934b362361a5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cf0c6b225e4b9fc351e934b362361a5");
            return;
        }
        this.request = request;
        this.response = response;
        // Copies each content entry into a Header in iteration order, with the list sized to the
        // map up front. For example, a map holding Content-Type → application/json yields one
        // Header with that name and value.
        if (response.content != null && response.content.size() > 0) {
            HeaderMap2 headerMap = response.content;
            this.headersList = new ArrayList<>(headerMap.size());
            for (Map.Entry<String, String> entry : headerMap) {
                this.headersList.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
    }

    @Override
    public String url() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00b9c091e68f76d958b92920ac35c613", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00b9c091e68f76d958b92920ac35c613");
        }
        // The URL is the message's requestName, which the call factory fills with the encoded path
        // and query only, without scheme or host.
        return this.request.requestName;
    }

    @Override
    public int code() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "597b8ed54f68502d4260a480feb53d50", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "597b8ed54f68502d4260a480feb53d50")).intValue();
        }
        return this.response.code;
    }

    @Override
    public String reason() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "487ec917bb7a0ef907658feaa18f33ee", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "487ec917bb7a0ef907658feaa18f33ee");
        }
        return this.response.message;
    }

    @Override
    public List<Header> headers() {

        // Returns the same list instance on every call, so a caller that changes it changes what
        // later calls see.
        return headersList;
    }

    @Override
    public ResponseBody body() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab199d2b150e63b513ed38fe60744c27", 5188146770730811392L)) {
            return (ResponseBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab199d2b150e63b513ed38fe60744c27");
        }
        // A fresh anonymous body is built per call. It holds no copy of the data and reads
        // response.content and response.data from the enclosing wrapper whenever its methods run.
        return new ResponseBody() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String contentType() {

                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "38cc6f7c1c0b0476e9d3760781dac42b", 5188146770730811392L)) {
                    return (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "38cc6f7c1c0b0476e9d3760781dac42b");
                }
                // Without a content map, the type falls back to a generic binary type. With one,
                // the Content-Type entry is looked up, and the result can be null when the map
                // lacks that entry.
                HeaderMap2 headerMap = RetrofitResponseWrapper.this.response.content;
                if (headerMap == null) {
                    return "application/octet-stream";
                }
                Object[] objArr3 = {"Content-Type"};
                // A second hook, this time on HeaderMap2's own lookup: if it supports the call,
                // its result replaces headerMap.get.
                ChangeQuickRedirect headerMapRedirect = HeaderMap2.patchRedirect;
                if (PatchProxy.isSupport(objArr3, headerMap, headerMapRedirect, false, "9d03922b41767453733f0cbd40c8f4cb", 5188146770730811392L)) {
                    return (String) PatchProxy.accessDispatch(objArr3, headerMap, headerMapRedirect, false, "9d03922b41767453733f0cbd40c8f4cb");
                }
                return headerMap.get("Content-Type");
            }

            @Override
            public long contentLength() {

                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "864ce36246bb6de72d6d6cb3b3a8f472", 5188146770730811392L)) {
                    return ((Long) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "864ce36246bb6de72d6d6cb3b3a8f472")).longValue();
                }
                byte[] data = RetrofitResponseWrapper.this.response.data;
                // A missing payload reports length 0. This matches source(), which then serves an
                // empty stream, so readers see an empty body rather than null.
                if (data == null) {
                    return 0;
                }
                return data.length;
            }

            @Override
            public InputStream source() {

                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0227a9723917c84a0cb7d474c889fece", 5188146770730811392L)) {
                    return (InputStream) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0227a9723917c84a0cb7d474c889fece");
                }
                byte[] data = RetrofitResponseWrapper.this.response.data;
                if (data == null) {
                    return new ByteArrayInputStream(new byte[0]);
                }
                // Each call returns a new stream positioned at the start of the same byte array,
                // so the body can be read more than once.
                return new ByteArrayInputStream(data);
            }
        };
    }

}
