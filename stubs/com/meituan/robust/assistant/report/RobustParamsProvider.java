// Stand-in for Meituan Robust's RobustParamsProvider (what the app tells the patch service about itself).
package com.meituan.robust.assistant.report;

import android.content.Context;

import com.meituan.robust.RobustCallBack;

public abstract class RobustParamsProvider {

    public abstract long getUserID(Context context);

    public abstract String getVersionName(Context context);

    public abstract String getChannel(Context context);

    public abstract String getUUID(Context context);

    /** No callback unless the app gives one. */
    public RobustCallBack getRobustCallBack() {
        return null;
    }
}
