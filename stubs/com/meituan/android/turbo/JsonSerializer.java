// Stand-in for the maker's Turbo JSON library (com.meituan.android.turbo): JsonSerializer writes an object's fields as JSON (through Gson, served).
package com.meituan.android.turbo;

import com.google.gson.Gson;

public final class JsonSerializer {

    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
