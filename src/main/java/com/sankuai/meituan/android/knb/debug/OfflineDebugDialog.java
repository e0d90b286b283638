/*
 * Full-width dialog that lists offline debug entries in a vertical RecyclerView with blue-tinted
 * dividers, plus a close icon that dismisses it. The list comes from setOfflineItems, which must
 * be called before the dialog is first shown, because onCreate reads offlineItems only once while
 * it builds the views. With no items the close button still works, but the list gets no layout
 * manager, adapter or divider.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.debug.entity.OfflineInfo;

import java.util.List;

public final class OfflineDebugDialog extends FullWidthDialog {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Rows handed to OfflineDebugAdapter. This stays null until setOfflineItems receives a
     * non-null list, and the caller's list object itself is stored.
     */
    List<OfflineInfo> offlineItems;

    public OfflineDebugDialog(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4173e558090e00169d87354325afda0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4173e558090e00169d87354325afda0");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a594022764366d747fa228549c644d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a594022764366d747fa228549c644d9");
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which look up
        // img_close and info_list in this layout.
        this.setContentView(R.layout.view_debug_offline);
        ImageView closeBtn = (ImageView)findViewById(R.id.img_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a504b1d1313adce318bdb89d127c46e4", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a504b1d1313adce318bdb89d127c46e4");
                    return;
                }
                // The qualified this reaches the outer dialog; a plain this here would refer to
                // the click listener.
                OfflineDebugDialog.this.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.info_list);
        // A null or empty list ends setup here. The RecyclerView is left without a layout manager,
        // so it shows no rows.
        if (offlineItems == null || offlineItems.size() <= 0) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OfflineDebugAdapter(getContext(), offlineItems));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The theme's list divider, tinted blue, used as the divider drawable for each row.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable dr = a.getDrawable(0);
        // The TypedArray is recycled as soon as its single drawable has been read.
        a.recycle();
        if (dr != null) {
            // wrap and mutate give a drawable whose tint does not spread to other users of the
            // theme's shared divider.
            dr = DrawableCompat.wrap(dr).mutate();
            DrawableCompat.setTint(dr, ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
            itemDecoration.setDrawable(dr);
        }
        recyclerView.addItemDecoration(itemDecoration);
    }

    public final OfflineDebugDialog setOfflineItems(List<OfflineInfo> items) {
        // A null list is ignored, so any earlier list stays. The method returns this either way so
        // calls can chain, e.g. new OfflineDebugDialog(ctx).setOfflineItems(items).show().
        if (items == null) {
            return this;
        }
        this.offlineItems = items;
        return this;
    }
}
