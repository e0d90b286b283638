/*
 * Collects map display settings into a MapParams through chainable setters, then looks up a map
 * service when show is called. Latitude, longitude and title go into the params' location info,
 * while address, url and the compass and zoom flags are set on the params directly. show fetches
 * the xm_sdk_integration_map service from ProxyManager; when the lookup returns null, a warning is
 * logged and a toast is shown using the stored context. create is a static shortcut for the
 * constructor.
 */
package com.sankuai.xm.integration.map;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.integration.R;
import com.sankuai.xm.log.LogFacade;

/**
 * 地图 builder
 */
public final class MapBuilder {
    /**
     * Checked by the constructor, create, show and the three location setters; when
     * PatchProxy.isSupport accepts the call, accessDispatch supplies the result and the code below
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept for the toast that show displays when no map service is found.
     */
    private Context context;
    /**
     * Created fresh for each builder, so builders share no settings.
     */
    private MapParams params;

    public MapBuilder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "771f379d443c6a2b315a2aca1788bc04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "771f379d443c6a2b315a2aca1788bc04");
            // A dispatched constructor returns here, leaving params and context unset.
            return;
        }
        this.params = new MapParams();
        this.context = context;
    }

    /**
     * 设置位置纬度，垂直方向的
     *
     * @param latitude 位置纬度
     * @return this
     */
    public MapBuilder setLatitude(double latitude) {
        // The double is boxed because PatchProxy receives arguments as an Object array.
        Object[] objArr = {Double.valueOf(latitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79b146f39cd39e70d2036ae9d9613767", 4611686018427387904L)) {
            return (MapBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79b146f39cd39e70d2036ae9d9613767");
        }
        // Writes into the nested location info, which getLocationInfo must supply; returning this
        // lets calls chain, as in create(ctx).setLatitude(lat).setLongitude(lng).
        params.getLocationInfo().setLatitude(latitude);
        return this;
    }

    /**
     * 设置位置经度，水平方向的
     *
     * @param longitude 位置经度
     * @return this
     */
    public MapBuilder setLongitude(double longitude) {
        Object[] objArr = {Double.valueOf(longitude)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8bb74129d709568460f40150dad3ee0b", 4611686018427387904L)) {
            return (MapBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8bb74129d709568460f40150dad3ee0b");
        }
        params.getLocationInfo().setLongitude(longitude);
        return this;
    }

    /**
     * 设置地点标题
     *
     * @param title 地点标题
     * @return this
     */
    public MapBuilder setTitle(String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4163405ca4ef39599b4a5c457b596f16", 4611686018427387904L)) {
            return (MapBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4163405ca4ef39599b4a5c457b596f16");
        }
        params.getLocationInfo().setTitle(title);
        return this;
    }

    /**
     * 设置地点地址
     *
     * @param address 地点地址
     * @return this
     */
    public MapBuilder setAddress(String address) {
        // Unlike the location setters, this setter and the ones after it write to MapParams itself
        // rather than to its location info.
        params.setAddress(address);
        return this;
    }

    /**
     * 设置地点 url 地址
     *
     * @param url 地址
     * @return this
     */
    public MapBuilder setUrl(String url) {
        params.setUrl(url);
        return this;
    }

    /**
     * 是否显示指南针
     *
     * @param show 显示标志
     * @return this
     */
    public MapBuilder setShowCompass(boolean show) {
        params.setShowCompass(show);
        return this;
    }

    /**
     * 是否显示缩放
     *
     * @param show 显示标志
     * @return this
     */
    public MapBuilder setShowZoom(boolean show) {
        params.setShowZoom(show);
        return this;
    }

    /**
     * 地图服务不可用时记录日志并提示
     */
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa8fb0ec2d4b240cc976e859f90b6c53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa8fb0ec2d4b240cc976e859f90b6c53");
            return;
        }
        // The cast requires whatever is registered under this key to implement IMap.
        IMap proxy = (IMap) ProxyManager.getService("xm_sdk_integration_map");
        // On a null lookup the warning goes to the MapBuilder log tag and the toast shows the
        // xm_sdk_location_no_service string.
        if (proxy == null) {
            LogFacade.logWarn("MapBuilder", "show:: map proxy is not available.");
            ToastUtils.showToast(context, R.string.xm_sdk_location_no_service);
        }
    }


    public static MapBuilder create(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Passes null as the target and true as the static flag, since no instance exists yet.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "797f28659ff2500d0c43b03ed39467c3", 4611686018427387904L)) {
            return (MapBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "797f28659ff2500d0c43b03ed39467c3");
        }
        return new MapBuilder(context);
    }
}
