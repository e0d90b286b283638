/*
 * Draws a slanted, translucent highlight band that sweeps across a FrameLayout's children as a
 * loading shimmer. The layout owns one ShimmerDrawable and registers itself as the drawable's
 * callback. onLayout sizes the drawable to the view, and dispatchDraw paints it over the children
 * while the shimmering flag is set. The drawable builds a horizontal LinearGradient whose width
 * follows its bounds. An endlessly repeating 0-to-1 ValueAnimator supplies a fraction that, on
 * each frame, positions the gradient through a rotate-then-translate matrix. Most methods first
 * offer the call to PatchProxy; when isSupport is true, accessDispatch handles it and the method's
 * own body is skipped.
 */
package com.sankuai.ehcore.skeleton.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EHShimmerLayout extends FrameLayout {
    /**
     * Redirect field passed to every PatchProxy check in the layout; the nested drawable keeps its
     * own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default paint handed to setLayerType, so the view and the shimmer drawn into it render
     * through one hardware layer.
     */
    private Paint paint;
    /**
     * Created by each constructor and never replaced, so callers can rely on the callback, bounds
     * and animator all belonging to this one instance.
     */
    ShimmerDrawable shimmerDrawable;
    /**
     * Read only in dispatchDraw, and false by default, so nothing is painted until
     * setShimmering(true) is called, even while the animator runs.
     */
    boolean shimmering;

    public EHShimmerLayout(@NonNull Context context) {
        super(context);
        // When the dispatch takes over, paint and shimmerDrawable stay null and init is not run;
        // the same holds for the other two constructors.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5ea96db4db52d3ddb253b4e38d78dea6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5ea96db4db52d3ddb253b4e38d78dea6");
            return;
        }
        // The paint and drawable must exist before init(), because init registers the callback on
        // the drawable and passes the paint to setLayerType.
        paint = new Paint();
        shimmerDrawable = new ShimmerDrawable();
        init();
    }

    public EHShimmerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4146673db2a5fb29ddf48f8061b7e3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b4146673db2a5fb29ddf48f8061b7e3e");
            return;
        }
        paint = new Paint();
        shimmerDrawable = new ShimmerDrawable();
        init();
    }

    public EHShimmerLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "bd0433db300085f46bc4757b185a5b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "bd0433db300085f46bc4757b185a5b2b");
            return;
        }
        paint = new Paint();
        shimmerDrawable = new ShimmerDrawable();
        init();
    }

    public final void init() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "645ad9b675c27fa9d8509d6e63e7177b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "645ad9b675c27fa9d8509d6e63e7177b");
            return;
        }
        // ViewGroups are marked will-not-draw by default; clearing that flag keeps this view in
        // the normal draw pass so the shimmer can be painted.
        setWillNotDraw(false);
        //注册回调，Drawable的重绘和动画启动都依赖它
        shimmerDrawable.setCallback(this);
        // Prepares the shader and a fresh animator but does not run it; startShimmer must still be
        // called for the band to move.
        shimmerDrawable.start();
        //使用硬件层绘制
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 开始闪光动画
     */
    public final void startShimmer() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9");
            return;
        }
        // Does nothing if the animator is already running, has not been created, or the drawable
        // has no callback.
        shimmerDrawable.startAnimation();
    }

    /**
     * 停止闪光动画
     */
    public final void stopShimmer() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2c97f61f38627c16154c992f3ac0cbcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2c97f61f38627c16154c992f3ac0cbcc");
            return;
        }
        // Does nothing when no animation is running; otherwise the endless animator is cancelled
        // and frames stop invalidating the view.
        shimmerDrawable.stopAnimation();
    }

    /**
     * 开关：打开后在子View绘制完成之后，再在其上绘制闪光效果
     *
     * @param shimmering 是否绘制闪光效果，默认为false
     */
    public final void setShimmering(boolean shimmering) {
        // No invalidate happens here, so the change shows at the layout's next draw.
        this.shimmering = shimmering;
    }

    /**
     * 设置动画持续时间
     *
     * @param duration 动画持续时间，单位毫秒
     */
    public void setShimmerDuration(int duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "488680e82f6b383c38be42a45c2927dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "488680e82f6b383c38be42a45c2927dd");
            return;
        }
        // If a sweep is running it restarts at once with the new length, because recreateAnimator
        // starts the new animator whenever the old one was started.
        shimmerDrawable.setDuration(duration);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "233b8f38bb1a3404f7d73f6675c208ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "233b8f38bb1a3404f7d73f6675c208ae");
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Drawable.setBounds calls onBoundsChange when the size differs, which rebuilds the
        // gradient for the new width; the origin is always 0,0 because the drawable paints in the
        // view's own coordinates.
        shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc3127d2ec34b62b09688e916cf553fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc3127d2ec34b62b09688e916cf553fb");
            return;
        }
        // Only forwards to the superclass; a shimmer stopped at detach stays stopped until
        // startShimmer is called again.
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d1286ca7f26d30ad200276fdfe790d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d1286ca7f26d30ad200276fdfe790d8");
            return;
        }
        super.onDetachedFromWindow();
        // Cancels the endless animator so it stops requesting redraws of a view that is no longer
        // shown.
        this.stopShimmer();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "de0833fa10dd7ae1a5a70ef142d8abc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "de0833fa10dd7ae1a5a70ef142d8abc2");
            return;
        }
        // Children are drawn first, so the band is composited on top of them.
        super.dispatchDraw(canvas);
        if (shimmering) {
            shimmerDrawable.draw(canvas);
        }
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        if (PatchProxy.isSupport(new Object[]{who}, this, changeQuickRedirect, false, "6ef8d31f8f2a0b68417390ee2fc59c86", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{who}, this, changeQuickRedirect, false, "6ef8d31f8f2a0b68417390ee2fc59c86");
        }
        // View.invalidateDrawable only redraws for drawables this method accepts, so this check
        // lets each animation frame's invalidateSelf reach the layout.
        return super.verifyDrawable(who) || who == shimmerDrawable;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Tells the framework the content does not overlap, so view alpha can be applied without
        // an extra offscreen buffer.
        return false;
    }

    /**
     * 闪光效果的Drawable，负责渐变、矩阵变换和动画，由EHShimmerLayout持有并绘制
     */
    static final class ShimmerDrawable extends Drawable {
        public static ChangeQuickRedirect changeQuickRedirect;

        //更新返回监听
        private ValueAnimator.AnimatorUpdateListener updateListener;
        //画笔，渐变shader
        private Paint paint;
        //绘制容器范围
        private Rect bounds;
        //因为会有一个角度，绘制的元素是一片矩形渐变范围，所以我们需要对坐标系进行移动等操作，最终更新到shader的matrix上
        private Matrix matrix;
        //动画项
        @Nullable
        ValueAnimator animator;
        //渐变高亮范围比率
        private float gradientWidthRatio;
        //动画持续时间
        int duration;
        //渐变颜色
        public int[] colors;
        //渐变颜色位置
        public float[] positions;

        public ShimmerDrawable() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c1d4e821c3b9141a580c67844e4e1413", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c1d4e821c3b9141a580c67844e4e1413");
                return;
            }
            // Built once and reused: every animator that recreateAnimator creates gets this same
            // listener.
            updateListener = ShimmerUpdateListener.create(this);
            paint = new Paint();
            bounds = new Rect();
            matrix = new Matrix();
            // Gradient width as a fraction of the bounds width; a 1000 px wide view gets a 160 px
            // gradient.
            gradientWidthRatio = 0.16f;
            // Default length of one left-to-right sweep in milliseconds; a negative value is
            // clamped to zero when the animator is built.
            duration = 1800;
            // colors and positions must have the same length for LinearGradient. Because they are
            // public, a change only shows once updateShader runs again, on a bounds change or a
            // call to start.
            colors = new int[]{0x00FFFFFF, 0x11FFFFFF, 0x66FFFFFF, 0x66FFFFFF, 0x11FFFFFF, 0x00FFFFFF};
            positions = new float[]{0.00f, 0.45f, 0.60f, 0.75f, 0.90f, 1.00f};
            paint.setAntiAlias(true);
        }

        private void invalidateOnAnimation(ValueAnimator animation) {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "f8b23cae79cab8988ba1875d0171030b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "f8b23cae79cab8988ba1875d0171030b");
                return;
            }
            // Routes through the callback set in init, so the owning layout is invalidated and
            // redraws the frame.
            invalidateSelf();
        }

        /**
         * 初始化画笔、渐变和动画
         */
        public final void start() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "119fb52022e00584024b9827aff65acb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "119fb52022e00584024b9827aff65acb");
                return;
            }
            //给paint添加一个Duff模式，设置一下
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // Before the first layout the bounds are empty, so no shader is set here, and draw
            // paints nothing until onBoundsChange supplies a size.
            updateShader();
            recreateAnimator();
            invalidateSelf();
        }

        /**
         * 启动动画
         */
        public final void startAnimation() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7cf421d4a3a8854d14e23d5167dd09bc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7cf421d4a3a8854d14e23d5167dd09bc");
                return;
            }
            // A null callback means init has not attached this drawable to a layout, so frames
            // would have nowhere to go.
            if (animator == null || isAnimating() || getCallback() == null) {
                return;
            }

            animator.start();
        }

        /**
         * 关闭动画
         */
        public final void stopAnimation() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "81cd873fcb826e2841c72eebbe2d86f4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "81cd873fcb826e2841c72eebbe2d86f4");
                return;
            }
            if (animator == null || !isAnimating()) {
                return;
            }

            animator.cancel();
        }

        /**
         * 设置动画时长,此设置会立即生效，支持动态设置
         *
         * @param duration 动画时长(ms）
         */
        public final void setDuration(int duration) {
            if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "90badc03dcf8c6bb67ab788466de7a59", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "90badc03dcf8c6bb67ab788466de7a59");
                return;
            }
            // Stored without checks; recreateAnimator turns a negative value into zero.
            this.duration = duration;
            recreateAnimator();
        }

        /**
         * 当前动画是否在执行
         *
         * @return 如果动画在执行，则返回true
         */
        public final boolean isAnimating() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c38adc825c5285fb54fd037572f0507c", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c38adc825c5285fb54fd037572f0507c");
            }
            return animator != null && animator.isStarted();
        }

        /**
         * 设置Bounds的时候同时需要更新Shader的宽度
         *
         * @param bounds Drawable范围
         */
        @Override
        public final void onBoundsChange(Rect bounds) {
            if (PatchProxy.isSupport(new Object[]{bounds}, this, changeQuickRedirect, false, "16077c06bddd4c5d6f8de8a77478b637", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bounds}, this, changeQuickRedirect, false, "16077c06bddd4c5d6f8de8a77478b637");
                return;
            }
            // The local bounds copy is anchored at 0,0 and used by draw, while updateShader reads
            // getBounds directly.
            super.onBoundsChange(bounds);
            final int width = bounds.width();
            final int height = bounds.height();
            // Copies only the size, so an offset passed to setBounds is ignored when drawing.
            this.bounds.set(0, 0, width, height);
            updateShader();
        }

        /**
         * 具体的绘制方法，是核心方法
         *
         * @param canvas 绘制画布
         */
        @Override
        public final void draw(@NonNull Canvas canvas) {
            // Runs once per animation frame: the matrix is reset before the transforms are
            // applied, so rotation and translation never add up across frames.
            if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f6870b243a49fa0690a67cba38665c2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f6870b243a49fa0690a67cba38665c2a");
                return;
            }
            // No shader exists until the bounds have a nonzero width and height.
            if (paint.getShader() == null) {
                return;
            }
            // tan(30 degrees) is about 0.577. With width 1000 and height 500, translateHeight is
            // about 289 and shaderLength is about 1289.
            final float tiltTan = (float) Math.tan(Math.toRadians(30));
            // translate moves from minus this value up to shaderLength. With the figures above,
            // fraction 0 gives about -289, 0.5 about 500 and 1 about 1289, after which RESTART
            // jumps back. The 30-degree rotation about the centre slants the band before the
            // horizontal shift.
            final float translateHeight = (tiltTan * bounds.height());

            //高亮长度 = 视图宽度 + (倾角误差 * 视图高度)
            float shaderLength = bounds.width() + (tiltTan * bounds.height());

            //平移距离按动画完成百分比在 -倾角误差高度 与 高亮长度 之间插值
            final float translate = lerp(-translateHeight,
                    shaderLength, this.animator != null ? this.animator.getAnimatedFraction() : 0f);

            //重置矩阵
            matrix.reset();
            //开始Matrix变幻
            matrix.setRotate(30f, bounds.width() / 2F, bounds.height() / 2F);
            //水平平移
            matrix.postTranslate(translate, 0f);

            //更新绘制Matrix
            paint.getShader().setLocalMatrix(matrix);
            //真正的绘制
            canvas.drawRect(bounds, paint);
        }

        @Override
        public final void setAlpha(int alpha) {
            //do nothing
        }

        @Override
        public final void setColorFilter(@Nullable ColorFilter colorFilter) {
            //do nothing
        }

        @Override
        public final int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        final void recreateAnimator() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "69753d50c9031424996a482820d197c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "69753d50c9031424996a482820d197c3");
                return;
            }

            // Captured before cancel(), because cancelling makes isStarted false and the running
            // state would be lost.
            final boolean wasAnimating = animator != null && animator.isStarted();

            if (animator != null) {
                animator.cancel();
                // Removing the listener keeps the discarded animator from invalidating this
                // drawable.
                animator.removeAllUpdateListeners();
            }

            // The 0 to 1 value is not read directly; draw uses getAnimatedFraction as the lerp
            // fraction.
            animator = ValueAnimator.ofFloat(0f, 1f);
            // 每次重复都从头开始
            animator.setRepeatMode(ValueAnimator.RESTART);
            // -1的话会成为无限动画，想要停止的话可以animator.cancel()取消它
            animator.setRepeatCount(-1);
            //动画周期
            animator.setDuration(this.duration >= 0 ? this.duration : 0);
            // The same listener object instance is attached to every animator built here.
            animator.addUpdateListener(updateListener);

            // The new animator runs only if the old one was started; otherwise it waits for
            // startAnimation.
            if (wasAnimating) {
                animator.start();
            }
        }

        /**
         * 更新渐变范围
         */
        private void updateShader() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "94aee620ae62ffce920a291719165c11", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "94aee620ae62ffce920a291719165c11");
                return;
            }

            // Uses the framework's bounds rather than the local copy; both share one size once
            // onBoundsChange has run.
            final Rect bounds = getBounds();

            final int width = bounds.width();
            final int height = bounds.height();

            // On a zero-size view any previous shader is kept, and if none exists yet, draw
            // returns early.
            if (width == 0 || height == 0) {
                return;
            }

            //渐变线性 = 绝对宽度 * 水平范围比率
            final float gradientLinearSize = (width * (gradientWidthRatio));
            //创建一个水平方向的线性渐变
            final LinearGradient gradient = new LinearGradient(0, 0,
                    gradientLinearSize, 0,
                    colors, positions, Shader.TileMode.CLAMP);

            // Replaces any earlier gradient. With CLAMP the end colors extend past the
            // 0..gradientLinearSize span, and since both have zero alpha, the area outside the
            // band stays clear.
            paint.setShader(gradient);
        }

        /**
         * Static bridge that takes the drawable explicitly and forwards the animator to its
         * private invalidateOnAnimation.
         */
        public static void invalidateFromListener(ShimmerDrawable instance, ValueAnimator valueAnimator) {
            if (PatchProxy.isSupport(new Object[]{valueAnimator}, instance, changeQuickRedirect, false, "f8b23cae79cab8988ba1875d0171030b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{valueAnimator}, instance, changeQuickRedirect, false, "f8b23cae79cab8988ba1875d0171030b");
                return;
            }

            instance.invalidateOnAnimation(valueAnimator);
        }

        private float lerp(float characteristic, float characteristic1, float fraction) {
            if (PatchProxy.isSupport(new Object[]{characteristic, characteristic1, fraction}, this, changeQuickRedirect, false, "59aa53a8dc6cbd4ebb379b285fb87806", 4611686018427387904L)) {
                return (float) PatchProxy.accessDispatch(new Object[]{characteristic, characteristic1, fraction}, this, changeQuickRedirect, false, "59aa53a8dc6cbd4ebb379b285fb87806");
            }

            // Straight linear interpolation: with start -289, end 1289 and fraction 0.25, it
            // returns (1289 + 289) * 0.25 - 289 = 105.5.
            return (characteristic1 - characteristic) * fraction + characteristic;
        }
    }
}
