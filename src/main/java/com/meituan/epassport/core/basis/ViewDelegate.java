/*
 * Base for classes that build and drive one piece of UI. Subclasses may give a layout id and
 * attach to a parent ViewGroup, and must implement initView, loadData and bindEvents. release and
 * reset are final and do nothing unless a patch redirect is installed.
 */
package com.meituan.epassport.core.basis;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责UI初始化和响应
 */
public abstract class ViewDelegate {

    public static ChangeQuickRedirect changeQuickRedirect;

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    /**
     * Empty by default, so only delegates that need the parent container override it.
     */
    public void attachView(ViewGroup viewGroup) {
    }

    public abstract void initView();

    public abstract void loadData();

    public abstract void bindEvents();

    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f053c791929f1cb64179bfe40db2f038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f053c791929f1cb64179bfe40db2f038");
        } else {
        }
    }

    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "599efc9af8357302f2a8dcbdf42bd3f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "599efc9af8357302f2a8dcbdf42bd3f7");
        } else {
        }
    }
}
