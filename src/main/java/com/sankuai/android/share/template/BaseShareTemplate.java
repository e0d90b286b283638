/*
 * Turns share content into a card image through a fixed sequence. A subclass inflates its views
 * once, during construction. loadAndRender then starts an image download, and a BitmapLoadTarget
 * passes the downloaded bitmap to renderWithBitmap. renderWithBitmap fills the views and returns a
 * snapshot through TemplateCallback. captureView is the shared snapshot step: it measures a
 * detached view at its own preferred size and draws it into a new bitmap. The context given to the
 * constructor is used by every step, and it also decides whether callbacks are still delivered
 * once loading ends.
 */
package com.sankuai.android.share.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 分享模板
 */
public abstract class BaseShareTemplate {
    /**
     * Static hook checked at the top of each method; when PatchProxy.isSupport reports a handler,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with subclasses for inflating layouts and starting Picasso loads, and checked by
     * BitmapLoadTarget before any callback is delivered.
     */
    protected Context context;

    public BaseShareTemplate(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b01123a57b4d4ea9c234442d63783098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b01123a57b4d4ea9c234442d63783098");
            return;
        }
        // The context must be stored before initViews runs, because subclasses inflate their
        // layouts from it.
        this.context = context;
        // initViews runs inside the base constructor, before any subclass field initializer or
        // constructor body. Subclass view fields must therefore have no initializers, or those
        // initializers would overwrite the views assigned here.
        initViews();
    }

    public abstract void initViews();

    /**
     * 使用bitmap渲染视图
     *
     * @param miniProgramBaseBean 分享内容
     * @param bitmap              配图
     * @param callback            含有渲染好的配图作为当前视图背景的bitmap
     */
    public abstract void renderWithBitmap(MiniProgramBaseBean miniProgramBaseBean, Bitmap bitmap, TemplateCallback callback);

    /**
     * 加载图片并渲染
     *
     * @param miniProgramBaseBean 分享内容
     * @param callback            含有渲染好的配图作为当前视图背景的bitmap
     */
    public abstract void loadAndRender(MiniProgramBaseBean miniProgramBaseBean, TemplateCallback callback);

    public final Bitmap captureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb4c41b56962e63b8751b2b57bc9ae2b", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb4c41b56962e63b8751b2b57bc9ae2b");
        }
        view.setDrawingCacheEnabled(true);
        // Both specs have size 0 and mode 0, which is MeasureSpec.UNSPECIFIED, so the view reports
        // its own content size with no parent limit. A detached view has no width or height until
        // it is measured and laid out by hand like this.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap takes the laid-out size, so a view that measures to zero width or height
        // makes Bitmap.createBitmap throw IllegalArgumentException. ARGB_4444 stores two bytes per
        // pixel.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(createBitmap);
        // The view tree is painted straight onto the new bitmap, and each call returns a fresh
        // bitmap for the caller to keep.
        view.draw(canvas);
        return createBitmap;
    }

    /**
     * Picasso Target that carries one request's bean and callback until the image arrives. It is
     * an inner class so that it can reach the template's context and renderWithBitmap.
     */
    final class BitmapLoadTarget implements Target {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MiniProgramBaseBean bean;
        private TemplateCallback callback;

        public BitmapLoadTarget(MiniProgramBaseBean miniProgramBaseBean, TemplateCallback templateCallback) {
            Object[] objArr = {BaseShareTemplate.this, miniProgramBaseBean, templateCallback};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f16bceb955d9bc97952041b6348b35f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f16bceb955d9bc97952041b6348b35f");
                return;
            }
            this.bean = miniProgramBaseBean;
            this.callback = templateCallback;
        }

        // 加载开始前不做处理
        @Override // com.squareup.picasso.Target
        public final void onPrepareLoad(Drawable drawable) {
        }

        // 图片加载成功
        @Override // com.squareup.picasso.Target
        public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            Object[] objArr = {bitmap, loadedFrom};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98654dd1affdee7dfd0979d89c8e2094", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98654dd1affdee7dfd0979d89c8e2094");
                return;
            }
            // The download can finish after the screen has closed. When the context is null, is
            // not an Activity, or is finishing, the bitmap is dropped and the callback gets
            // neither onSuccess nor onFailure.
            if (BaseShareTemplate.this.context == null || !(BaseShareTemplate.this.context instanceof Activity) || ((Activity) BaseShareTemplate.this.context).isFinishing()) {
                return;
            }
            // Passes on the bean and callback captured when this target was built, so each target
            // renders the request it was created for.
            BaseShareTemplate.this.renderWithBitmap(this.bean, bitmap, this.callback);
        }

        // 图片加载失败
        @Override // com.squareup.picasso.Target
        public final void onBitmapFailed(Drawable drawable) {
            Object[] objArr = {drawable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1eb74194d64c41dc95eb31a3aaef70bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1eb74194d64c41dc95eb31a3aaef70bf");
                return;
            }
            // Same guard as the success path, so a closed screen receives no failure callback
            // either.
            if (BaseShareTemplate.this.context == null || !(BaseShareTemplate.this.context instanceof Activity) || ((Activity) BaseShareTemplate.this.context).isFinishing()) {
                return;
            }
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }

    /**
     * Result channel for rendering. onSuccess receives either the snapshot of the filled card or,
     * when a subclass finds too little data, the unchanged downloaded image. onFailure is reached
     * only from a failed download.
     */
    public interface TemplateCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
