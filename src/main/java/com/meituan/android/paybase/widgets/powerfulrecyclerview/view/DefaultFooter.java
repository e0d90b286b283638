/*
 * Provides a load-more footer that inflates a layout into itself and starts a spinning indicator
 * when onLoading is called, which FooterManager does on attach and again when a request fires. The
 * three-argument constructor does all the setup. The other two delegate to it, so the layout is
 * already inflated before their own dispatch checks run.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.widgets.CommonSpinLoadingView;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.Footer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultFooter extends FrameLayout implements Footer {
    public static ChangeQuickRedirect changeRedirect;
    private CommonSpinLoadingView spinner;

    /**
     * Constructor for creating the footer in code; it passes a null attribute set down the chain.
     */
    public DefaultFooter(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99b2f20667e2943d3bc93aba1c53b0c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99b2f20667e2943d3bc93aba1c53b0c7");
        }
    }

    /**
     * Constructor used when inflating from XML; it passes a default style attribute of 0 on.
     */
    public DefaultFooter(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85a81520e915657eb7c97abc695dc828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85a81520e915657eb7c97abc695dc828");
        }
    }

    /**
     * The only constructor that inflates the layout and looks up the spinner.
     */
    public DefaultFooter(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37bb7830a99261ccfa816fb048683936", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37bb7830a99261ccfa816fb048683936");
            return;
        }
        // A second dispatch check covers just the inflation steps. If it takes over, spinner is
        // not assigned in this constructor.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7176cbe85fd4daae1bedc27b819e76a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7176cbe85fd4daae1bedc27b819e76a4");
            return;
        }
        // Passing this as the root attaches the inflated children to this FrameLayout, so
        // findViewById below searches them.
        inflate(getContext(), R.layout.paybase__pull_to_refresh_default_footer, this);
        // onLoading dereferences spinner without a null check, so the layout must contain this id.
        this.spinner = (CommonSpinLoadingView) findViewById(R.id.refreshing_icon);
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7176cbe85fd4daae1bedc27b819e76a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7176cbe85fd4daae1bedc27b819e76a4");
            return;
        }
        inflate(getContext(), R.layout.paybase__pull_to_refresh_default_footer, this);
        this.spinner = (CommonSpinLoadingView) findViewById(R.id.refreshing_icon);
    }

    /**
     * Starts the spinner on every call, including the call made as soon as the footer is attached.
     */
    @Override
    public final void onLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf5dea35a848ae317cc1c5065bc24b1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf5dea35a848ae317cc1c5065bc24b1c");
        } else {
            this.spinner.startSpin();
        }
    }

    @Override
    public final void onLoadComplete() {
    }
}
