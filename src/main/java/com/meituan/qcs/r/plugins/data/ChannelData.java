/*
 * Base type for one item sent to Flutter: a subclass supplies the method name to call and its
 * payload.
 */
package com.meituan.qcs.r.plugins.data;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ChannelData<T> {

    public static ChangeQuickRedirect patchRedirect;

    public abstract T getPayload();

    public abstract String getMethodName();
}
