/*
 * Builds a loading placeholder ("skeleton screen"), attaches it to a parent ViewGroup, and later
 * removes it. The Builder collects the parent, a few switches and a JSON payload; setData wraps
 * the payload in a SkeletonConfig. build() then picks a content view by the config's getType2()
 * value: 1 gives a ShimmerView that ShimmerRefreshListener fills once parsing finishes, and 2
 * gives a positioned ImageView. It then constructs the screen and calls show() at once. show()
 * puts that content into the inflated skeleton layout and adds the layout to the parent; fadeOut()
 * or dismiss() removes it later. Many methods first ask PatchProxy whether a redirect is
 * registered; if so, the call is handed there and the local body is skipped.
 */
package com.sankuai.ehcore.skeleton.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;
import com.sankuai.ehcore.skeleton.util.SkeletonConfig;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.DisplayUtils;
import com.sankuai.ehcore.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 骨架屏适配
*/
public final class SkeletonScreen {
    /**
     * Redirect handle passed to the PatchProxy checks in this class's own methods; the anonymous
     * listener, ShimmerRefreshListener and Builder each declare their own.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "com.sankuai.ehcore.skeleton.view.c";

    /**
     * Parent that show() adds skeletonLayout to and that fadeOut() and dismiss() remove it from;
     * its Context is also used for inflation and dp conversion.
     */
    private ViewGroup parentView;

    /**
     * FrameLayout with id content_skeleton inside skeletonLayout; show() adds the view from
     * createSkeletonView here, and fadeOut() clears it.
     */
    private FrameLayout contentFrame;
    /**
     * Root of layout_skeleton, inflated in the constructor but not attached, so it only appears in
     * the parent once show() runs.
     */
    private ViewGroup skeletonLayout;
    /**
     * Set by Builder.initContent: a ShimmerView for type 1, an ImageView for type 2; for any other
     * type it is whatever setContentView supplied, or null.
     */
    private View contentView;

    /**
     * Forwarded to EHShimmerLayout.setShimmering; only the type 1 path reads it.
     */
    private boolean shimmerEnabled;
    /**
     * Only read for type 1; type 2 always hides the title view, whatever this flag says.
     */
    private boolean hideTitle;

    public SkeletonConfig skeletonData;
    /**
     * Fade duration in milliseconds (Builder default 300); fadeOut() treats a negative value as 0.
     */
    private int fadeOutDuration;
    /**
     * Shimmer cycle length in milliseconds: 1800 by default, or the "d" value of a type 1 "anim"
     * block.
     */
    private int shimmerDuration;
    /**
     * Height in dp of the title_space view. It stays 0 unless setTitleSpaceHeight was called,
     * because the Builder never assigns a default.
     */
    private int titleSpaceHeight;

    /**
     * Static accessor that lets code outside this class read the frame that show() fills.
     */
    public static FrameLayout getContentFrame(SkeletonScreen skeletonScreen) {
        return skeletonScreen.contentFrame;
    }

    public static ViewGroup getSkeletonLayout(SkeletonScreen skeletonScreen) {
        return skeletonScreen.skeletonLayout;
    }

    public static ViewGroup getParentView(SkeletonScreen skeletonScreen) {
        return skeletonScreen.parentView;
    }

    /**
     * Only called from Builder.build(), after initContent, so contentView and shimmerDuration
     * already hold their final values. parentView must be non-null, because inflation reads its
     * Context.
     */
    private SkeletonScreen(Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e71b89ca633562b2b3fc4b517f438ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e71b89ca633562b2b3fc4b517f438ae5");
            return;
        }
        this.parentView = builder.parentView;
        this.contentView = builder.contentView;
        // The parent is passed so the root gets layout params suited to it, while
        // attachToRoot=false defers adding it until show().
        this.skeletonLayout = (ViewGroup) LayoutInflater.from(this.parentView.getContext()).inflate(R.layout.layout_skeleton, this.parentView, false);
        this.contentFrame = (FrameLayout) this.skeletonLayout.findViewById(R.id.content_skeleton);
        this.shimmerEnabled = builder.shimmerEnabled;
        this.hideTitle = builder.hideTitle;

