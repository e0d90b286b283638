/*
 * Builds the movie share card. loadAndRender downloads one image through a BitmapLoadTarget.
 * renderWithBitmap shows that image as a sharp poster and, after downsampling and blurring, as the
 * background, then fills film and showing details and captures the root view. The card is drawn
 * only when both the film group and the showing group have at least two filled entries; otherwise
 * the raw image goes back to the callback. The blur path depends on the SDK level, with a fallback
 * when RenderScript fails.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.BlurUtils;
import com.sankuai.android.share.util.ImageUrlUtils;
import com.sankuai.android.share.util.TextViewUtils;
import com.squareup.picasso.Picasso;

/**
 * 电影分享模版
 */
public final class MovieTemplate extends BaseShareTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Radius used by both blur paths in blurBitmap; the calls there pass the same value, 20, as a
     * literal.
     */
    private static final int blurRadius = 20;
    /**
     * Reduction factor for the blur input; blurBitmap divides by 8 and scales by 0.125, which is
     * the same factor.
     */
    private static final int downsampleScale = 8;
    private View rootView;
    private ImageView posterImage;
    private ImageView backImage;
    private TextView filmName;
    private TextView scoreHeat;
    private TextView player;
    private TextView duration;
    private TextView filmType;
    private TextView movieName;
    private TextView playTime;
    private TextView languageType;
    private TextView address;
    /**
     * Strong reference that keeps the Picasso target alive, since Picasso holds targets only
     * weakly; replaced on each load.
     */
    private BaseShareTemplate.BitmapLoadTarget loadTarget;

    public MovieTemplate(Context context) {
        // initViews has already run inside this call, so every view field is ready before the body
        // below.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8b359420dd24463db7456b8f4af0e0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8b359420dd24463db7456b8f4af0e0c");
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c831d13b473c587701ab3080dc62b5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c831d13b473c587701ab3080dc62b5d");
            return;
        }
        // Inflated detached with a null parent; captureView measures it at its own content size.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.share_movie_template_layout, null);
        this.posterImage = (ImageView) this.rootView.findViewById(R.id.movie_image);
        this.backImage = (ImageView) this.rootView.findViewById(R.id.movie_back);
        this.filmName = (TextView) this.rootView.findViewById(R.id.film_name);
        this.scoreHeat = (TextView) this.rootView.findViewById(R.id.movie_score_heat);
        this.player = (TextView) this.rootView.findViewById(R.id.movie_player);
        this.duration = (TextView) this.rootView.findViewById(R.id.movie_duration);
        this.filmType = (TextView) this.rootView.findViewById(R.id.film_type);
        this.movieName = (TextView) this.rootView.findViewById(R.id.movie_name);
        this.playTime = (TextView) this.rootView.findViewById(R.id.movie_play_time);
        this.languageType = (TextView) this.rootView.findViewById(R.id.movie_language_type);
        this.address = (TextView) this.rootView.findViewById(R.id.movie_address);
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void renderWithBitmap(MiniProgramBaseBean miniProgramBaseBean, Bitmap bitmap, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, bitmap, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c370147893e6444ea080772d13daa7ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c370147893e6444ea080772d13daa7ad");
            return;
        }
        // Checked before any view or blur work, so a sparse bean costs no blur and returns the
        // downloaded image as is.
        if (isInsufficientInfo(miniProgramBaseBean)) {
            if (templateCallback != null) {
                templateCallback.onSuccess(bitmap);
                return;
            }
            return;
        }
        this.posterImage.setImageBitmap(bitmap);
        // The same downloaded bitmap serves both images; blurBitmap draws into a new, smaller
        // bitmap and leaves the poster bitmap unchanged.
        this.backImage.setImageBitmap(blurBitmap(bitmap));
        TextViewUtils.setText(this.filmName, miniProgramBaseBean.filmName);
        TextViewUtils.setText(this.scoreHeat, miniProgramBaseBean.movieScoreOrHeat);
        TextViewUtils.setText(this.playTime, miniProgramBaseBean.moviePlayTime);
        TextViewUtils.setText(this.player, miniProgramBaseBean.moviePlayer);
        TextViewUtils.setText(this.duration, miniProgramBaseBean.movieDuration);
        TextViewUtils.setText(this.filmType, miniProgramBaseBean.filmType);
        TextViewUtils.setText(this.movieName, miniProgramBaseBean.movieName);
        TextViewUtils.setText(this.languageType, miniProgramBaseBean.movieLanguageType);
        TextViewUtils.setText(this.address, miniProgramBaseBean.addressName);
        // Captured only after every text field is set, so the snapshot reflects this bean.
        if (templateCallback != null) {
            templateCallback.onSuccess(captureView(this.rootView));
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void loadAndRender(MiniProgramBaseBean miniProgramBaseBean, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a2ddd92fa3fb5f786e225f26d3f1df7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a2ddd92fa3fb5f786e225f26d3f1df7");
        } else {
            // Binds this bean and callback to a fresh target, and the asynchronous load then ends
            // in renderWithBitmap or onFailure.
            this.loadTarget = new BaseShareTemplate.BitmapLoadTarget(miniProgramBaseBean, templateCallback);
            Picasso.with(this.context).load(ImageUrlUtils.formatUrl(miniProgramBaseBean.imageUrl)).into(this.loadTarget);
        }
    }

    /**
     * 信息不足，不做修改
     *
     * @param miniProgramBaseBean miniProgramBaseBean
     * @return 是否信息不足
     */
    private boolean isInsufficientInfo(MiniProgramBaseBean miniProgramBaseBean) {
        Object[] objArr = {miniProgramBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "072946f7de1c025b7278f52fc5afbf6f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "072946f7de1c025b7278f52fc5afbf6f")).booleanValue();
        }
        // The film group counts name, score or heat, and player separately, plus one point if
        // duration or film type has text, for a maximum of 4.
        int filmFields = !TextUtils.isEmpty(miniProgramBaseBean.filmName) ? 1 : 0;
        if (!TextUtils.isEmpty(miniProgramBaseBean.movieScoreOrHeat)) {
            filmFields++;
        }
        if (!TextUtils.isEmpty(miniProgramBaseBean.moviePlayer)) {
            filmFields++;
        }
        int filmFieldCount = (TextUtils.isEmpty(miniProgramBaseBean.movieDuration) && TextUtils.isEmpty(miniProgramBaseBean.filmType)) ? filmFields : filmFields + 1;
        // The film group alone can reject the bean, and the showing fields are then not checked at
        // all.
        if (filmFieldCount < 2) {
            return true;
        }
        // The showing group counts movie name, then play time or language type together, then
        // address, for a maximum of 3.
        int placeFields = TextUtils.isEmpty(miniProgramBaseBean.movieName) ? 0 : 1;
        if (!TextUtils.isEmpty(miniProgramBaseBean.moviePlayTime) || !TextUtils.isEmpty(miniProgramBaseBean.movieLanguageType)) {
            placeFields++;
        }
        // Both groups need at least two points. Example: filmName plus filmType scores 2 in the
        // film group, and movieName plus addressName scores 2 in the showing group, so the card is
        // rendered; drop addressName and the showing group scores 1, so the raw image is returned.
        return (TextUtils.isEmpty(miniProgramBaseBean.addressName) ? placeFields : placeFields + 1) < 2;
    }

    private Bitmap blurBitmap(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23ec7c0e580faf3e560ecceb14d8a7b2", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23ec7c0e580faf3e560ecceb14d8a7b2");
        }
        // Integer division shrinks each side eightfold, for example from 640x960 to 80x120. A side
        // under 8 px becomes 0, and Bitmap.createBitmap rejects that size.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() / 8, bitmap.getHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Scaling the canvas by 1/8 makes the full-size source draw to exactly fit the small
        // bitmap. Blurring the smaller bitmap with radius 20 spreads further across the image than
        // the same radius at full size.
        canvas.scale(0.125f, 0.125f);
        Paint paint = new Paint();
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // Below JELLY_BEAN_MR2 the code always uses BlurUtils.blur; from that level on it tries
        // the RenderScript path first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return BlurUtils.blur(createBitmap, 20, true);
        }
        try {
            return BlurUtils.renderScriptBlur(this.context, createBitmap, 20);
        } catch (RSRuntimeException unused) {
            // A RenderScript runtime failure falls back to the same BlurUtils.blur call used on
            // older SDKs, so a blurred bitmap is still returned.
            return BlurUtils.blur(createBitmap, 20, true);
        }
    }
}
