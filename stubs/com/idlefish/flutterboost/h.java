// Stand-in for the FlutterBoost class com.idlefish.flutterboost.h (obfuscated name of the FlutterBoost entry point; not served by any registry).
package com.idlefish.flutterboost;

/**
 * The FlutterBoost entry point under its obfuscated name: {@link #e} is the same instance as
 * {@link FlutterBoost#e}.
 */
public final class h {

    public static FlutterBoost e;

    private h() {
    }

    public static FlutterBoost b() {
        e = FlutterBoost.b();
        return e;
    }
}
