/*
 * Builds Retrofit calls for an outline configuration and for outline GeoJSON, using an AreaApi
 * proxy created once from the shared RetrofitService. getOutlineConfig assembles a query map with
 * an optional version. It runs the inherited preInject on that map, gets headers from the
 * inherited addHeaders and requests the fixed outlineConfig path. getOutline fetches GeoJson from
 * a full URL without extra headers. Both return unexecuted Calls, so the caller decides when and
 * how to run them.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.RetrofitService;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

public final class OutlineConfigManager extends CommonManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created during class initialization, so RetrofitService.INSTANCE must be usable before
     * either method is first called.
     */
    private static final AreaApi areaApi = RetrofitService.INSTANCE.create(AreaApi.class);
    private static final String outlineConfigPath = "outlineConfig";
    private static final String versionKey = "version";

    public static Call<BaseBean<OutlineConfig>> getOutlineConfig(Context context, String version) {
        Object[] args = {context, version};
        ChangeQuickRedirect changeQuickRedirect = OutlineConfigManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4e7704ff4cd8285c50ece813af8f9b8d");
        } else {
            Map<String, String> query = new HashMap<>();
            // A null or empty version leaves the version parameter out entirely; for example,
            // version "" puts nothing in the map at this step.
            if (!TextUtils.isEmpty(version))
                query.put(versionKey, version);
            // Runs after the version entry is added, and the same map object is later handed to
            // outlineConfig as the query map.
            preInject(context, query);
            // The second argument to addHeaders is null, and its untyped Map result is passed
            // straight through as the header map.
            Map headers = addHeaders(context, null);
            return areaApi.outlineConfig(query, headers);
        }
    }

    public static Call<GeoJson> getOutline(String url) {
        Object[] args = {url};
        ChangeQuickRedirect changeQuickRedirect = OutlineConfigManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "02e038bb6f6a784c8a2a38b3999621d7", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "02e038bb6f6a784c8a2a38b3999621d7");
        } else {
            // Uses the single-argument overload, so, unlike the config request, no header map is
            // attached.
            return areaApi.getOutLine(url);
        }
    }

    /**
     * Of the overloads declared here, only the two-map outlineConfig and the one-argument
     * getOutLine are called in this class.
     */
    interface AreaApi {
        @GET(outlineConfigPath)
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> query);

        @GET(outlineConfigPath)
        Call<BaseBean<OutlineConfig>> outlineConfig(
                @QueryMap  Map<String, String> query,
                @HeaderMap Map<String, String> headers);

        @GET
        Call<GeoJson> getOutLine(@Url String url);

        @GET
        Call<GeoJson> getOutLine(@Url String url, @HeaderMap Map<String, String> headers);
    }
}
