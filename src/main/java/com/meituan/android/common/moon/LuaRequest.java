package com.meituan.android.common.moon;

/**
 * One Lua script run: the script and the arguments handed to it.
 */
public final class LuaRequest {

    public final String script;
    public final Object[] args;

    LuaRequest(Builder builder) {
        this.script = builder.script;
        this.args = builder.args;
    }

    public static final class Builder {
        public String script;
        public Object[] args;

        public LuaRequest build() {
            return new LuaRequest(this);
        }
    }
}
