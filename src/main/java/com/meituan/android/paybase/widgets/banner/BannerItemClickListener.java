package com.meituan.android.paybase.widgets.banner;

import android.view.View;

/**
 * Click listener of one banner page: hands the page's item and its data index to
 * BannerViewPagerAdapter.handleItemClick.
 */
public final class BannerItemClickListener implements View.OnClickListener {
    private final BannerViewPagerAdapter adapter;
    private final BannerView.BannerItem item;
    private final int position;

    private BannerItemClickListener(BannerViewPagerAdapter adapter, BannerView.BannerItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public static View.OnClickListener createClickListener(BannerViewPagerAdapter adapter, BannerView.BannerItem item, int position) {
        return new BannerItemClickListener(adapter, item, position);
    }

    @Override
    public void onClick(View view) {
        BannerViewPagerAdapter.handleItemClick(this.adapter, this.item, this.position, view);
    }
}
