package com.meituan.android.common.locate.loader;

/** The loader settings under the SDK's obfuscated name; {@code a} sets a value. */
public class b extends LoadConfigImpl {
    public void a(String key, String value) {
        set(key, value);
    }
}
