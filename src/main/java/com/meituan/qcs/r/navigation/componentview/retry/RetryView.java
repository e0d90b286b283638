/*
 * Builds a retry panel from a layout and switches it between a failure state (fail icon, error
 * text, visible divider and button, plus a toast) and a success state (success icon, success text,
 * divider and button gone) that posts a task to run 3000 ms later. Call inflate first: it stores
 * rootView and binds the child views, and show, hide and reset do nothing until then. Button
 * clicks reach dispatchClick, which forwards them to whatever listener setOnClickListener stored.
 * Every method except setOnClickListener first asks PatchProxy; when it reports support, the call
 * goes to accessDispatch and the body is skipped.
 */
package com.meituan.qcs.r.navigation.componentview.retry;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RetryView implements PanelView {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "a";
    /**
     * Null until setOnClickListener is called; dispatchClick drops clicks while it is null.
     */
    View.OnClickListener clickListener;
    private ImageView iconView;
    private View rootView;
    private TextView descView;
    private View dividerView;
    private TextView buttonView;

    @Override // com.meituan.qcs.r.navigation.componentview.view.PanelView
    @NonNull
    public final View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports support, the view it returns is used and no layout is inflated
        // here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bea6447723ab2968331dc23b5f55a1fc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bea6447723ab2968331dc23b5f55a1fc");
        }
        // attachToRoot is false, so the caller adds the returned view itself; keeping it in
        // rootView is what the other methods test for.
        this.rootView = inflater.inflate(R.layout.navi_retry, container, false);
        bindViews();
        return this.rootView;
    }

    private void bindViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cd11c0dfc9e3c82d0f4785a0c06d1e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cd11c0dfc9e3c82d0f4785a0c06d1e2");
            return;
        }
        this.iconView = (ImageView) this.rootView.findViewById(R.id.navi_retry_icon);
        this.descView = (TextView) this.rootView.findViewById(R.id.navi_retry_desc);
        this.dividerView = this.rootView.findViewById(R.id.navi_retry_divider);
        this.buttonView = (TextView) this.rootView.findViewById(R.id.navi_retry_button);
        // The button's listener is built from this instance rather than from clickListener, so it
        // can be wired here before any listener has been set.
        this.buttonView.setOnClickListener(RetryClickListener.create(this));
    }

    public final void dispatchClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebf19d3d5f0d24e8a4c5f810003ec182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebf19d3d5f0d24e8a4c5f810003ec182");
        } else if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    @Override // com.meituan.qcs.r.navigation.componentview.view.PanelView
    public final void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override // com.meituan.qcs.r.navigation.componentview.view.PanelView
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e775b7bc9fda5e03115779ea8c9efa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e775b7bc9fda5e03115779ea8c9efa3");
            return;
        }
        View view = this.rootView;
        // Only the root is hidden; the icon, text and button keep whatever show or hide last set.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override // com.meituan.qcs.r.navigation.componentview.view.PanelView
    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7eadb96c4d75fdaaaec2eef1116c0610", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7eadb96c4d75fdaaaec2eef1116c0610");
            return;
        }
        View view = this.rootView;
        if (view != null) {
            // The child views are not null-checked because bindViews always runs right after
            // rootView is assigned in inflate.
            this.iconView.setImageResource(R.drawable.navi_ic_fail);
            this.descView.setText(R.string.navigation_search_route_error);
            // Divider and button must be made visible again because hide sets both to GONE.
            this.dividerView.setVisibility(View.VISIBLE);
            this.buttonView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            // If the context is not an Activity, the cast throws ClassCastException; the catch
            // logs it so the panel stays visible without the toast.
            try {
                if (this.rootView.getContext() != null) {
                    ToastUtils2.showEmphasis((Activity) this.rootView.getContext(), this.rootView.getContext().getString(R.string.navigation_searching_error));
                }
            } catch (Exception e) {
                Logger.debug(TAG, "showRetryView" + e.toString());
            }
        }
    }

    @Override // com.meituan.qcs.r.navigation.componentview.view.PanelView
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9a9e84299909bda1507512f63bef3eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9a9e84299909bda1507512f63bef3eb");
            return;
        }
        // Acts only when the root exists and is VISIBLE (0), so calling hide on a panel that was
        // never shown, or was reset, changes nothing.
        View view = this.rootView;
        // Shows the success state briefly, then resets after a delay
        if (view != null && view.getVisibility() == 0) {
            this.iconView.setImageResource(R.drawable.navi_ic_success);
            this.descView.setText(R.string.navigation_search_route_success);
            this.dividerView.setVisibility(View.GONE);
            this.buttonView.setVisibility(View.GONE);
            this.rootView.setVisibility(View.VISIBLE);
            // The root stays VISIBLE after this, so a second hide within the 3000 ms passes the
            // check again and posts another task.
            this.rootView.postDelayed(RetryHideTask.create(this), 3000L);
        }
    }
}
