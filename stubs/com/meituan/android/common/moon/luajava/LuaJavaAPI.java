// Stand-in for the Moon SDK's Lua bridge (com.meituan.android.common.moon.luajava): its debug switch, which lets MoonLogger write to the device log.
package com.meituan.android.common.moon.luajava;

public final class LuaJavaAPI {

    public static volatile boolean isDebug;

    private LuaJavaAPI() {
    }
}
