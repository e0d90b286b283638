/*
 * Makes an activity's status bar show a chosen color on Android 4.4 (KitKat) and later, and does
 * nothing on older versions. setTranslucentStatusBar lets the window draw under a see-through
 * status bar. It then gives each direct ViewGroup child of the content view fitsSystemWindows so
 * that child's content starts below the bar. Finally it puts a colored placeholder View of
 * status-bar height into the content view. setStatusBarColor2 makes the color opaque; on Lollipop
 * and later it sets the color on the window, and on KitKat it uses the placeholder route. Every
 * method first asks PatchProxy, using the shared static quickRedirect, whether to hand the call
 * off.
 */
package com.sankuai.xm.imui.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.R;

/**
 * android 4.4及以上版本实现沉浸式状态栏
 */
public final class StatusBarHelper {
    /**
     * Shared by every method in this class; each copies it to a local and passes it to
     * PatchProxy.isSupport before doing its own work.
     */
    public static ChangeQuickRedirect quickRedirect;
    @IdRes
    private static final int statusBarViewId = R.id.status_bar_util_translucent_view;

    //<editor-fold desc="外部接口">

    /**
     * 设置沉浸式状态栏,完全透明，用户看到的是Acitivity布局的真实背景颜色，StatusBar的固定背景色由color决定
     * @param activity 实现沉浸式状态栏的窗体
     * @param color    4.4以及以后版本指定StatusBar的背景色
     */
    public static void setTranslucentStatusBar(final Activity activity, @ColorInt int color) {
        Object[] args = {activity, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy supports a dispatch for this method, the call goes there with the same
        // arguments and the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "30d51319684ce5dd78c336e6b5770a8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "30d51319684ce5dd78c336e6b5770a8d");
            return;
        }
        // Below KitKat no step is applied, so the status bar keeps its system look.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // set transparent status bar
        setTransparentStatusBar(activity);
        // FitsSystemWindow - layout padding issue
        fitChildrenToSystemWindows(activity);
        // add status bar view to content
        addStatusBarView(activity, color);
    }

    /**
     * 设置不透明的状态栏背景色
     * @param activity 状态栏所在的窗体
     * @param color    状态栏的颜色，透明度会被忽略
     */
    public static void setStatusBarColor2(final Activity activity, @ColorInt int color) {
        Object[] args = {activity, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "5261355b90d186abfca73110375121ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "5261355b90d186abfca73110375121ea");
            return;
        }
        // On Lollipop and later the window can color the bar itself:
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets it paint the bar, and FLAG_TRANSLUCENT_STATUS is
        // cleared because the window's status bar color is not used while that flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(toOpaqueColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no window status bar color, so the opaque color goes through the
            // placeholder path instead.
            setTranslucentStatusBar(activity, toOpaqueColor(color));
        }
    }

    /**
     * 设置透明状态栏
     * @param activity 沉浸式状态栏窗体
     */
    private static void setTransparentStatusBar(final Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9adc2fef11831ae313a55e3aaf258f00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9adc2fef11831ae313a55e3aaf258f00");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent bar plus LAYOUT_FULLSCREEN lets the layout extend under the status
            // bar, and LAYOUT_STABLE keeps the reported insets the same when the system bars show
            // or hide.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the translucent flag makes the bar see-through and lets the layout reach
            // under it.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    //</editor-fold>

    //<editor-fold desc="内部方法">

    /**
     * 使特定布局子View使用FitsSystemWindows
     * @param activity 响应状态栏窗体
     */
    private static void fitChildrenToSystemWindows(final Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "90852a5ea86933b70d4e8a5abb6322aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "90852a5ea86933b70d4e8a5abb6322aa");
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Only direct children are changed; deeper views and non-ViewGroup children, such as the
        // placeholder View, are left alone. With fitsSystemWindows each child gets padding for the
        // status bar, and clipToPadding keeps its drawing inside that padding.
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        int count = mContentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = mContentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 为窗体添加StatusBarView占位
     * @param activity 实现沉浸式状态栏的窗体
     * @param color    状态栏的颜色
     */
    private static void addStatusBarView(final Activity activity, @ColorInt int color) {
        Object[] args = {activity, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9da2c94bbdca438b9a35365d7468fc44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9da2c94bbdca438b9a35365d7468fc44");
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Looking up by id makes repeated calls update a single placeholder. An existing one is
        // shown again if it is GONE and is recolored, so nothing is stacked.
        View statusBarView = mContentView.findViewById(statusBarViewId);
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(color);
            return;
        }

        // addView appends, so a new placeholder becomes the last child of the content view.
        mContentView.addView(createStatusBarView(activity, color));
    }

    /**
     * 创建状态栏占位条
     * @param activity 实现沉浸式状态栏的窗体
     * @param color    状态栏的颜色
     * @return 状态栏View
     */
    private static View createStatusBarView(final Activity activity, @ColorInt int color) {
        Object[] args = {activity, Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "3d7fd7c97b0c6e7cb9167867ae4fde9b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "3d7fd7c97b0c6e7cb9167867ae4fde9b");
        }
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(color);
        // The id lets addStatusBarView find this view on later calls.
        view.setId(statusBarViewId);

        return view;
    }




    // </editor-fold desc="内部方法">
    //<editor-fold desc="其它辅助方法">

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(final Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c4c2166625d603d04f29ae0358993095", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c4c2166625d603d04f29ae0358993095")).intValue();
        }
        int statusBarHeight;
        // Reads the framework's own status_bar_height dimension by name and converts it to whole
        // pixels for the current screen.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        return statusBarHeight;
    }

    /**
     * 通过设置透明度在颜色值前加上FF保证其不能透明
     * @param color 颜色值
     * @return StatusBar的背景色
     */
    private static int toOpaqueColor(int color) {
        Object[] args = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dffecb955187c0d67e2ef408f4a0be3a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dffecb955187c0d67e2ef408f4a0be3a")).intValue();
        }
        // Replaces the input's alpha byte with 0xFF and keeps red, green and blue. For example,
        // 0x80336699 becomes 0xFF336699, and fully transparent 0x00000000 becomes opaque black
        // 0xFF000000.
        return (0xff << 24) |
                (Color.red(color) << 16) |
                (Color.green(color) << 8) |
                Color.blue(color);
    }



    // </editor-fold desc="其它辅助方法">

}
