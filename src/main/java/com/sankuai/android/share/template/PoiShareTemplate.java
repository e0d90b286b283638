/*
 * Turns a place's data into a shareable card image. loadAndRender fetches the place image with
 * Picasso, handing the bean and callback to a BitmapLoadTarget. renderWithBitmap fills the card
 * views inflated by initViews, sets the bitmap as the background and passes a capture of the whole
 * card to the callback. When too little info is filled in, the callback gets the plain bitmap
 * instead of a card. initViews must run before renderWithBitmap, because rendering writes into the
 * views it creates.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.ImageUrlUtils;
import com.sankuai.android.share.util.TextViewUtils;
import com.squareup.picasso.Picasso;

public final class PoiShareTemplate extends BaseShareTemplate {

    public static ChangeQuickRedirect patchRedirect;
    private RatingBar scoreBar;
    private ImageView backgroundImage;
    private TextView scoreText;
    private TextView perPriceText;
    private TextView categoryText;
    private TextView addressText;
    private TextView telText;
    private TextView landMarkText;
    private View rootView;
    /**
     * Held in a field because Picasso keeps its targets only weakly, so a local target could be
     * collected before the image arrives.
     */
    private BitmapLoadTarget loadTarget;

    public PoiShareTemplate(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // constructor body is skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4c435a3b128cc1e01999239caff7b4b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4c435a3b128cc1e01999239caff7b4b0");
            return;
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "892f7d2d45fba80c57080e1eceed0e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "892f7d2d45fba80c57080e1eceed0e2d");
            return;
        }
        // Inflated with no parent, so the card stays detached and is only ever drawn through
        // captureView.
        rootView = LayoutInflater.from(context).inflate(R.layout.share_poi_template_layout, null);
        backgroundImage = rootView.findViewById(R.id.img_back);
        scoreBar = rootView.findViewById(R.id.score_bar);
        scoreText = rootView.findViewById(R.id.score_text);
        perPriceText = rootView.findViewById(R.id.per_price);
        categoryText = rootView.findViewById(R.id.poi_category);
        addressText = rootView.findViewById(R.id.poi_address);
        telText = rootView.findViewById(R.id.poi_tel);
        landMarkText = rootView.findViewById(R.id.poi_land_market);
    }

    @Override
    public void renderWithBitmap(MiniProgramBaseBean bean, Bitmap bitmap, TemplateCallback callback) {
        if (PatchProxy.isSupport(new Object[]{bean, bitmap, callback}, this, patchRedirect, false, "9b50e7b8a2dbbf05aeb808968bf547d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean, bitmap, callback}, this, patchRedirect, false, "9b50e7b8a2dbbf05aeb808968bf547d3");
            return;
        }
        // With under two filled info groups the card is not built, and the callback gets the
        // unchanged source bitmap.
        if (isInfoInsufficient(bean)) {
            notifyCallback(callback, bitmap);
            return;
        }
        // Only a star value in (0, 5] shows the bar and score text; 0 or 6 hides both views.
        if (bean.poiStar > 0 && bean.poiStar <= 5) {
            scoreBar.setRating(bean.poiStar);
            scoreText.setText(context.getResources().getString(R.string.share_mini_program_poi_template_score, bean.poiStar));
        } else {
            scoreBar.setVisibility(View.GONE);
            scoreText.setVisibility(View.GONE);
        }
        perPriceText.setText(bean.poiPerPrice);
        TextViewUtils.bindText(categoryText, bean.poiCategory);
        TextViewUtils.bindText(addressText, bean.addressName);
        TextViewUtils.bindText(landMarkText, bean.landMarkName);
        TextViewUtils.bindText(telText, bean.poiPhone);
        backgroundImage.setImageBitmap(bitmap);
        // The capture is taken after every view is filled, so it holds the finished card, not the
        // bare background.
        notifyCallback(callback, captureView(rootView));
    }

    @Override
    public void loadAndRender(MiniProgramBaseBean bean, TemplateCallback callback) {
        if (PatchProxy.isSupport(new Object[]{bean, callback}, this, patchRedirect, false, "678029a214820b50aaa4819f34c28a08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean, callback}, this, patchRedirect, false, "678029a214820b50aaa4819f34c28a08");
            return;
        }
        // Each call replaces the previous target, so only the latest request stays strongly
        // referenced.
        loadTarget = new BitmapLoadTarget(bean, callback);
        Picasso.with(context).load(ImageUrlUtils.formatImageUrl(bean.imageUrl)).into(loadTarget);
    }

    private void notifyCallback(TemplateCallback callback, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{callback, bitmap}, this, patchRedirect, false, "4ffb57767860431db7a6a6a6ae008970", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, bitmap}, this, patchRedirect, false, "4ffb57767860431db7a6a6a6ae008970");
            return;
        }
        // A null callback drops the result without error.
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }

    private boolean isInfoInsufficient(MiniProgramBaseBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, patchRedirect, false, "d81d9e0aafc36dd2fb18d2f0d3f3347a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, patchRedirect, false, "d81d9e0aafc36dd2fb18d2f0d3f3347a");
        }
        // Counts filled groups: score or price, category or address, phone
        int fullCount = (bean.poiStar <= 0 || bean.poiStar > 5) && TextUtils.isEmpty(bean.poiPerPrice) ? 0 : 1;
        fullCount += TextUtils.isEmpty(bean.poiCategory) && TextUtils.isEmpty(bean.addressName) ? 0 : 1;
        fullCount += TextUtils.isEmpty(bean.poiPhone) ? 0 : 1;
        // Example: star 4, no price, no category or address, phone present gives 1 + 0 + 1 = 2, so
        // the card is built; star 0, no price, category present, no phone gives 0 + 1 + 0 = 1, so
        // it is skipped.
        return fullCount < 2;
    }

}
