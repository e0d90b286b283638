package com.meituan.android.yoda.model.behavior.tool;

import android.content.Context;

import org.json.JSONArray;

/**
 * What the behaviour tools keep between collections: the page info last collected and the
 * context they were started with. BehaviorReset drops both.
 */
public final class ToolCache {
    public static JSONArray cachedInfo;
    public static Context cachedContext;

    private ToolCache() {
    }
}
