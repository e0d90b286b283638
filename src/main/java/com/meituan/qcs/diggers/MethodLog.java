package com.meituan.qcs.diggers;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attached to a "method" event: how often instrumented methods were entered in one period.
 */
@Keep
public class MethodLog {

    @Expose
    @SerializedName("enterCount")
    long enterCount;

    @Expose
    @SerializedName("lastMethod")
    String lastMethod;

    MethodLog() {
    }
}
