/*
 * Shows or hides a full-size NetworkErrorView inside a given container by switching the visibility
 * of the container's direct children. show adds the error view once, marked with a fixed id, and
 * then makes it the only visible child. hide makes every other child visible again and sets the
 * error view to GONE. Because show looks the view up by id first, a later show reuses the existing
 * view and does not apply its new hint, button text, icon or listener.
 */
package com.meituan.android.paybase.widgets.neterrorview;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 错误页管理类，用于显示或隐藏网络异常提示页面
 */
public final class ErrorViewHelper {
    /**
     * Patch redirect that each method checks first; when PatchProxy reports support, the call goes
     * to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * 显示异常提示信息
     *
     * @param container       容器 （一般为根布局）
     * @param errorListener   刷新监听
     * @param errorHint       异常提示文案
     * @param buttonText      按钮文案
     * @param iconResourceId  提示图标 Id，若为 0，则使用默认
     */
    public static void show(ViewGroup container, NetworkErrorView.RefreshListener errorListener, String errorHint,
                            String buttonText, int iconResourceId) {
        if (PatchProxy.isSupport(new Object[]{container, errorListener, errorHint, buttonText, iconResourceId}, null, changeRedirect, true, "bc52974724ea5ce62a55dfad578345b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container, errorListener, errorHint, buttonText, iconResourceId}, null, changeRedirect, true, "bc52974724ea5ce62a55dfad578345b7");
            return;
        }
        if (container != null) {
            // findViewById searches the whole subtree, so a view with this id at any depth stops a
            // new one being added, while setErrorViewVisible only walks direct children.
            if (container.findViewById(R.id.paybase__error_view) == null) {
                NetworkErrorView networkErrorView = new NetworkErrorView(container.getContext());
                networkErrorView.setHintText(errorHint);
                networkErrorView.setButtonText(buttonText);
                networkErrorView.setIcon(iconResourceId);
                networkErrorView.setNetworkErrorRefresh(errorListener);
                networkErrorView.setId(R.id.paybase__error_view);
                // MATCH_PARENT in both directions lets the error view fill the container while its
                // siblings are GONE.
                container.addView(networkErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // This runs on every show, not only on first creation, so show after hide makes the
            // existing error view visible again.
            setErrorViewVisible(container, true);
        }
    }

    /**
     * 设置异常提示不可见
     */
    public static void hide(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, null, changeRedirect, true, "a5a23ec15bf254ccefff0ef3fd54b704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, null, changeRedirect, true, "a5a23ec15bf254ccefff0ef3fd54b704");
        } else {
            // A null container is handled inside setErrorViewVisible, so hide(null) does nothing.
            setErrorViewVisible(container, false);
        }
    }

    /**
     * 设置异常提示是否可见
     */
    private static void setErrorViewVisible(ViewGroup container, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{container, visible ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "e6e8343d671ff5ad3941533010eb41fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container, visible ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "e6e8343d671ff5ad3941533010eb41fd");
            return;
        }
        if (container != null) {
            // Each direct child is set from its id alone, so each child ends up VISIBLE on hide,
            // even one that was INVISIBLE or GONE before. For example, with a content child and
            // the error view, visible=true gives content GONE and error view VISIBLE, and
            // visible=false gives the reverse.
            for (int i = 0, count = container.getChildCount(); i < count; i++) {
                View child = container.getChildAt(i);
                if (child.getId() == R.id.paybase__error_view) {
                    child.setVisibility(visible ? View.VISIBLE : View.GONE);
                } else {
                    child.setVisibility(visible ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
}
