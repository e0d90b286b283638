package com.meituan.android.common.moon;

/**
 * A Java function a Lua script may call by the name it was registered under.
 */
public interface LuaHandler {

    Object handle(Object[] params);
}
