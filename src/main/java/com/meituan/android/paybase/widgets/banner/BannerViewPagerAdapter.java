/*
 * Supplies BannerView's pager with one ImageView page per item and turns a list of two or more
 * into an almost endless loop. For such lists getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each virtual position back to a list index with position % getItemCount, so
 * the pages repeat in order. Each page is created fresh, added to the container, used as its own
 * key in isViewFromObject and removed in destroyItem. Most methods first offer the call to
 * PatchProxy through patchRedirect and skip their body when it is forwarded.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPagerAdapter<T extends BannerView.BannerItem> extends PagerAdapter {

  public static ChangeQuickRedirect patchRedirect;
  private Context context;
  private List<T> items;
  private BannerView.BannerListener<T> listener;

  /**
   * A null list becomes an empty one, so getCount and getItemCount return 0 instead of failing. A
   * non-null list is kept by reference and is shared with the BannerView that passed it.
   */
  public BannerViewPagerAdapter(Context context, List<T> items, BannerView.BannerListener<T> listener) {
    if (PatchProxy.isSupport(new Object[]{context, items, listener}, this, patchRedirect, false, "180389e227da5595e0e8ca39cf82c726", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, items, listener}, this, patchRedirect, false, "180389e227da5595e0e8ca39cf82c726");
      return;
    }
    this.context = context;
    this.listener = listener;
    if(items == null) {
      this.items = new ArrayList<>();
    } else {
      this.items = items;
    }
  }

  @Override
  public int getCount() {
    // 多于一张时返回 Integer.MAX_VALUE，实现循环滚动
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "978cf610716d0e4dec186e14793ade84", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "978cf610716d0e4dec186e14793ade84")).intValue();
    }
    // Three items give Integer.MAX_VALUE pages, one item gives 1, and none gives 0.
    return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position)}, this, patchRedirect, false, "114b7cf535d947e3ac839d325948eda8", 4611686018427387904L)) {
      return PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position)}, this, patchRedirect, false, "114b7cf535d947e3ac839d325948eda8");
    }
    // The modulo maps the virtual page to a real index: with 3 items, page 121 shows item 1. The
    // divisor is never 0, because an empty list makes getCount 0 and the pager then requests no
    // pages.
    View itemView = createItemView(position % getItemCount());
    container.addView(itemView);
    return itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, patchRedirect, false, "7d970cb720ba56334a02a2e0094e4f8c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, patchRedirect, false, "7d970cb720ba56334a02a2e0094e4f8c");
      return;
    }
    // object is the ImageView that instantiateItem returned for this position.
    container.removeView((View) object);
  }

  /**
   * Real list size, unlike getCount; BannerView uses it for its modulo and for the start page
   * count*40.
   */
  public final int getItemCount() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "01d4ecbab104cf4c09a652336a69e1a3", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "01d4ecbab104cf4c09a652336a69e1a3")).intValue();
    }
    return items.size();
  }

  private View createItemView(int position) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "a6eb9fa5e6fe571fc94de79ce9ebbf6e", 4611686018427387904L)) {
      return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "a6eb9fa5e6fe571fc94de79ce9ebbf6e");
    }
    // position is already the real index here, so the click listener receives the item's place in
    // the list; without a listener the image gets no click handler.
    ImageView img = (ImageView) View.inflate(context, R.layout.paybase__banner_item_image, null);
    T data = items.get(position);
    if (listener != null) {
      img.setOnClickListener(BannerItemClickListener.createClickListener(this, data, position));
    }
    return img;
  }

  private void bindItem(T data, int position, View itemView) {
    if (PatchProxy.isSupport(new Object[]{data, Integer.valueOf(position), itemView}, this, patchRedirect, false, "a679b8c3a694c77b48c11da6881ebddd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{data, Integer.valueOf(position), itemView}, this, patchRedirect, false, "a679b8c3a694c77b48c11da6881ebddd");
      return;
    }
  }

  public static void handleItemClick(BannerViewPagerAdapter bannerViewPagerAdapter, BannerView.BannerItem bannerItem, int position, View view) {
    if (PatchProxy.isSupport(new Object[]{bannerItem, Integer.valueOf(position), view}, bannerViewPagerAdapter, patchRedirect, false, "a679b8c3a694c77b48c11da6881ebddd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{bannerItem, Integer.valueOf(position), view}, bannerViewPagerAdapter, patchRedirect, false, "a679b8c3a694c77b48c11da6881ebddd");
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The identity check works because instantiateItem returns the page view itself as its key.
    return view == object;
  }
}
