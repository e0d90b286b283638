/*
 * Collects extra headers, query values and body values through a builder, then attaches that one
 * collection to requests on three HTTP stacks: an Rx chain producing NetworkResponse observables,
 * the retrofit2 raw chain and OkHttp. The Builder creates one interceptor, fills its RequestParams
 * in place through getParams, and build hands back that same object. Each intercept overload
 * passes its chain and the params to a matching static method on ParamInjectInterceptor, which
 * does the injection. Every method first offers the call to PatchProxy and runs its own body only
 * when the patch hook declines it.
 */
package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * One instance can be registered on any of the three client types, and all three paths read the
 * same params object.
 */
public final class ParamsInterceptor implements RxInterceptor, com.sankuai.meituan.retrofit2.Interceptor, Interceptor {
    /**
     * Patch hook read by each method's guard; when PatchProxy.isSupport returns false for it, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the constructor and then filled in place through getParams, so every
     * intercept overload sees the same headers, query and body values.
     */
    private ParamInjectInterceptor.RequestParams params;

    /**
     * Each add method returns the Builder itself for chaining; build does not copy, so add calls
     * made after build still change the interceptor already handed out.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public ParamsInterceptor interceptor;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // When PatchProxy.isSupport accepts the call, accessDispatch runs the patched body
            // instead and the method returns its result; the same guard opens every method below.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb20bcc99c8439924de2732be1be4c4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb20bcc99c8439924de2732be1be4c4a");
                return;
            }
            this.interceptor = new ParamsInterceptor();
        }

        public final Builder addHeader(String name, String value) {
            Object[] objArr = {name, value};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffd3c800e6061f6e7f7e6d8ec90b5788", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffd3c800e6061f6e7f7e6d8ec90b5788");
            }
            // Writes straight into the interceptor's params via getParams rather than into a
            // builder-side copy.
            ParamsInterceptor.getParams(this.interceptor).headers.put(name, value);
            return this;
        }

        public final Builder addHeaders(Map<String, String> map) {
            Object[] objArr = {map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8333e6d191560037f27f92d5b6982960", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8333e6d191560037f27f92d5b6982960");
            }
            // Adds every entry of map in one call, to the same headers target as addHeader.
            ParamsInterceptor.getParams(this.interceptor).headers.putAll(map);
            return this;
        }

        public final Builder addQuery(String key, String value) {
            Object[] objArr = {key, value};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ba53477a8ddab4ab380a3216e026054", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ba53477a8ddab4ab380a3216e026054");
            }
            // Query values are kept in queryParams, separate from the headers and the body values.
            ParamsInterceptor.getParams(this.interceptor).queryParams.put(key, value);
            return this;
        }

        public final Builder addQueries(Map<String, String> map) {
            Object[] objArr = {map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f03f06f4e4e8555f12046ccf192fdb5e", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f03f06f4e4e8555f12046ccf192fdb5e");
            }
            ParamsInterceptor.getParams(this.interceptor).queryParams.putAll(map);
            return this;
        }

        public final Builder addBodyParam(String key, String value) {
            Object[] objArr = {key, value};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83dfe4bd3ef0ad50da9ac245f6f642c2", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83dfe4bd3ef0ad50da9ac245f6f642c2");
            }
            // Body values are stored in formParams; the method name says body while the field says
            // form.
            ParamsInterceptor.getParams(this.interceptor).formParams.put(key, value);
            return this;
        }

        public final Builder addBodyParams(Map<String, String> map) {
            Object[] objArr = {map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbcd420dcfed298f3e5e04723bb94d02", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbcd420dcfed298f3e5e04723bb94d02");
            }
            ParamsInterceptor.getParams(this.interceptor).formParams.putAll(map);
            return this;
        }

        /**
         * Returns the instance made in the Builder constructor, so calling build twice gives the
         * same object rather than two interceptors.
         */
        public final ParamsInterceptor build() {
            return this.interceptor;
        }
    }

    /**
     * Rx variant: hands the chain and params to ParamInjectInterceptor.interceptRx and returns its
     * observable unchanged.
     */
    @Override // com.dianping.nvnetwork.RxInterceptor
    public final rx.Observable<com.dianping.nvnetwork.NetworkResponse> intercept(RxInterceptor.Chain aVar) {
        Object[] objArr = {aVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "273facf5e3c4f429d8e780e04b1ce064", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "273facf5e3c4f429d8e780e04b1ce064") : ParamInjectInterceptor.interceptRx(aVar, this.params);
    }

    /**
     * Private, so outside code gets instances only through Builder; params is created here unless
     * a patch takes the call.
     */
    private ParamsInterceptor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "047fc30c953b60526ca5e59b463972ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "047fc30c953b60526ca5e59b463972ad");
        } else {
            this.params = new ParamInjectInterceptor.RequestParams();
        }
    }

    /**
     * Static accessor that lets Builder reach the private field; it returns the live object, so
     * any caller can change what later requests receive.
     */
    public static ParamInjectInterceptor.RequestParams getParams(ParamsInterceptor paramsInterceptor) {
        return paramsInterceptor.params;
    }

    /**
     * retrofit2 variant: delegates to interceptRetrofit, and any IOException it throws propagates
     * to the caller.
     */
    @Override // com.sankuai.meituan.retrofit2.Interceptor
    public final RawResponse intercept(com.sankuai.meituan.retrofit2.Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40b7c325aef64f94767f29d941699e63", 4611686018427387904L) ? (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40b7c325aef64f94767f29d941699e63") : ParamInjectInterceptor.interceptRetrofit(chain, this.params);
    }

    /**
     * OkHttp variant with the same delegation, through interceptOkHttp.
     */
    @Override // com.squareup.okhttp.Interceptor
    public final Response intercept(Interceptor.Chain aVar) throws IOException {
        Object[] objArr = {aVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1087e64dbd1d3614dd3a174ba768da6d", 4611686018427387904L) ? (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1087e64dbd1d3614dd3a174ba768da6d") : ParamInjectInterceptor.interceptOkHttp(aVar, this.params);
    }
}
