/*
 * Serializable push message model, kept by @Keep, holding notification fields and an optional
 * Extra that carries a typed payload. hasMessageData is the guard both dispatchers call before
 * reading extra.message.data.
 */
package com.meituan.qcs.commonpush.model;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class CommonPushMessage<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    // push的基本内容
    public String content;
    public String title;
    public int passthrough;
    public int mutableContent;
    public int badgeNum;
    public int extraContentType;
    public String miSound;
    public String extraDataMessageId;
    public long extraDataTime;

    // 自定义的额外内容
    @Nullable
    public Extra<T> extra;

    public boolean hasMessageData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "86295fd82fa891e776e57603ae2b51da", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "86295fd82fa891e776e57603ae2b51da");
        }
        // Each level of the nullable chain is checked in order, so short-circuiting stops before a
        // null is dereferenced. The result is true only when extra, extra.message and the payload
        // are all non-null.
        return extra != null
                && extra.message != null
                && extra.message.data != null;
    }

}
