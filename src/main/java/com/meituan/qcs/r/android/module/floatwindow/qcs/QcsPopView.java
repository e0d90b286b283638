/*
 * Floating popup content that switches between a normal layout with a status text and an abnormal
 * layout. Construction inflates the normal layout. setNormal rebuilds it and picks a text size
 * from how far the string's width exceeds 58.5 dp; showUnnormal replaces it. statusText is
 * refreshed only when the normal layout is inflated.
 */
package com.meituan.qcs.r.android.module.floatwindow.qcs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.r.android.module.floatwindow.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsPopView extends RelativeLayout implements PopView {
    public static ChangeQuickRedirect redirect;
    public TextView statusText;

    /**
     * Chains through the two-argument constructor to the three-argument one, so the normal layout
     * is already inflated before the patch check below runs.
     */
    public QcsPopView(@NonNull Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "620cb4b25db4a6954bfa7778bf618600", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "620cb4b25db4a6954bfa7778bf618600");
        }
    }

    public QcsPopView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b640f054b66af61d650be6eb1024b1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b640f054b66af61d650be6eb1024b1c");
        }
    }

    public QcsPopView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71cf56cc07aa720b33da15a7451e8710", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71cf56cc07aa720b33da15a7451e8710");
        } else {
            initNormalLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public final void showUnnormal() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c16a07680e26218f5368deaeceb5dc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c16a07680e26218f5368deaeceb5dc5");
            return;
        }
        // Old children are dropped first so the abnormal layout does not stack on the normal one;
        // statusText still points at the detached TextView until setNormal runs.
        removeAllViewsInLayout();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_unnormal, this);
    }

    private void initNormalLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50001d165dee41a8b93dd03e656f3664", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50001d165dee41a8b93dd03e656f3664");
            return;
        }
        // Inflating with this as parent adds the children directly to this view, so existing
        // children must be cleared first, as setNormal does.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_normal, this);
        this.statusText = (TextView) findViewById(R.id.tv_state);
    }

    @Override
    public void setNormal(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa64763d8b255e0cde2a210d96d461f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa64763d8b255e0cde2a210d96d461f4");
            return;
        }
        // Clearing and re-inflating yields a live statusText even after showUnnormal, so the
        // sizing below never works on a detached view.
        removeAllViewsInLayout();
        initNormalLayout();
        // Width is measured with the freshly inflated TextView's paint, at the layout's own text
        // size, before the new size is applied.
        float measureOverflow = measureOverflow(str, 58.5f);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the chosen size is in sp.
        this.statusText.setTextSize(2, textSizeFor(measureOverflow));
        this.statusText.setText(str);
    }

    private float measureOverflow(String str, float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f54aed87adf2db4ba2bdfde7edbbee25", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f54aed87adf2db4ba2bdfde7edbbee25")).floatValue();
        }
        // A positive result means the text is wider than the reference; a 150 px string at density
        // 2.0 gives 150 - 117 = 33.
        return this.statusText.getPaint().measureText(str) - dimenPx(f);
    }

    private int dimenPx(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd83986c005c7ccaf80285345192ae06", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd83986c005c7ccaf80285345192ae06")).intValue();
        } else if (getResources() == null) {
            return 0;
        } else {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, converting 58.5 dp to pixels; the int cast
            // truncates, so at density 3.0 the 175.5 px result becomes 175.
            return (int) TypedValue.applyDimension(1, 58.5f, getResources().getDisplayMetrics());
        }
    }

    private int textSizeFor(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08da213c2e2d84b7658cc439bd7d4f3b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08da213c2e2d84b7658cc439bd7d4f3b")).intValue();
        } else if (f < 0.0f) {
            return 18;
        } else if (f >= 0.0f && f < 20.0f) {
            return 16;
        } else if (f >= 20.0f && f < 40.0f) {
            return 14;
        } else {
            return 12;
        }
    }
}
