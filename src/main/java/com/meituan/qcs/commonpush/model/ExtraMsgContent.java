/*
 * Typed payload holder: an int dataType, which LegacyPushDispatcher uses as its handler key, and a
 * nullable payload of type T.
 */
package com.meituan.qcs.commonpush.model;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ExtraMsgContent<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    public int dataType;

    @Nullable
    public T data;
}
