/*
 * Tab view that inflates a layout holding a name label and an underline image, then switches
 * between two looks when updateSelectedState is called: fake-bold text in paybase__base_green with
 * the underline visible, or regular text in paybase__text_color_3 with the underline gone. The
 * one- and two-argument constructors chain into the three-argument one, which is the only one that
 * inflates, so the views and paint exist before any state update. Each method body starts with a
 * PatchProxy guard that, when isSupport reports a redirect, hands the call to accessDispatch and
 * skips the rest of the body.
 */
package com.meituan.android.paybase.widgets.tabView;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleTabItem extends RelativeLayout implements SelectableTab {
    /**
     * Static slot that every guard in this class passes to PatchProxy.isSupport, together with
     * that method's key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    /**
     * Visible only in the selected state and GONE otherwise, so it takes no layout space.
     */
    private ImageView underlineView;
    /**
     * This is the name view's own paint, so toggling fake bold on it changes how nameView draws
     * its text.
     */
    private TextPaint namePaint;

    /**
     * Chains with null attributes, so the guard below runs only after the chained constructor has
     * run.
     */
    public SimpleTabItem(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8fced4244c3f623f01ec479a78b445b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8fced4244c3f623f01ec479a78b445b");
            return;
        }
    }

    public SimpleTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73f984b4e8ee564f6bcc82d70c071fac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73f984b4e8ee564f6bcc82d70c071fac");
            return;
        }
    }

    /**
     * When either guard fires, the inflation below is skipped and nameView, underlineView and
     * namePaint stay null; the second guard uses the same key as initView.
     */
    public SimpleTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "324b52faab7d4d268fa817a0df14da50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "324b52faab7d4d268fa817a0df14da50");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "d659606e2fa5795b2f7c9cc6ca81c6d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "d659606e2fa5795b2f7c9cc6ca81c6d3");
            return;
        }
        // Passing this as root attaches the inflated views directly under this RelativeLayout,
        // which is what lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.paybase__tab_item, this);
        this.nameView = (TextView) findViewById(R.id.tab_item_name);
        this.underlineView = (ImageView) findViewById(R.id.tab_item_underline);
        this.namePaint = this.nameView.getPaint();
    }

    /**
     * Same inflation and lookups as the three-argument constructor, behind the same key.
     */
    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d659606e2fa5795b2f7c9cc6ca81c6d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d659606e2fa5795b2f7c9cc6ca81c6d3");
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.paybase__tab_item, this);
        this.nameView = (TextView) findViewById(R.id.tab_item_name);
        this.underlineView = (ImageView) findViewById(R.id.tab_item_underline);
        this.namePaint = this.nameView.getPaint();
    }

    /**
     * TabRecycleView.onDraw calls this on every draw pass, so each branch sets bold, color and
     * underline visibility in full, and the result never depends on the previous state.
     */
    @Override // com.meituan.android.paybase.widgets.tabView.SelectableTab
    public final void updateSelectedState(boolean isSelected) {
        // The boolean travels in the guard's argument array as Byte 1 or 0.
        Object[] objArr = {Byte.valueOf(isSelected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f22156bfabcc7da55e5936b155f70a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f22156bfabcc7da55e5936b155f70a7");
            return;
        }
        if (isSelected) {
            this.namePaint.setFakeBoldText(true);
            this.nameView.setTextColor(getResources().getColor(R.color.paybase__base_green));
            this.underlineView.setVisibility(View.VISIBLE);
            return;
        }
        this.namePaint.setFakeBoldText(false);
        this.underlineView.setVisibility(View.GONE);
        this.nameView.setTextColor(getResources().getColor(R.color.paybase__text_color_3));
    }
}
