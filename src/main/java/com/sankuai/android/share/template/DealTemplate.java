/*
 * Builds the deal share card. Views are inflated once from the deal layout, and loadAndRender
 * downloads the bean's image through a BitmapLoadTarget. renderWithBitmap then places that image
 * behind the POI name, group name, address, landmark and price text, and captures the root view as
 * the result. When fewer than two of the bean's three field groups have text, no card is drawn and
 * the downloaded image is passed back unchanged. One instance holds one card layout, and each
 * render refills it.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

/**
 * 交易分享模版
 */
public final class DealTemplate extends BaseShareTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ImageView imageBack;
    private TextView poiName;
    private TextView groupName;
    private TextView addressName;
    private TextView landMarkName;
    private TextView groupPrice;
    private TextView marketPrice;
    /**
     * Kept in a field because Picasso holds a Target only weakly; without this strong reference
     * the target could be collected before the image arrives, and no callback would fire. Each
     * loadAndRender call replaces it.
     */
    private BaseShareTemplate.BitmapLoadTarget loadTarget;

    public DealTemplate(Context context) {
        // super calls initViews, so every view field is filled before this constructor body runs.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a0ca635c5791f86b4ce6aba270b1ca8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a0ca635c5791f86b4ce6aba270b1ca8");
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b485a63963f6a223dde5afde28af658b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b485a63963f6a223dde5afde28af658b");
            return;
        }
        // Inflated with a null parent, so the layout stays detached and captureView measures and
        // lays it out itself. Layout params on the layout's root element are not applied without a
        // parent.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.share_deal_template_layout, null);
        this.imageBack = (ImageView) this.rootView.findViewById(R.id.img_back);
        this.poiName = (TextView) this.rootView.findViewById(R.id.poi_name);
        this.groupName = (TextView) this.rootView.findViewById(R.id.group_name);
        this.addressName = (TextView) this.rootView.findViewById(R.id.address_name);
        this.landMarkName = (TextView) this.rootView.findViewById(R.id.land_market_name);
        this.groupPrice = (TextView) this.rootView.findViewById(R.id.group_price);
        this.marketPrice = (TextView) this.rootView.findViewById(R.id.market_price);
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void renderWithBitmap(MiniProgramBaseBean miniProgramBaseBean, Bitmap bitmap, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, bitmap, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4c852e940c442c8a38cf47abc17d0d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4c852e940c442c8a38cf47abc17d0d6");
            return;
        }
        // The check happens before any view is touched. A sparse bean leaves the views as the
        // previous render left them and returns the raw download instead of a card.
        if (isInsufficientInfo(miniProgramBaseBean)) {
            if (templateCallback != null) {
                templateCallback.onSuccess(bitmap);
                return;
            }
            return;
        }
        // The downloaded image becomes the card background; the text views are drawn over it in
        // the layout.
        this.imageBack.setImageBitmap(bitmap);
        TextViewUtils.setText(this.poiName, miniProgramBaseBean.dealPoiName);
        // Set directly on the TextView, unlike the neighbouring fields, which go through
        // TextViewUtils.setText.
        this.groupName.setText(miniProgramBaseBean.dealGroupName);
        TextViewUtils.setText(this.addressName, miniProgramBaseBean.addressName);
        TextViewUtils.setText(this.landMarkName, miniProgramBaseBean.landMarkName);
        TextViewUtils.setText(this.groupPrice, miniProgramBaseBean.dealGroupPrice);
        TextViewUtils.setText(this.marketPrice, miniProgramBaseBean.dealMarketPrice);
        // Capture happens only after all text is set, so the snapshot matches this bean. With a
        // null callback the views are still filled, but nothing is captured.
        if (templateCallback != null) {
            templateCallback.onSuccess(captureView(this.rootView));
        }
    }

    @Override // com.sankuai.android.share.template.BaseShareTemplate
    public final void loadAndRender(MiniProgramBaseBean miniProgramBaseBean, BaseShareTemplate.TemplateCallback templateCallback) {
        Object[] objArr = {miniProgramBaseBean, templateCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "643c04a21498519c828215fdb5e86e02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "643c04a21498519c828215fdb5e86e02");
        } else {
            // A new target per call binds this bean and callback. The load is asynchronous and
            // ends in renderWithBitmap or in onFailure through the target.
            this.loadTarget = new BaseShareTemplate.BitmapLoadTarget(miniProgramBaseBean, templateCallback);
            // The bean must be non-null here, since imageUrl is read directly;
            // ImageUrlUtils.formatUrl turns it into the URL that Picasso loads.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a31a8d41a51db44504aec0ce3f1af93", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a31a8d41a51db44504aec0ce3f1af93")).booleanValue();
        }
        // Scores three groups, one point each if any member has text: names (POI or group name),
        // location (address or landmark) and price (group or market price). TextUtils.isEmpty
        // treats both null and "" as empty.
        int i = (TextUtils.isEmpty(miniProgramBaseBean.dealPoiName) && TextUtils.isEmpty(miniProgramBaseBean.dealGroupName)) ? 0 : 1;
        if (!TextUtils.isEmpty(miniProgramBaseBean.addressName) || !TextUtils.isEmpty(miniProgramBaseBean.landMarkName)) {
            i++;
        }
        if (!TextUtils.isEmpty(miniProgramBaseBean.dealGroupPrice) || !TextUtils.isEmpty(miniProgramBaseBean.dealMarketPrice)) {
            i++;
        }
        // Fewer than two groups means insufficient. Example: with only dealPoiName and
        // dealMarketPrice set, the score is 1 + 0 + 1 = 2 and the card is rendered; with only
        // addressName and landMarkName set, it is 0 + 1 + 0 = 1 and the raw image is returned.
        return i < 2;
    }
}
