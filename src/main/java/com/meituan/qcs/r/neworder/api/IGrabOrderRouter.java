package com.meituan.qcs.r.neworder.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;

/**
 * GRAB_TYPE selects this router, and it also handles any dispatch type that is not recognized.
 */
public interface IGrabOrderRouter {
    String GRAB_TYPE = "GRAB";

    Intent buildIntent(Context context, final AcceptableOrder ord, boolean needBroadcast);

    /**
     * autoGrabOrder and hideMap are passed on to the Flutter page; a null result is not
     * allowed.
     */
    @NonNull
    Intent buildIntentWithFlags(Context context, final AcceptableOrder ord, boolean needBroadcast,
        boolean autoGrabOrder, boolean hideMap);

    void route(Context context, final AcceptableOrder ord, boolean needBroadcast);
}
