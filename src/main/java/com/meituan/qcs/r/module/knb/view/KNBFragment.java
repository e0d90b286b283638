/*
 * Hosts a web page in a fragment built on EHBaseKNBWebFragment: newInstance turns a URL into the
 * fragment's arguments, and onCreate runs the setup steps after the base class's own onCreate.
 * Those steps install a title bar config on the web container, add KNB_DOMAIN to
 * JsHandlerFactory's static domain set, turn on WebView content debugging when KnbEnvironment
 * reports debug enabled, and pass parameters from an IKnbConfig service to jsWebView. Each method
 * first asks PatchProxy whether a replacement is registered; if so, the call is dispatched there
 * and the local body is skipped. The activity's back press reaches the page through c().
 */
package com.meituan.qcs.r.module.knb.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.DefaultTitleBar;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.knb.IKnbConfig;
import com.meituan.qcs.r.module.knb.KnbEnvironment;
import com.meituan.qcs.r.module.knb.KnbIntentUtil;
import com.meituan.qcs.r.module.knb.R;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EHBaseKNBWebFragment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

public class KNBFragment extends EHBaseKNBWebFragment {

    /**
     * Static hook read by every PatchProxy.isSupport guard in this class, and passed to
     * accessDispatch when a guard succeeds.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private static final String TAG = "KNBFragment";
    /**
     * Domain registered in JsHandlerFactory's valid domains.
     */
    public static final String KNB_DOMAIN = "qcsr";

    /**
     * Setting the arguments from KnbIntentUtil.parseToBundle(url) before the fragment is attached
     * keeps them when Android recreates the fragment.
     */
    public static KNBFragment newInstance(@NonNull String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "c85e604ad01d7069de2a5403c79b4dcf",
                4611686018427387904L)) {
            return (KNBFragment) PatchProxy.accessDispatch(new Object[]{url}, null,
                    changeQuickRedirect, true, "c85e604ad01d7069de2a5403c79b4dcf");
        }
        KNBFragment fragment = new KNBFragment();
        fragment.setArguments(KnbIntentUtil.parseToBundle(url));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d811b2c9d884525636edf18e94f3cb9e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d811b2c9d884525636edf18e94f3cb9e");
            return;
        }
        // super.onCreate runs first so the base fragment's setup comes before these steps.
        // whitelistDomain and enableWebDebugging change static, process-wide state, so later
        // fragments repeat them with no further change: the Set keeps one copy of KNB_DOMAIN and
        // the debugging flag is set to true again.
        super.onCreate(savedInstanceState);
        initTitleBar();

        whitelistDomain();

        enableWebDebugging();

        applyKnbConfig();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8fdf75f406b7e4378e2817e571d06e65",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8fdf75f406b7e4378e2817e571d06e65");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void applyKnbConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f7f7557877ea343127bf4953342cb6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f7f7557877ea343127bf4953342cb6c");
            return;
        }
        // ServiceLocator may yield no IKnbConfig; a missing service and null params both leave
        // jsWebView untouched, and getParams() is called twice, once for the check and once for
        // the value passed to jsWebView.a.
        IKnbConfig knbConfig = ServiceLocator.getDefaultService(IKnbConfig.class);
        if (knbConfig != null && knbConfig.getParams() != null) {
            jsWebView.a(knbConfig.getParams());
        }
    }

    private void enableWebDebugging() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c15abd59981e1a0441124c82f6a3c0e2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c15abd59981e1a0441124c82f6a3c0e2");
            return;
        }
        // WebView.setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), hence the
        // version check; the flag is static and covers every WebView in the process, and any
        // exception it throws is ignored so setup carries on.
        if (KnbEnvironment.isDebugEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Called from onCreate, where the fragment is attached so getContext() returns its host; each
     * call builds a fresh DefaultTitleBar and replaces the config on the web container.
     */
    public void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b989abe64013a99ab2a4dfeaae8ce74",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b989abe64013a99ab2a4dfeaae8ce74");
            return;
        }
        // The back icon serves both the plain and the custom back button.
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.titleBar = new DefaultTitleBar(getContext());
        titleBarConfig.backIconRes = R.drawable.knb_ic_back;
        titleBarConfig.progressDrawableRes = R.drawable.knb_progressbar;
        titleBarConfig.errorLayoutRes = R.layout.knb_load_error;
        titleBarConfig.customBackIconRes = R.drawable.knb_ic_back;
        titleBarConfig.shareIconRes = R.drawable.knb_ic_share;
        titleBarConfig.searchIconRes = R.drawable.knb_ic_search;

        getWebContainer().setTitleBarConfig(titleBarConfig);
    }

    // Adds KNB_DOMAIN to JsHandlerFactory's private VALID_DOMAINS set via reflection.
    private void whitelistDomain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4777b5abb3db27b3ef58dbcc84bd297",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4777b5abb3db27b3ef58dbcc84bd297");
            return;
        }
        try {
            // field.get(null) reads a static field, so the added entry is shared by every
            // JsHandlerFactory user in the process. A missing field, a null value or a value that
            // is not a Set throws and is caught below; the domain is then not added, and the stack
            // trace is printed only when debugging is enabled.
            Field field = JsHandlerFactory.class.getDeclaredField("VALID_DOMAINS");
            field.setAccessible(true);
            //noinspection ConstantConditions
            ((Set<String>) field.get(null)).add(KNB_DOMAIN);
        } catch (Exception e) {
            if (KnbEnvironment.isDebugEnabled()) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void c() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0099fbfb2044a60e142b4a79226be412",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0099fbfb2044a60e142b4a79226be412");
            return;
        }
        // Forwards to jsWebView.f(); WebViewActivity.onBackPressed calls this in place of its own
        // default handling, and final keeps subclasses from changing that path.
        jsWebView.f();
    }

    private String buildTokenQuery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d587f804a4a4c4a184de1e5517ed5a9d",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d587f804a4a4c4a184de1e5517ed5a9d");
        }
        return "qcstoken=" + getToken();
    }

    public final String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06f846479da5957aeb1d3f1648782171",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06f846479da5957aeb1d3f1648782171");
        }
        return DriverManagerImpl.getInstance().getDriver().getVehicleModel();
    }


}
