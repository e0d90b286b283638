/*
 * Base for map painters: it keeps the context, map and painter data that subclasses read when they
 * implement draw and clear, and setData swaps the data without drawing.
 */
package com.meituan.qcs.r.module.map.painter.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 绘画抽象类
 */

public abstract class BasePainter<D> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nullable even though the constructor takes non-null arguments, because the patched path can
     * return before any field is assigned.
     */
    @Nullable
    protected QcsMap map;

    @Nullable
    protected Context context;

    // 画笔想要的数据结果
    @Nullable
    protected D data;

    public BasePainter(@NonNull Context context, @NonNull QcsMap map, @Nullable D data) {
        Object[] os = {context, map, data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // 热修复补丁存在时交由补丁执行
        if (PatchProxy.isSupport(os, this, redirect, false, "4ad421b6155b44ae2883af3d542cb4f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, redirect, false, "4ad421b6155b44ae2883af3d542cb4f8");
            // Returning here skips the assignments below, leaving setup to the dispatched handler.
            return;
        }
        this.context = context;
        this.map = map;
        this.data = data;
    }

    /**
     * Only replaces the field and triggers no drawing itself.
     */
    public void setData(@Nullable D data) {
        this.data = data;
    }

    @Nullable
    public final D getData() {
        return this.data;
    }

    /**
     * 绘制
     */
    public abstract void draw();

    public abstract void clear();
}