        this.skeletonData = builder.skeletonData;
        this.fadeOutDuration = builder.fadeOutDuration;
        this.shimmerDuration = builder.shimmerDuration;
        this.titleSpaceHeight = builder.titleSpaceHeight;
    }

    /**
     * Inflates an EHShimmerLayout sized for contentFrame. If contentView is a ShimmerView, it is
     * configured and added as the wrapper's only child. For any other view, the wrapper is
     * returned empty.
     */
    private EHShimmerLayout createShimmerLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e804ad9e39c60ef13318246002882e5", 4611686018427387904L)) {
            return (EHShimmerLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e804ad9e39c60ef13318246002882e5");
        }
        EHShimmerLayout shimmerLayout = (EHShimmerLayout) LayoutInflater.from(this.parentView.getContext()).inflate(R.layout.layout_shimmer, this.contentFrame, false);
        View view = this.contentView;
        if (view instanceof ShimmerView) {
            ShimmerView cloned = (ShimmerView) view;
            Object[] objArr2 = {shimmerLayout};
            ChangeQuickRedirect changeQuickRedirect2 = ShimmerLayoutInvalidator.changeRedirect;
            // Links the ShimmerView back to its wrapper, so that a redraw triggered by parsed data
            // also reaches the shimmer layout. PatchProxy decides whether the listener comes from
            // a redirect or from a new ShimmerLayoutInvalidator.
            cloned.setOnInvalidateListener(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "d30865905afb9b840779b58da3f3a8a8", 4611686018427387904L) ? (ShimmerView.InvalidateListener) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "d30865905afb9b840779b58da3f3a8a8") : new ShimmerLayoutInvalidator(shimmerLayout));

            // The wrapper takes the ShimmerView's layout params when it has some; a freshly built
            // ShimmerView usually has none, and then the params inflated from layout_shimmer stay
            // in place.
            ViewGroup.LayoutParams lp = cloned.getLayoutParams();
            if (null != lp) {
                shimmerLayout.setLayoutParams(lp);
            }

            shimmerLayout.setShimmering(this.shimmerEnabled);
            shimmerLayout.setShimmerDuration(this.shimmerDuration);
            shimmerLayout.setBackgroundColor(this.skeletonData.getBackgroundColor());
            // A view can have only one parent, so a second call with the same ShimmerView would
            // throw here; show() catches that throw.
            shimmerLayout.addView(cloned);
        }
        return shimmerLayout;
    }

    /**
     * Passes through three PatchProxy checks in turn, for this class, the layout and its drawable.
     * Any of them may take over the call and stop it early; otherwise the drawable's animator is
     * started.
     */
    private static void startShimmerAnimation(EHShimmerLayout eHShimmerLayout) {
        Object[] objArr = {eHShimmerLayout};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6ba46c2ae62625b649f82979d4a16f0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6ba46c2ae62625b649f82979d4a16f0e");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = EHShimmerLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, eHShimmerLayout, changeQuickRedirect2, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, eHShimmerLayout, changeQuickRedirect2, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9");
            return;
        }
        EHShimmerLayout.ShimmerDrawable shimmerDrawable = eHShimmerLayout.shimmerDrawable;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = EHShimmerLayout.ShimmerDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, shimmerDrawable, changeQuickRedirect3, false, "7cf421d4a3a8854d14e23d5167dd09bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, shimmerDrawable, changeQuickRedirect3, false, "7cf421d4a3a8854d14e23d5167dd09bc");
            return;
        }
        // The animator is started only if it exists, is not already running, and the drawable has
        // a callback. A drawable with no callback is not attached to a view, so its frames would
        // have nowhere to be drawn.
        if (shimmerDrawable.animator != null && !shimmerDrawable.isAnimating() && shimmerDrawable.getCallback() != null) {
            shimmerDrawable.animator.start();
        }
    }

    /**
     * Chooses the child for contentFrame by type. Type 1 adjusts the title area and returns a
     * shimmer wrapper. Type 2 loads into the ImageView and returns contentView. Any other type
     * returns null, which makes addView in show() throw, so the skeleton is never attached.
     */
    private View createSkeletonView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d11ed5d43178e62a3a56a100f4f462c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d11ed5d43178e62a3a56a100f4f462c");
        }
        if (1 == this.skeletonData.getType2()) {
            // With hideTitle the title_skeleton view is removed from layout (GONE), so the content
            // moves up.
            if (hideTitle) {
                this.skeletonLayout.findViewById(R.id.title_skeleton).setVisibility(View.GONE);
            } else {
                // Otherwise title_space is resized to titleSpaceHeight dp converted to pixels;
                // with the default 0 it takes no height.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.skeletonLayout.findViewById(R.id.title_space).getLayoutParams();
                lp.height = DisplayUtils.dpToPx(this.parentView.getContext(), titleSpaceHeight);
                this.skeletonLayout.findViewById(R.id.title_space).setLayoutParams(lp);
            }
            return createShimmerLayout();
        } else if (2 == this.skeletonData.getType2()) {
            // The loading and styling run only when initContent produced an ImageView; otherwise
            // contentView is returned as it is.
            if (contentView instanceof ImageView) {
                com.meituan.android.payimage.mtpicasso.c_2 loader = new com.meituan.android.payimage.mtpicasso.c_2(this.parentView.getContext());
                loader.a(this.skeletonData.getDataString()).into((ImageView) this.contentView);
                // The image variant always drops the title and paints the frame behind the image
                // with the config's background color.
                this.skeletonLayout.findViewById(R.id.title_skeleton).setVisibility(View.GONE);
                this.contentFrame.setBackgroundColor(this.skeletonData.getBackgroundColor());
            }
            return contentView;
        } else {
            return null;
        }
    }

    /**
     * Returns the same getType2() value that initContent and createSkeletonView branch on: 1 for
     * shimmer, 2 for image, anything else for none.
     */
    public final int getSkeletonType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e51ada8ef706e56177a5be1edfcd5b56", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e51ada8ef706e56177a5be1edfcd5b56")).intValue();
        }
        return skeletonData.getType2();
    }

    public final SkeletonConfig getSkeletonData() {
        return skeletonData;
    }

    /**
     * Fills contentFrame first and only then attaches skeletonLayout, so the skeleton appears
     * complete. Any Throwable is discarded; if the first addView throws, the parent is left
     * untouched and the caller still gets the instance from build().
     */
    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "913688fb7b06dd31a96ae862c714e372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "913688fb7b06dd31a96ae862c714e372");
            return;
        }
        try {
            contentFrame.addView(createSkeletonView());
            this.parentView.addView(this.skeletonLayout);
        } catch (Throwable e) {
        }
    }

    /**
     * Animates skeletonLayout's alpha from 1 to 0 at a linear rate. Both views stay attached
     * during the fade and are removed only when the animation ends. Example: fadeOutDuration of
     * -50 becomes 0, so the removal happens as soon as the animation ends.
     */
    public final void fadeOut() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aef23e4f6b55b83563036430c4428022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aef23e4f6b55b83563036430c4428022");
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        LinearInterpolator interpolator = new LinearInterpolator();
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setDuration(this.fadeOutDuration < 0 ? 0 : this.fadeOutDuration);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAnimationEnd(Animation animation) {
                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da100a40f55179eeffed8935d7f1df2d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da100a40f55179eeffed8935d7f1df2d");
                    return;
                }
                // Empties contentFrame first, so the shimmer or image child is detached as well as
                // the root.
                contentFrame.removeAllViews();
                parentView.removeView(skeletonLayout);
                EhDebugLogger.info("删除骨架屏视图");
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        // The animation is set on skeletonLayout itself, so all of its children fade together.
        this.skeletonLayout.startAnimation(alphaAnimation);
    }

    /**
     * Removes the skeleton at once without animating. Unlike fadeOut(), it leaves contentFrame's
     * children in place.
     */
    public final void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1565e75c6c6cb73318e5fb7636b7ccea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1565e75c6c6cb73318e5fb7636b7ccea");
        } else {
            this.parentView.removeView(skeletonLayout);
        }
    }

    /**
     * Public form of startShimmerAnimation with the same steps and guards, for callers outside
     * this class.
     */
    public static void startShimmer(EHShimmerLayout eHShimmerLayout) {
        Object[] objArr = {eHShimmerLayout};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6ba46c2ae62625b649f82979d4a16f0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6ba46c2ae62625b649f82979d4a16f0e");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = EHShimmerLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, eHShimmerLayout, changeQuickRedirect2, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, eHShimmerLayout, changeQuickRedirect2, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9");
            return;
        }
        EHShimmerLayout.ShimmerDrawable shimmerDrawable = eHShimmerLayout.shimmerDrawable;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = EHShimmerLayout.ShimmerDrawable.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, shimmerDrawable, changeQuickRedirect3, false, "7cf421d4a3a8854d14e23d5167dd09bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, shimmerDrawable, changeQuickRedirect3, false, "7cf421d4a3a8854d14e23d5167dd09bc");
            return;
        }
        // The same three conditions apply here: an existing animator, not already running, and a
        // drawable attached to a view.
        if (shimmerDrawable.animator != null && !shimmerDrawable.isAnimating() && shimmerDrawable.getCallback() != null) {
            shimmerDrawable.animator.start();
        }
    }

    /**
    * 触发 Shimmer 重绘
    */
    static final class ShimmerRefreshListener implements SkeletonConfig.ParseCallback {
        /**
         * Redirect handle used only by this listener's own PatchProxy checks.
         */
        public static ChangeQuickRedirect quickRedirect;
        /**
         * The view is held weakly, so an unfinished parse does not keep the view or its Context
         * alive; once it has been collected, onParsed does nothing.
         */
        private WeakReference<View> viewRef;

        /**
         * Created in Builder.initContent with the new ShimmerView, before the SkeletonScreen
         * exists.
         */
        public ShimmerRefreshListener(View contentView) {
            Object[] objArr = {contentView};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f9aff5bdd56e8082a96d843a0958a70", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f9aff5bdd56e8082a96d843a0958a70");
            } else {
                this.viewRef = new WeakReference<>(contentView);
            }
        }

        /**
         * skeleton.data 数据解析回调
         *
         * @param mBlocks skeleton.data 解析后的扁平数组
         * @param mStyles skeleton.data 解析后的样式映射
         */
        @Override
        public final void onParsed(List<ArrayList<Integer>> mBlocks, HashMap<Integer, StyleContentInfo> mStyles) {
            Object[] objArr = {mBlocks, mStyles};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20e0e432123d6e1c7180f44b56fa6940", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20e0e432123d6e1c7180f44b56fa6940");
                return;
            }
            // The view may already have been collected, so get() can return null.
            View mView = viewRef.get();
            // Only a ShimmerView gets data; the instanceof test is false for null and for any
            // other view.
            if (null != mView && mView instanceof ShimmerView) {
                ShimmerView cloned = (ShimmerView) mView;
                Object[] objArr2 = {mBlocks, mStyles};
                ChangeQuickRedirect changeQuickRedirect2 = ShimmerView.changeRedirect;
                // ShimmerView's own redirect may take over, and then blocks and styles are not
                // assigned here.
                if (PatchProxy.isSupport(objArr2, cloned, changeQuickRedirect2, false, "4129ce866be75cc896b8657d8f9d529a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, cloned, changeQuickRedirect2, false, "4129ce866be75cc896b8657d8f9d529a");
                    return;
                }
                // Stores the parsed blocks and styles and redraws the view. The parse starts
                // before createShimmerLayout sets the listener, so listener may still be null; the
                // check below skips the wrapper redraw in that case.
                cloned.blocks = mBlocks;
                cloned.styles = mStyles;
                cloned.invalidate();
                if (null != cloned.listener) {
                    cloned.listener.onInvalidate();
                }
                EhDebugLogger.info("触发 Shimmer 重绘");
            }
        }
    }

    /**
     * Collects the settings, then build() creates the content view and the screen and shows it.
     * Order matters: setEnabled(false) only stops setData if it is called first, and initContent
     * runs only inside build().
     */
    public static final class Builder {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Null until setData finds a usable "data" member.
         */
        SkeletonConfig skeletonData;
        /**
         * initContent overwrites it for types 1 and 2; a value from setContentView is kept only
         * for other types.
         */
        View contentView;
        ViewGroup parentView;
        /**
         * Title spacer height in dp; it is left at 0 unless set.
         */
        public int titleSpaceHeight;
        /**
         * Only passed to the ShimmerView constructor, so it has no effect for type 2.
         */
        public boolean roundedCorners;
        public boolean hideTitle;
        boolean shimmerEnabled;

        /**
         * Map built from the payload's "anim" member; it is only filled for type 1.
         */
        private Map<String, JsonElement> animationConfig;
        public int fadeOutDuration;
        int shimmerDuration;
        /**
         * When false, setData ignores its argument and build() returns null.
         */
        private boolean enabled;
        /**
         * Starts true and only setData sets it to false, so build() assumes data is present when
         * setData was never called.
         */
        private boolean hasData;

        public static ViewGroup getParentView(Builder builder) {
            return builder.parentView;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static boolean isShimmerEnabled(Builder builder) {
            return builder.shimmerEnabled;
        }

        public static boolean isHideTitle(Builder builder) {
            return builder.hideTitle;
        }

        public static SkeletonConfig getSkeletonData(Builder builder) {
            return builder.skeletonData;
        }

        public static int getFadeOutDuration(Builder builder) {
            return builder.fadeOutDuration;
        }

        public static int getShimmerDuration(Builder builder) {
            return builder.shimmerDuration;
        }

        public static int getTitleSpaceHeight(Builder builder) {
            return builder.titleSpaceHeight;
        }

        /**
         * Defaults: shimmer on, enabled, hasData assumed, title shown, fade 300 ms, shimmer 1800
         * ms, square corners.
         */
        public Builder(ViewGroup parentView) {
            Object[] objArr = {parentView};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6433159f67f85f21d1909296673eda88", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6433159f67f85f21d1909296673eda88");
                return;
            }
            this.shimmerEnabled = true;
            this.enabled = true;
            this.hasData = true;
            this.hideTitle = false;
            this.fadeOutDuration = 300;
            this.shimmerDuration = 1800;
            this.roundedCorners = false;
            this.parentView = parentView;
        }

        /**
         * For types 1 and 2 this value is replaced in initContent.
         */
        public final Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public final Builder setShimmerEnabled(boolean shimmerEnabled) {
            this.shimmerEnabled = shimmerEnabled;
            return this;
        }

        public final Builder setTitleSpaceHeight(int titleSpaceHeight) {
            this.titleSpaceHeight = titleSpaceHeight;
            return this;
        }

        public final Builder setRoundedCorners(boolean roundedCorners) {
            this.roundedCorners = roundedCorners;
            return this;
        }

        /**
         * Must come before setData to have an effect, because setData checks this flag when it is
         * called.
         */
        public final Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public final Builder setFadeOutDuration(int fadeOutDuration) {
            this.fadeOutDuration = fadeOutDuration;
            return this;
        }

        /**
         * Checks the payload's "data" member. If it is usable, the whole payload (not just "data")
         * is wrapped in a SkeletonConfig; otherwise hasData is cleared. When the builder is
         * disabled, it returns at once.
         */
        public final Builder setData(JsonElement data) {
            Object[] objArr = {data};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab3447fd477bf3598503380b15a7879a", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab3447fd477bf3598503380b15a7879a");
            }
            if (!this.enabled) {
                return this;
            }
            JsonElement dataJson = JsonUtils.getMember(data, "data");
            // A missing "data" member, a JSON null and an empty string all count as no data.
            // Either way hasData becomes false, so build() returns null.
            if (null == dataJson || dataJson.isJsonNull() || (dataJson.isJsonPrimitive() && TextUtils.isEmpty(dataJson.getAsString()))) {
                EhDebugLogger.info("没有发现骨架屏数据！！！");
                this.hasData = false;
                return this;
            }
            // The full element is passed, so SkeletonConfig can also reach members such as "anim"
            // and "conf" through its data field.
            this.skeletonData = new SkeletonConfig(this.parentView.getContext(), data);
            return this;
        }

        /**
         * Returns null on skipped devices, when disabled, or when the data is empty; otherwise it
         * returns a screen that is already shown. setData must have stored a config first, because
         * initContent calls getType2() on skeletonData.
         */
        public final SkeletonScreen build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a33789ec563fcd33f6319718145a45c4", 4611686018427387904L)) {
                return (SkeletonScreen) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a33789ec563fcd33f6319718145a45c4");
            }
            if (shouldSkip()) {
                return null;
            }
            if (this.enabled & this.hasData) {
                // Must run before the constructor, which copies contentView and shimmerDuration
                // from this builder.
                initContent();
                SkeletonScreen skeletonScreen = new SkeletonScreen(this);
                skeletonScreen.show();
                return skeletonScreen;
            }
            return null;
        }

        /**
         * True on devices where the skeleton is not shown at all: below API 21, or a listed model.
         */
        private boolean shouldSkip() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01c942ef02b30387a6c3a504c55e6ee3", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01c942ef02b30387a6c3a504c55e6ee3")).booleanValue();
            }
            return isBelowLollipop() || isBlacklistedDevice();
        }

        /**
         * LOLLIPOP is API 21.
         */
        private boolean isBelowLollipop() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        }

        /**
         * Matches the three model strings exactly and only on API 22 (LOLLIPOP_MR1); the same
         * models on other API levels are not skipped.
         */
        private boolean isBlacklistedDevice() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "839664b85e8803d2e335825077286681", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "839664b85e8803d2e335825077286681")).booleanValue();
            }
            String model = DisplayUtils.getDeviceModel();
            return ("vivo V3Max A".equals(model) || "vivo V3Max".equals(model) || "vivo V3Max L".equals(model)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1;
        }

        /**
         * Builds contentView from the config type and, for type 1, may change shimmerDuration; any
         * other type leaves both unchanged.
         */
        private void initContent() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc34acaba073710995766f518e385ce9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc34acaba073710995766f518e385ce9");
                return;
            }
            if (1 == skeletonData.getType2()) {
                contentView = new ShimmerView(parentView.getContext(), skeletonData.getTextColor(), roundedCorners);
                // The parse runs asynchronously, and its callback later pushes blocks and styles
                // into this ShimmerView.
                skeletonData.parseAsync(new ShimmerRefreshListener(contentView));
                animationConfig = JsonUtils.toMap(JsonUtils.getMember(skeletonData.data, "anim"));
                // Only an "anim" block with type 1 changes the duration, and a missing "d" keeps
                // the current value. Example: {"type":1,"d":1200} gives 1200, while
                // {"type":2,"d":1200} leaves 1800.
                if (JsonUtils.getInt(animationConfig.get("type"), 0) == 1) {  // shimmer 动画
                    shimmerDuration = JsonUtils.getInt(animationConfig.get("d"), shimmerDuration);
                }
            } else if (hasData && 2 == skeletonData.getType2()) {
                // FIT_XY stretches the image to fill whatever size the layout params below give
                // it.
                ImageView imageView = new ImageView(parentView.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                JsonElement conf = JsonUtils.getMember(skeletonData.data, "conf");
                // Width and height are both applied only when both are present, otherwise both
                // stay WRAP_CONTENT; an actual value of -1 counts as missing. Example: width 375
                // with no height keeps wrap_content.
                if (JsonUtils.getInt(JsonUtils.getMember(conf, "width"), -1) != -1 && JsonUtils.getInt(JsonUtils.getMember(conf, "height"), -1) != -1) {
                    layout.width = DisplayUtils.scaleToScreen(parentView.getContext(), JsonUtils.getInt(JsonUtils.getMember(conf, "width"), 0));
                    layout.height = DisplayUtils.scaleToScreen(parentView.getContext(), JsonUtils.getInt(JsonUtils.getMember(conf, "height"), 0));
                }
                // x and y likewise apply only as a pair, as margins from the top-left. If either
                // is missing, the image is centered instead, which works because contentFrame is a
                // FrameLayout.
                if (JsonUtils.getInt(JsonUtils.getMember(conf, "x"), -1) != -1 && JsonUtils.getInt(JsonUtils.getMember(conf, "y"), -1) != -1) {
                    layout.leftMargin = DisplayUtils.scaleToScreen(parentView.getContext(), JsonUtils.getInt(JsonUtils.getMember(conf, "x"), 0));
                    layout.topMargin = DisplayUtils.scaleToScreen(parentView.getContext(), JsonUtils.getInt(JsonUtils.getMember(conf, "y"), 0));
                } else {
                    layout.gravity = Gravity.CENTER;
                }
                imageView.setLayoutParams(layout);
                // This ImageView replaces any view given to setContentView, and createSkeletonView
                // later loads into it.
                contentView = imageView;
            }
        }
    }
}
