/*
 * Sets up FlutterBoost: a native router that turns Flutter page requests into urls for PageRouter,
 * a lifecycle listener that tells DataTransportManager its plugins are connected once the engine
 * exists, and a start-up routine that wires both into the FlutterBoost instance. The router and
 * listener are built first and then passed to initFlutterBoostPlatform. Each method first asks
 * PatchProxy, using a static changeQuickRedirect, whether to dispatch there; when it does, the
 * method's own body is skipped. Start-up returns early when FlutterBoost.f is already true, and it
 * sets that flag only as its last step.
 */
package com.meituan.qcs.r.module.flutter.init;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.idlefish.flutterboost.Debuger;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoost$1;
import com.idlefish.flutterboost.FlutterBoost$2;
import com.idlefish.flutterboost.FlutterBoost$ConfigBuilder$1;
import com.idlefish.flutterboost.FlutterViewContainerManager;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.a_2;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.meituan.qcs.r.module.flutter.router.PageRouter;
import com.meituan.qcs.r.plugins.data.DataTransportManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.embedding.android.FlutterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class FlutterBoostHelper {

    /**
     * Passed to every PatchProxy check in this class; each anonymous class declares its own field
     * of this name, which hides this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public INativeRouter createNativeRouter() {
        // When PatchProxy reports support, its dispatched result is returned and no router is
        // built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10b2c9cf59052849b810e0899b738610", 4611686018427387904L)) {
            return (INativeRouter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10b2c9cf59052849b810e0899b738610");
        }
        return new INativeRouter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.idlefish.flutterboost.interfaces.INativeRouter
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                if (PatchProxy.isSupport(new Object[]{context, url, urlParams, Integer.valueOf(requestCode), exts}, this, changeQuickRedirect, false, "505d7c5169932c72bd7bcb5ca7c2d209", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, url, urlParams, Integer.valueOf(requestCode), exts}, this, changeQuickRedirect, false, "505d7c5169932c72bd7bcb5ca7c2d209");
                } else {
                    // The page is opened with the request params folded into the url's query
                    // string; requestCode and exts are not used here.
                    PageRouter.openPageByUrl(context, concatUrl(url, urlParams));
                }
            }

            private String concatUrl(String url, Map map) {
                if (PatchProxy.isSupport(new Object[]{url, map}, this, changeQuickRedirect, false, "27f719ca1775baa79af918dab2d89c72", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{url, map}, this, changeQuickRedirect, false, "27f719ca1775baa79af918dab2d89c72");
                }
                // A null or empty map returns the url unchanged.
                if (map != null && !map.isEmpty()) {
                    // The container's unique id is internal and must not end up in the page url
                    if (map.containsKey("__container_uniqueId_key__")) {
                        // The map is the caller's own object, so this removal is visible to anyone
                        // holding it afterwards.
                        map.remove("__container_uniqueId_key__");
                    }
                    Uri.Builder buildUpon = Uri.parse(url).buildUpon();
                    for (Object key : map.keySet()) {
                        Object value = map.get(key);
                        if (value != null) {
                            // Maps and lists are turned into JSON text and URL-encoded; if
                            // encoding throws, value keeps the original object and its toString()
                            // is appended instead.
                            if ((value instanceof Map) || (value instanceof List)) {
                                try {
                                    value = URLEncoder.encode(JSON.toJSONString(value), "utf-8");
                                } catch (UnsupportedEncodingException unused) {
                                }
                            }
                            // String.valueOf turns a null key into the text "null" rather than
                            // throwing.
                            buildUpon.appendQueryParameter(String.valueOf(key), value.toString());
                        }
                    }
                    return buildUpon.build().toString();
                }
                return url;
            }
        };
    }

    public FlutterBoost.BoostLifecycleListener createBoostLifecycleListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46d1c3ecb31651d4513069c04d917f7d", 4611686018427387904L)) {
            return (FlutterBoost.BoostLifecycleListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46d1c3ecb31651d4513069c04d917f7d");
        }
        // Of the four callbacks, only onEngineCreated does any work.
        return new FlutterBoost.BoostLifecycleListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.idlefish.flutterboost.FlutterBoost.BoostLifecycleListener
            public void beforeCreateEngine() {
            }

            @Override // com.idlefish.flutterboost.FlutterBoost.BoostLifecycleListener
            public void onEngineCreated() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "51670e3981efa650d1c291b1fbcd38f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "51670e3981efa650d1c291b1fbcd38f1");
                } else {
                    // Runs after the engine exists, so plugins are reported as connected only once
                    // there is an engine for them.
                    DataTransportManager.getInstance().notifyPluginsConnected();
                }
            }

            @Override // com.idlefish.flutterboost.FlutterBoost.BoostLifecycleListener
            public void onPluginsRegistered() {
            }

            @Override // com.idlefish.flutterboost.FlutterBoost.BoostLifecycleListener
            public void onEngineDestroy() {
            }
        };
    }

    public void initFlutterBoostPlatform(IFlutterEnv iFlutterEnv, Application application, INativeRouter flutterRouter, FlutterBoost.BoostLifecycleListener boostLifecycleListener) {
        Object[] objArr = {iFlutterEnv, application, flutterRouter, boostLifecycleListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "471d1a063de4f337f77db683f3cba1ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "471d1a063de4f337f77db683f3cba1ba");
            return;
        }
        // The config is assembled before the already-started check, so a second call builds it and
        // then throws it away.
        FlutterBoost.ConfigBuilder builder = new FlutterBoost.ConfigBuilder(application, flutterRouter);
        // A null environment counts as false here rather than failing.
        builder.i = iFlutterEnv != null && iFlutterEnv.isDebug();
        builder.h_2 = FlutterBoost.ConfigBuilder.d;
        builder.j = FlutterView.RenderMode.texture;
        builder.k = boostLifecycleListener;
        Platform delegate = new FlutterBoost$ConfigBuilder$1(builder);
        // The lifecycle listener stored on the builder is also copied onto the delegate.
        delegate.b_3 = builder.k;
        FlutterBoost flutterBoost = FlutterBoost.b();
        // A repeat call only logs and returns, leaving the first setup in place.
        if (FlutterBoost.f) {
            Debuger.a("FlutterBoost is already initialized. Don't initialize it twice");
            return;
        }
        flutterBoost.a = delegate;
        flutterBoost.b_3 = new FlutterViewContainerManager();
        // These listeners and callbacks are added before the flag below is set, so they are
        // registered once per successful start-up.
        a_2.a().a.add(new FlutterBoost$1(flutterBoost));
        flutterBoost.h_2 = new FlutterBoost$2(flutterBoost);
        flutterBoost.a.a().registerActivityLifecycleCallbacks(flutterBoost.h_2);
        flutterBoost.a.a().registerActivityLifecycleCallbacks(a_2.a());
        // flutterBoost.c() runs during start-up only when the delegate's e() equals
        // ConfigBuilder.c.
        if (flutterBoost.a.e() == FlutterBoost.ConfigBuilder.c) {
            flutterBoost.c();
        }
        // Set last, so the early return above skips both setup and this line.
        FlutterBoost.f = true;
    }
}
