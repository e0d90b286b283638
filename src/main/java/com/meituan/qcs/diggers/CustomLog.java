/*
 * Gson-mapped record of one custom log text and the name of its thread; the encrypt flag has no
 * JSON annotations and defaults to false.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CustomLog {

    @Expose
    @SerializedName("log")
    String log;

    @Expose
    @SerializedName("threadName")
    String threadName;

    boolean encrypt = false;

    CustomLog() {
    }
}
