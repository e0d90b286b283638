// Stand-in for the FlutterBoost class com.idlefish.flutterboost.FlutterBoost$1 (not served by any registry).
package com.idlefish.flutterboost;

/**
 * Tells FlutterBoost's engine when the app comes to the foreground or goes to the background.
 */
public final class FlutterBoost$1 implements a_2.b {

    private final FlutterBoost boost;

    public FlutterBoost$1(FlutterBoost boost) {
        this.boost = boost;
    }

    @Override
    public void a() {
        if (boost.c != null) {
            boost.c.onLifecycleState("resumed");
        }
    }

    @Override
    public void b() {
        if (boost.c != null) {
            boost.c.onLifecycleState("paused");
        }
    }
}
