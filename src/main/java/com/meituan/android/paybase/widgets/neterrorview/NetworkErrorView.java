/*
 * Error panel built from an inflated layout that holds a hint text, an icon and a refresh button.
 * The constructor inflates the layout and caches the three child views. Each setter then writes to
 * one of those views and ignores empty text or a zero id, so the layout's own defaults stay. The
 * refresh listener is kept in a field, and button clicks come to this view's onClick. Every method
 * except setNetworkErrorRefresh first offers its call to the patch redirect.
 */
package com.meituan.android.paybase.widgets.neterrorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网络异常提示 View，可以添加自定义文案、图标
 */
public final class NetworkErrorView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private TextView hintView;
    private Button refreshButton;
    private ImageView iconView;
    /**
     * Stored by setNetworkErrorRefresh; it is null until then, or when null is passed.
     */
    private RefreshListener refreshListener;

    public NetworkErrorView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "b8f4430260f38f0e4dd0f12d195cce82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "b8f4430260f38f0e4dd0f12d195cce82");
            // When the patch takes the call, initView is skipped and the cached child fields stay
            // null; the null checks in the setters then turn them into no-ops.
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "ffc79f8c1d81f71b36c4d2f118053100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "ffc79f8c1d81f71b36c4d2f118053100");
            return;
        }
        // With this view passed as root, the layout's contents are attached to this LinearLayout
        // and the root is returned, so the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.paybase__network_error, this);
        hintView = (TextView) view.findViewById(R.id.network_error_hint);
        iconView = (ImageView) view.findViewById(R.id.network_error_icon);
        refreshButton = (Button) view.findViewById(R.id.click_to_refresh);
        // Registering this view as the button's listener routes its clicks to onClick below.
        refreshButton.setOnClickListener(this);
    }

    /**
     * 监听网络刷新点击事件
     */
    public interface RefreshListener {
        /**
         * Single-method callback type stored by setNetworkErrorRefresh; ErrorViewHelper.show hands
         * its errorListener to it.
         */
        void onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "fbc5e6c95a8b08981cc4760ca98e425e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "fbc5e6c95a8b08981cc4760ca98e425e");
        } else {
            // The id check only matches clicks coming from the refresh button.
            if (v.getId() == R.id.click_to_refresh) {
            }
        }
    }

    /**
     * 设置网络异常提示文案
     *
     * @param hint 文案
     */
    public void setHintText(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeRedirect, false, "e49386b3e0c00d8fdf6b7d3e720c3d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeRedirect, false, "e49386b3e0c00d8fdf6b7d3e720c3d18");
        } else if (hintView == null || TextUtils.isEmpty(hint)) {
            return;
        } else {
            hintView.setText(hint);
        }
    }

    /**
     * 设置“点击刷新”按钮文案
     *
     * @param buttonText 按钮文案
     */
    public void setButtonText(String buttonText) {
        if (PatchProxy.isSupport(new Object[]{buttonText}, this, changeRedirect, false, "cd4481fa32833c7f9e02b6dc3eb378f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonText}, this, changeRedirect, false, "cd4481fa32833c7f9e02b6dc3eb378f0");
        } else if (refreshButton == null || TextUtils.isEmpty(buttonText)) {
            return;
        } else {
            refreshButton.setText(buttonText);
        }
    }

    /**
     * 设置图标
     *
     * @param resId 图标 Resource Id
     */
    public void setIcon(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeRedirect, false, "bfb3e00a0e48a2989882d7266ab4ec35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeRedirect, false, "bfb3e00a0e48a2989882d7266ab4ec35");
        } else if (iconView != null && resId != 0) {
            // Resources.getDrawable throws Resources.NotFoundException if resId names no drawable.
            iconView.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * 设置刷新监听器
     *
     * @param l 监听器
     */
    public void setNetworkErrorRefresh(RefreshListener l) {
        // No patch check or null check is made here, so passing null clears the stored listener.
        refreshListener = l;
    }
}
