// Stand-in for the FlutterBoost class com.idlefish.flutterboost.containers.BoostFlutterActivity (not served by any registry).
package com.idlefish.flutterboost.containers;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;

/**
 * A screen that shows one Flutter page of the shared engine in a {@link FlutterView}. The page is
 * named by {@link #getContainerUrl()} (the intent's "url" extra unless a subclass says otherwise)
 * with the parameters of {@link #getContainerUrlParams()}. A FragmentActivity, so that a subclass can add
 * native fragments (its support fragment manager) beside the Flutter page.
 */
public class BoostFlutterActivity extends FragmentActivity implements IFlutterViewContainer {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    private FlutterView flutterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindowForTransparency();
        FlutterBoost boost = FlutterBoost.b();
        if (boost.c == null && boost.a != null) {
            boost.c();
        }
        flutterView = new FlutterView(this, boost.a != null ? boost.a.d() : null);
        setContentView(flutterView);
        configureStatusBarForFullscreenFlutterExperience();
        if (boost.c != null) {
            boost.c.getRenderer().attachToView(flutterView);
        }
        if (boost.b_3 != null) {
            boost.b_3.a(this);
        }
    }

    @Override
    public void onDestroy() {
        FlutterBoost boost = FlutterBoost.b();
        if (boost.b_3 != null) {
            boost.b_3.b(this);
        }
        if (boost.c != null) {
            boost.c.getRenderer().detachFromView(flutterView);
        }
        super.onDestroy();
    }

    /** Url of the Flutter page this screen shows. */
    public String getContainerUrl() {
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        return url == null ? "" : url;
    }

    /** Parameters of the Flutter page this screen shows. */
    public Map getContainerUrlParams() {
        Serializable params = getIntent() == null ? null : getIntent().getSerializableExtra(EXTRA_PARAMS);
        return params instanceof Map ? (Map) params : new HashMap();
    }

    /** Lets the page draw under a see-through status bar. */
    public void configureStatusBarForFullscreenFlutterExperience() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** The page is opaque: the window keeps its background. */
    public void configureWindowForTransparency() {
    }

    @Override
    public String q() {
        return getContainerUrl();
    }
}
