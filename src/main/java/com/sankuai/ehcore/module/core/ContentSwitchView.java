/*
 * Wraps a content view in a FrameLayout together with a full-size ImageView that holds a bitmap
 * snapshot of that content, so that a page switch can be shown as a slide. A caller first calls
 * scrollBy, which copies the content into the snapshot, shows the snapshot and hides the live
 * content. It then calls scrollWithAnimation, which reveals the content through the enter or exit
 * animation, or at once. scrollOffset keeps the running sum of scrollBy offsets, and canScrollBy
 * rejects any step that would take it below zero. When the view leaves its window, it releases the
 * EH module of its Activity.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EHCoreManager;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.debug.DebugConfig;
import com.sankuai.ehcore.debug.DebugLogDialog;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.AnimationLoader;

/**
 * EH内容切换容器视图
 *
 * <p>职责:
 * <ul>
 *   <li>管理内容视图和快照视图的切换</li>
 *   <li>处理切换动画效果</li>
 *   <li>提供调试功能</li>
 * </ul>
 */
public final class ContentSwitchView extends FrameLayout {

    /**
     * Shared by all instances and passed to PatchProxy.isSupport at the top of most methods; when
     * that returns true, the call goes to PatchProxy.accessDispatch and the rest of the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    public View contentView;
    ImageView snapshotView;
    private Activity activity;
    /**
     * Running sum of every offset passed to scrollBy. For example, starting at 0, scrollBy(1) then
     * scrollBy(-1) returns it to 0, and canScrollBy then rejects a further -1.
     */
    public int scrollOffset;
    /**
     * Built once in setupViews; its listener shows the content when the animation starts and hides
     * the snapshot when it ends.
     */
    public Animation enterAnimation;
    public Animation exitAnimation;

