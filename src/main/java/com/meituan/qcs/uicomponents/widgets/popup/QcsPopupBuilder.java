/*
 * Collects a content view, plus an optional header and footer, and assembles them into a
 * QcsBottomPopupWindow. The setters only store references. build passes the header and footer to
 * the window before calling setContentView, because the window reads them only during that call.
 */
package com.meituan.qcs.uicomponents.widgets.popup;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class QcsPopupBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View contentView;
    private View footer;
    private QcsPopupHeader header;

    public QcsPopupBuilder(@NonNull Context context, @LayoutRes int viewResId) {
        if (PatchProxy.isSupport(new Object[]{context, viewResId}, this, changeQuickRedirect, false, "b1eaf5fb0a0e09f242b8015d9c7919a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, viewResId}, this, changeQuickRedirect, false, "b1eaf5fb0a0e09f242b8015d9c7919a9");
            return;
        }
        // Inflated with a null root, so the layout's root is not attached to any parent until the
        // popup adds it.
        this.contentView = LayoutInflater.from(context).inflate(viewResId, null);
        // Taking the context from the view gives the same context the window is later built with,
        // whichever constructor was used.
        this.context = contentView.getContext();
    }

    public QcsPopupBuilder(@NonNull View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, "b794ebab84a18cea27c460113b2715e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, "b794ebab84a18cea27c460113b2715e6");
            return;
        }
        this.contentView = contentView;
        this.context = contentView.getContext();
    }

    public final QcsPopupBuilder setHeader(@NonNull QcsPopupHeader header) {
        this.header = header;
        return this;
    }

    public final QcsPopupBuilder setFooter(@NonNull View footer) {
        this.footer = footer;
        return this;
    }

    public final QcsBottomPopupWindow build() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01aee2a626b7ea6e83d95f947a8263dc", 4611686018427387904L)) {
            return (QcsBottomPopupWindow) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01aee2a626b7ea6e83d95f947a8263dc");
        }
        // Each build creates a new window but reuses the same contentView. A second build would
        // try to add a view that already has a parent.
        final QcsBottomPopupWindow popupWindow = new QcsBottomPopupWindow(context);
        if (null != header) popupWindow.setHeader(header);
        if (null != footer) popupWindow.setFooter(footer);
        // Must come after setHeader and setFooter, since those fields are only read while the
        // content layout is built.
        popupWindow.setContentView(contentView);
        return popupWindow;
    }
}
