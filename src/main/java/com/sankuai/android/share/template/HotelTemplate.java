/*
 * Builds the hotel share card. Views are inflated once from the hotel layout, and loadAndRender
 * downloads the bean's image through a BitmapLoadTarget. renderWithBitmap puts that image behind
 * the score, description, level, area, address and landmark text, then captures the root view as
 * the result. A leading decimal number in the score is drawn at a fixed 15dp size. When fewer than
 * two of three field groups have text, the raw image is returned instead of a card.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.ImageUrlUtils;
import com.sankuai.android.share.util.TextViewUtils;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 酒店分享模板
 */
public final class HotelTemplate extends BaseShareTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ImageView imageBack;
    private TextView score;
    private TextView description;
    private TextView level;
    private TextView address;
    private TextView landMarket;
    private TextView area;
    /**
     * Strong reference that keeps the weakly held Picasso target alive until its callback fires;
     * replaced on each loadAndRender call.
     */
    private BaseShareTemplate.BitmapLoadTarget loadTarget;

    public HotelTemplate(Context context) {
        // The base constructor has already run initViews, so the view fields are set by the time
        // this body runs.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1797ae55f03e93707c8083cb6d6f7110", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1797ae55f03e93707c8083cb6d6f7110");
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "275946f28d7ac1aa393aef1c186e7cf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "275946f28d7ac1aa393aef1c186e7cf0");
            return;
        }
        // Detached inflation with a null parent; captureView gives the view its size when it is
        // captured.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.share_hotel_template_layout, null);
        this.imageBack = (ImageView) this.rootView.findViewById(R.id.img_back);
        this.score = (TextView) this.rootView.findViewById(R.id.hotel_score);
        this.description = (TextView) this.rootView.findViewById(R.id.hotel_desc);
        this.level = (TextView) this.rootView.findViewById(R.id.hotel_level);
        this.area = (TextView) this.rootView.findViewById(R.id.hotel_area);
        this.address = (TextView) this.rootView.findViewById(R.id.hotel_address);
        this.landMarket = (TextView) this.rootView.findViewById(R.id.hotel_land_market);
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void renderWithBitmap(MiniProgramBaseBean miniProgramBaseBean, Bitmap bitmap, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, bitmap, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d142a4a4b2ab321d77572ebec4db0cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d142a4a4b2ab321d77572ebec4db0cb");
            return;
        }
        // Decided before any view changes, so a sparse bean returns the downloaded image untouched
        // and no card is captured.
        if (isInsufficientInfo(miniProgramBaseBean)) {
            if (templateCallback != null) {
                templateCallback.onSuccess(bitmap);
                return;
            }
            return;
        }
        this.imageBack.setImageBitmap(bitmap);
        if (!TextUtils.isEmpty(miniProgramBaseBean.hotelScore)) {
            // The whole score string is kept as text; only the matched leading number gets a span.
            SpannableString spannableString = new SpannableString(miniProgramBaseBean.hotelScore);
            // The pattern is anchored with ^ and its decimal group is not optional, so it matches
            // only a leading number followed by a dot. "4.8分" matches "4.8" at indices 0 to 3,
            // while "5分" has no dot, gets no span and keeps the TextView's own size.
            Matcher matcher = Pattern.compile("^[0-9]+(\\.[0-9]*)").matcher(miniProgramBaseBean.hotelScore);
            // The true flag makes 15 a size in density-independent pixels rather than raw pixels,
            // whatever text size the TextView has.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
            // Because of the ^ anchor, find succeeds at most once, so the single span object is
            // attached at most once.
            while (matcher.find()) {
                spannableString.setSpan(absoluteSizeSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            this.score.setText(spannableString);
        } else {
            // With View.GONE an empty score takes no layout space in the captured card.
            this.score.setVisibility(View.GONE);
        }
        TextViewUtils.setText(this.description, miniProgramBaseBean.hotelDescription);
        // Level text is set directly, while the other fields go through TextViewUtils.setText.
        this.level.setText(miniProgramBaseBean.hotelLevel);
        TextViewUtils.setText(this.address, miniProgramBaseBean.addressName);
        TextViewUtils.setText(this.landMarket, miniProgramBaseBean.landMarkName);
        TextViewUtils.setText(this.area, miniProgramBaseBean.hotelArea);
        // The snapshot is taken after every field is set; with a null callback the views are
        // filled but no capture happens.
        if (templateCallback != null) {
            templateCallback.onSuccess(captureView(this.rootView));
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void loadAndRender(MiniProgramBaseBean miniProgramBaseBean, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "216604587a966e727930e61da3b7173e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "216604587a966e727930e61da3b7173e");
        } else {
            // A new target per call binds this bean and callback, and the asynchronous load later
            // calls back into renderWithBitmap or onFailure.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93d2281255d5b49886fc1a5868bba47a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93d2281255d5b49886fc1a5868bba47a")).booleanValue();
        }
        // Scores three groups, one point each: hotel details (score, description or level), area,
        // and location (address or landmark).
        int i = (TextUtils.isEmpty(miniProgramBaseBean.hotelScore) && TextUtils.isEmpty(miniProgramBaseBean.hotelDescription) && TextUtils.isEmpty(miniProgramBaseBean.hotelLevel)) ? 0 : 1;
        if (!TextUtils.isEmpty(miniProgramBaseBean.hotelArea)) {
            i++;
        }
        if (!TextUtils.isEmpty(miniProgramBaseBean.addressName) || !TextUtils.isEmpty(miniProgramBaseBean.landMarkName)) {
            i++;
        }
        // Fewer than two groups means insufficient. Example: with hotelScore and hotelArea set,
        // the score is 1 + 1 + 0 = 2 and the card is rendered; with only addressName set, it is 0
        // + 0 + 1 = 1 and the raw image is returned.
        return i < 2;
    }
}
