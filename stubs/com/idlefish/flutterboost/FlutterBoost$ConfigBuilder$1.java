// Stand-in for the FlutterBoost class com.idlefish.flutterboost.FlutterBoost$ConfigBuilder$1 (not served by any registry).
package com.idlefish.flutterboost;

import android.app.Application;

import io.flutter.embedding.android.FlutterView;

/**
 * The platform settings read from a config builder.
 */
public final class FlutterBoost$ConfigBuilder$1 extends Platform {

    private final FlutterBoost.ConfigBuilder builder;

    public FlutterBoost$ConfigBuilder$1(FlutterBoost.ConfigBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Application a() {
        return builder.a;
    }

    @Override
    public FlutterView.RenderMode d() {
        return builder.j;
    }

    @Override
    public int e() {
        return builder.h_2;
    }
}
