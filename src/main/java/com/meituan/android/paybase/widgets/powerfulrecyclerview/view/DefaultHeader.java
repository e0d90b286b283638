/*
 * Pull-to-refresh header view that inflates a layout holding a CommonSpinLoadingView and a hint
 * TextView, then switches between them as the Header2 callbacks arrive. While pulling, onPull
 * shows the hint and fades it in over the first tenth of the pull. onPullToRefresh and
 * onReleaseToRefresh swap the hint between the pull and release prompts and keep the spinner
 * hidden. onRefreshing shows and starts the spinner and hides the hint, and onRelease only hides
 * the spinner.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.widgets.CommonSpinLoadingView;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.Header2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultHeader extends RelativeLayout implements Header2 {
    /**
     * Patch hook checked at the top of each constructor and callback; when PatchProxy.isSupport
     * returns true, the rest of that body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Shows the pull or release prompt; it is made invisible while refreshing and visible again on
     * the next onPull.
     */
    private TextView hintText;
    /**
     * Hidden in every callback except onRefreshing, which shows it and starts it spinning.
     */
    private CommonSpinLoadingView spinner;

    /**
     * Delegates to the three-argument constructor, so the layout is already inflated before this
     * constructor's own patch check runs.
     */
    public DefaultHeader(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "905fe4e33a1970724b10f3f89ae34ec4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "905fe4e33a1970724b10f3f89ae34ec4");
        }
    }

    /**
     * Also ends in the three-argument constructor, with a default style attribute of 0.
     */
    public DefaultHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0d31d4f1016207359beeaef846fe895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0d31d4f1016207359beeaef846fe895");
        }
    }

    public DefaultHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce5b1c8caf463c637738b4a4e3bdf1a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce5b1c8caf463c637738b4a4e3bdf1a5");
            return;
        }
        // Repeats the body of init() under the same check that init() uses, so a patch registered
        // for init() also replaces the inflation here.
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "69bd40eda1ff805c01caca457ae92e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "69bd40eda1ff805c01caca457ae92e71");
            return;
        }
        // Passing this as the root attaches the inflated views to this header, which is why
        // findViewById on this view finds them. The callbacks dereference both fields without null
        // checks, so the layout must provide both ids.
        inflate(getContext(), R.layout.paybase__pull_to_refresh_default_header, this);
        this.spinner = (CommonSpinLoadingView) findViewById(R.id.refreshing_icon);
        this.hintText = (TextView) findViewById(R.id.text);
    }

    /**
     * Performs the same inflation and lookup as the three-argument constructor.
     */
    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69bd40eda1ff805c01caca457ae92e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69bd40eda1ff805c01caca457ae92e71");
            return;
        }
        inflate(getContext(), R.layout.paybase__pull_to_refresh_default_header, this);
        this.spinner = (CommonSpinLoadingView) findViewById(R.id.refreshing_icon);
        this.hintText = (TextView) findViewById(R.id.text);
    }

    @Override
    public final void onPullToRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2be8895ab89d5458ad748815a54f8472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2be8895ab89d5458ad748815a54f8472");
            return;
        }
        // Only the text changes here; the hint keeps its current visibility and alpha.
        this.spinner.hide();
        this.hintText.setText(getContext().getString(R.string.paybase__pull_to_refresh));
    }

    @Override
    public final void onReleaseToRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "074a63afe1aea2fcab4d39bad856028b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "074a63afe1aea2fcab4d39bad856028b");
            return;
        }
        this.spinner.hide();
        // Same as onPullToRefresh except for the prompt string.
        this.hintText.setText(getContext().getString(R.string.paybase__release_to_refresh));
    }

    @Override
    public final void onRefreshing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b97afa32e4d0599dcc90534d4823ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b97afa32e4d0599dcc90534d4823ff8");
            return;
        }
        // Runs CommonSpinLoadingView's show-and-spin steps behind that class's own patch check;
        // even if that check dispatches, the hint is still hidden below.
        CommonSpinLoadingView loadingView = this.spinner;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = CommonSpinLoadingView.changeRedirect;
        if (PatchProxy.isSupport(objArr2, loadingView, changeQuickRedirect2, false, "dec3722282e745c035f5a666e0f3c88a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, loadingView, changeQuickRedirect2, false, "dec3722282e745c035f5a666e0f3c88a");
        } else {
            // 显示加载图标并开始旋转
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startSpin();
        }
        // INVISIBLE, unlike GONE, keeps the hint's space in the layout while the spinner shows.
        this.hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onRelease(float offset, float percent) {
        Object[] objArr = {Float.valueOf(offset), Float.valueOf(percent)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5e1905e46548ebabdf666478fc64da4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5e1905e46548ebabdf666478fc64da4");
        } else {
            // Only the spinner is affected; the hint keeps whatever visibility it had.
            this.spinner.hide();
        }
    }

    @Override
    public final void onPull(float offset, float percent) {
        Object[] objArr = {Float.valueOf(offset), Float.valueOf(percent)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3da1b41010ab1cb64c8880bbe742b9c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3da1b41010ab1cb64c8880bbe742b9c4");
            return;
        }
        // Makes the hint visible again after onRefreshing hid it.
        this.hintText.setVisibility(View.VISIBLE);
        this.spinner.hide();
        // The hint reaches full opacity at a tenth of the pull: percent 0.05 gives alpha 0.5, and
        // any value at or above 0.1 is clamped to 1.
        float alpha = percent * 10.0f;
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // The alpha is applied to the hint only; the spinner was just hidden and is not faded.
        ViewCompat.setAlpha(this.hintText, alpha);
    }
}