    /**
     * 创建内容切换视图
     *
     * @param act 关联的Activity
     * @param view 内容视图
     */
    public ContentSwitchView(Activity act, View view) {
        super(act);
        if (PatchProxy.isSupport(new Object[]{act, view}, this, changeRedirect, false, "c2e38c19bb23d8ab6775462d60ccc636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{act, view}, this, changeRedirect, false, "c2e38c19bb23d8ab6775462d60ccc636");
            return;
        }

        scrollOffset = 0;
        this.activity = act;
        this.contentView = view;

        setBackgroundColor(Color.WHITE);
        // Gives the container a fixed resource id so it can be found with findViewById.
        setId(R.id.eh_layout);

        // setupViews reads contentView and activity, so both fields must be set before it runs.
        setupViews();
    }

    /**
     * 获取快照视图
     */
    public static ImageView getSnapshotView(ContentSwitchView instance) {
        // Static accessor that the anonymous animation listeners use to reach the snapshot view.
        return instance.snapshotView;
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "2eff58594054f41dc9afb42c65c50f05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "2eff58594054f41dc9afb42c65c50f05");
            return;
        }

        // 创建快照视图用于动画
        snapshotView = new ImageView(getContext());
        // The snapshot fills the whole frame and stays hidden until scrollBy gives it an image.
        LayoutParams millstoneParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        snapshotView.setLayoutParams(millstoneParams);
        snapshotView.setVisibility(View.INVISIBLE);
        // Because the snapshot is added before the content, it draws beneath the content by
        // default; the exit path uses bringToFront to reverse that order.
        addView(snapshotView);

        // 添加内容视图
        addView(contentView);

        // 添加调试按钮
        addDebugOverlay();

        // 创建动画
        enterAnimation = AnimationLoader.loadAnimation(activity, R.anim.in_from_right, new AnimationLoader.AnimationListener() {
            // Patch hook for this listener, checked in the same way as the outer class's field.
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeRedirect, false, "db4854d6a8551714f74214c8f9056add", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeRedirect, false, "db4854d6a8551714f74214c8f9056add");
                    return;
                }
                // scrollBy hid the content, so it must be made visible as the slide-in starts or
                // the animation would play on an invisible view.
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeRedirect, false, "bf21938235cbbf86b00f72f4ac53c821", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeRedirect, false, "bf21938235cbbf86b00f72f4ac53c821");
                    return;
                }
                // Once the content has slid fully over it, the snapshot is hidden.
                getSnapshotView(ContentSwitchView.this).setVisibility(View.INVISIBLE);
            }
        });

        exitAnimation = AnimationLoader.loadAnimation(activity, R.anim.exit_from_right, new AnimationLoader.AnimationListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeRedirect, false, "fd13b019768a00c162f6fd23f4b95935", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeRedirect, false, "fd13b019768a00c162f6fd23f4b95935");
                    return;
                }
                // The snapshot holds the old image, so it is raised above the content and slides
                // away, uncovering the live content shown beneath it.
                getSnapshotView(ContentSwitchView.this).bringToFront();
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeRedirect, false, "fadd47273d85cad22b600852e05a926a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeRedirect, false, "fadd47273d85cad22b600852e05a926a");
                    return;
                }
                getSnapshotView(ContentSwitchView.this).setVisibility(View.INVISIBLE);
                // Restores the normal order with the content above the snapshot, matching the end
                // state of the no-animation path.
                contentView.bringToFront();
            }
        });
    }

    /**
     * 添加调试叠加层
     */
    private void addDebugOverlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "66641e39710cac091f38c024d469d540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "66641e39710cac091f38c024d469d540");
            return;
        }

        // 仅在调试模式下显示调试按钮
        if (DebugConfig.InstanceHolder.instance.isDebugOpen()) {
            // Because this bar is added after both children, it draws above them. It is pinned to
            // the bottom, and its height of 60 is in pixels.
            TextView debugButton = new TextView(getContext());
            LayoutParams rucolaParams = new LayoutParams(LayoutParams.MATCH_PARENT, 60);
            rucolaParams.gravity = Gravity.BOTTOM;
            debugButton.setGravity(Gravity.CENTER);
            debugButton.setLayoutParams(rucolaParams);
            debugButton.setText("EH 调试窗口");
            debugButton.setBackgroundColor(Color.parseColor("#66ff00ff"));
            // The click handler is built by DebugButtonListener from this instance.
            debugButton.setOnClickListener(DebugButtonListener.create(this));
            addView(debugButton);
        }
    }

    /**
     * 显示调试对话框
     */
    private void handleDebugClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "fe9510283aaf9a607ed110bdbb224bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "fe9510283aaf9a607ed110bdbb224bf7");
            return;
        }
        // Opens the debug log dialog in this view's context.
        DebugLogDialog.show(getContext());
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeRedirect, false, "08823059465c1e43c51421b8b04e94da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeRedirect, false, "08823059465c1e43c51421b8b04e94da");
            return;
        }

        super.onDetachedFromWindow();
        EhDebugLogger.info("------------ContentView Detached---------------");
        // Ties the module's lifetime to this container: once the container leaves the window, the
        // module kept for its Activity is released.
        EHCoreManager.releaseModule(activity);
    }

    /**
     * 按偏移量准备切换：显示内容快照并隐藏内容视图
     *
     * @param offset 偏移量
     */
    public final void scrollBy(int offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeRedirect, false, "5ce89c90d522fc7c4fe8f74a4c2d4d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeRedirect, false, "5ce89c90d522fc7c4fe8f74a4c2d4d18");
            return;
        }

        // The offset is added even when it is zero, and nothing here checks the new total;
        // canScrollBy is the separate test for that.
        scrollOffset += offset;

        // On a forward step, the snapshot stays beneath the content, because the enter animation
        // slides the content in over it.
        if (offset > 0) {
            // 向右滚动（进入）
            snapshotView.setImageBitmap(captureBitmap(contentView));
            snapshotView.setVisibility(View.VISIBLE);
        } else if (offset < 0) {
            // 向左滚动（退出）
            snapshotView.setImageBitmap(captureBitmap(contentView));
            snapshotView.setVisibility(View.VISIBLE);
            // On a backward step, the snapshot must be on top, because the exit animation moves
            // the snapshot itself away.
            snapshotView.bringToFront();
        }

        // In every case, including a zero offset, the live content ends up hidden until
        // scrollWithAnimation shows it again.
        contentView.setVisibility(View.INVISIBLE);
    }

    /**
     * 完成切换（支持动画）
     *
     * @param offset     偏移量
     * @param withAnimation 是否使用动画
     */
    public final void scrollWithAnimation(int offset, boolean withAnimation) {
        // The boolean is passed to PatchProxy as a byte: 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{offset, withAnimation ? (byte) 1 : (byte) 0}, this, changeRedirect, false, "dec1d5d48f3f35f82014b2ac88a115b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset, withAnimation ? (byte) 1 : (byte) 0}, this, changeRedirect, false, "dec1d5d48f3f35f82014b2ac88a115b1");
            return;
        }

        // The sign picks the direction: a positive offset animates the content in, a negative one
        // animates the snapshot out, and zero changes nothing.
        if (offset > 0) {
            // 向右滚动（进入）
            if (withAnimation) {
                contentView.startAnimation(enterAnimation);
            } else {
                // Without animation, the end state of the enter listener is applied directly.
                contentView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
            }
        } else if (offset < 0) {
            // 向左滚动（退出）
            if (withAnimation) {
                snapshotView.startAnimation(exitAnimation);
            } else {
                // Applies the same end state as the exit listener's onAnimationEnd, at once.
                contentView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
                contentView.bringToFront();
            }
        }
    }

    /**
     * 捕获视图截图
     *
     * @param view 要截图的视图
     * @return 捕获的Bitmap
     */
    final Bitmap captureBitmap(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "142e0760db1ca2d1ee1c8c8b93f85791", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "142e0760db1ca2d1ee1c8c8b93f85791");
        }

        // The drawing cache is turned on only for this capture and turned off again afterward.
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache(true);
        // Copying into an immutable RGB_565 bitmap gives a result that does not depend on the
        // cache, which is destroyed on the next line. RGB_565 drops alpha and uses two bytes per
        // pixel.
        Bitmap bmp = cache != null ? cache.copy(Bitmap.Config.RGB_565, false) : null;
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        // This fallback builds a white bitmap of the view's size, at least one pixel each way.
        if (bmp == null) {
            // Bitmap.createBitmap throws for a width or height of zero, which Math.max prevents. A
            // 0x0 view yields a 1x1 white bitmap, and a 0x800 view yields a 1x800 one.
            bmp = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.RGB_565);
            bmp.eraseColor(Color.WHITE);
        }
        return bmp;
    }

    /**
     * 检查是否可以向指定方向滚动
     *
     * @param offset 偏移量（负数表示向左）
     * @return 是否可以滚动
     */
    public final boolean canScrollBy(int offset) {
        // For example, with scrollOffset 0, canScrollBy(-1) computes -1 and returns false, while
        // canScrollBy(1) returns true.
        return (scrollOffset + offset) >= 0;
    }

    /**
     * 显示调试对话框
     */
    public static void showDebugDialog(ContentSwitchView instance, View view) {
        // Static form of the debug click: it shows the same dialog for the given instance and
        // passes that instance to PatchProxy in place of this.
        if (PatchProxy.isSupport(new Object[]{view}, instance, changeRedirect, false, "fe9510283aaf9a607ed110bdbb224bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, instance, changeRedirect, false, "fe9510283aaf9a607ed110bdbb224bf7");
            return;
        }
        com.sankuai.ehcore.debug.DebugLogDialog.show(instance.getContext());
    }

}
