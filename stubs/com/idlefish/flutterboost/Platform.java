// Stand-in for the FlutterBoost class com.idlefish.flutterboost.Platform (not served by any registry).
package com.idlefish.flutterboost;

import android.app.Application;

import io.flutter.embedding.android.FlutterView;

/**
 * The settings FlutterBoost runs with: the application, the engine start mode, the render mode
 * of its views and the lifecycle listener.
 */
public abstract class Platform {

    /** Told of the engine's lifecycle; may be null. */
    public FlutterBoost.BoostLifecycleListener b_3;

    /** The application. */
    public abstract Application a();

    /** Render mode of the Flutter views. */
    public abstract FlutterView.RenderMode d();

    /** When the engine starts: {@link FlutterBoost.ConfigBuilder#c} or {@link FlutterBoost.ConfigBuilder#d}. */
    public abstract int e();
}
