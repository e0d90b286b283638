/*
 * Gson-mapped wrapper whose only content is a map serialized under "environment"; the map starts
 * as an empty HashMap rather than null.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@Keep
public class EnvironmentLog {
    @Expose
    @SerializedName("environment")
    Map<String, Object> mEnvironment = new HashMap<>();

    EnvironmentLog() {
    }
}
