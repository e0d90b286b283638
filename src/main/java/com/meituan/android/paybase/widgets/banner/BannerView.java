/*
 * Shows a list of BannerItem images in a ViewPager that scrolls by itself and loops, with one
 * radio-button dot per item. After inflation, onFinishInflate adds the pager and the dot group and
 * applies the XML margins. setData or setDataWithIndicator then builds a BannerViewPagerAdapter
 * and the dots, jumps to a start page far into the virtual range, and starts the timer. A single
 * Handler re-posts autoScrollTask every intervalMs, and touch, window focus and detachment stop or
 * restart it. Most methods first let PatchProxy forward the call through patchRedirect and, when
 * it does, skip their own body.
 */
package com.meituan.android.paybase.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Banner 轮播图 View
 * T 需实现 getImageUrl()；多图时 ViewPager offscreenPageLimit = 2，预加载当前 Item 两边的界面
 */
public class BannerView<T extends BannerView.BannerItem> extends RelativeLayout {
  /**
   * Checked by each PatchProxy.isSupport call below; when support is reported, the call is
   * forwarded and the local body does not run.
   */
  public static ChangeQuickRedirect patchRedirect;
  private static final int OFFSCREEN_PAGE_LIMIT = 2;
  /**
   * Delay between automatic page turns, used until a positive interval is passed to
   * setDataWithIndicator.
   */
  private static final long DEFAULT_INTERVAL_MS = 4000;

  /**
   * 圆点距离底图的距离 dpi
   */
  private static final int INDICATOR_GAP_DP = 6;

  /**
   * Pager margins in pixels from the paybase__Banner attributes, 0 when unset; applied in
   * findViews, where marginBottom also lifts the dots.
   */
  private int marginTop;
  private int marginBottom;
  private int marginLeft;
  private int marginRight;
  private ViewPager itemPager;
  private RadioGroup indicatorGroup;
  private BannerViewPagerAdapter<T> adapter;
  /**
   * The list last passed to setDataWithIndicator, kept by reference; onPageSelected indexes it
   * with the real position.
   */
  private List<T> items;
  /**
   * Size of items; the timer runs only while this is at least 2.
   */
  private int itemCount;
  private BannerListener<T> listener;
  private long intervalMs;

  private Runnable autoScrollTask;


  /**
   * Created lazily by the first startAutoScroll, so it binds to that thread's Looper; null means
   * nothing was ever posted.
   */
  private Handler handler;

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "29fad3c49c60d5bc03a871f3ce1884c3");
      return;
    }
    intervalMs = DEFAULT_INTERVAL_MS;
    // Advances one page and posts itself again after intervalMs, so one post keeps the carousel
    // moving until stopAutoScroll removes it. With 3 items on page 120 it moves to 121, which
    // shows item 121 % 3 = 1.
    autoScrollTask = new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4fc4de769bc7210692a21d0b8ffa399b", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4fc4de769bc7210692a21d0b8ffa399b");
          return;
        }
        // Returning without a re-post ends the loop when the data drops below two items.
        if (itemCount < 2) {
          return;
        }
        if (itemPager != null && itemPager.getAdapter() != null) {
          // 到最后一页时回到第一页，否则翻到下一页
          int totalCount = itemPager.getAdapter().getCount();
          int nextItem = itemPager.getCurrentItem() + 1;
          // Wraps to 0 only on the pager's last page; with more than one item getCount is
          // Integer.MAX_VALUE, so that page lies far beyond the start at count*40.
          itemPager.setCurrentItem(itemPager.getCurrentItem() == totalCount - 1 ? 0 : nextItem);
        }
        handler.postDelayed(autoScrollTask, intervalMs);
      }
    };
    // Margins are read here but applied only in findViews, after the child views exist.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.paybase__Banner);
    marginTop = a.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginTop, 0);
    marginBottom = a.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginBottom, 0);
    marginLeft = a.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginLeft, 0);
    marginRight = a.getDimensionPixelSize(R.styleable.paybase__Banner_bannerMarginRight, 0);
    a.recycle();
  }

  @Override
  public void onFinishInflate() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c7ebb0ef4dfe2f4ed55ef587b1f55b7b");
      return;
    }
    super.onFinishInflate();
    // Attaches the pager and the dot group as children of this view; setData does nothing until
    // this has run, because hasViews is false before it.
    LayoutInflater.from(getContext()).inflate(R.layout.paybase__banner_view, this, true);
    findViews();
  }

  private void findViews() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "329b9cbd519eac39980db145af773444", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "329b9cbd519eac39980db145af773444");
      return;
    }
    itemPager = findViewById(R.id.vp_banner_item_container);
    indicatorGroup = findViewById(R.id.rg_banner_indicator);
    // The casts rely on the inflated children having RelativeLayout params, which they get because
    // this view is their parent.
    if(itemPager.getLayoutParams() != null) {
      ((LayoutParams)itemPager.getLayoutParams()).topMargin = marginTop;
      ((LayoutParams)itemPager.getLayoutParams()).bottomMargin = marginBottom;
      ((LayoutParams)itemPager.getLayoutParams()).leftMargin = marginLeft;
      ((LayoutParams)itemPager.getLayoutParams()).rightMargin = marginRight;
    }
    if(indicatorGroup.getLayoutParams() != null) {
      ((LayoutParams)indicatorGroup.getLayoutParams()).bottomMargin = marginBottom + DisplayUtils.dp2px(getContext(), INDICATOR_GAP_DP);
    }
  }

  /**
   * Guard for setDataWithIndicator and startAutoScroll, which both use these two children.
   */
  private boolean hasViews() {
    return itemPager != null && indicatorGroup != null;
  }

  /**
   * Replaces the pager's adapter and page listener on each setData call; onPageSelected reads the
   * item count from this field.
   */
  private void bindAdapter(BannerViewPagerAdapter<T> adapter) {
    if (PatchProxy.isSupport(new Object[]{adapter}, this, patchRedirect, false, "b2748f649cce5543ba6f890e47a51ef7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{adapter}, this, patchRedirect, false, "b2748f649cce5543ba6f890e47a51ef7");
      return;
    }
    this.adapter = adapter;
    ViewPager viewPager = itemPager;
    viewPager.setAdapter(adapter);
    setViewPagerListener(viewPager);
    // 预加载当前 Item 两边的界面
    viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
  }

  /**
   * Rebuilds the dots so that child i of indicatorGroup matches real item i, which onPageSelected
   * relies on. Fewer than two items leave the group empty, so a single image shows no dot.
   */
  private void updateIndicators(int drawableRes, int count) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(drawableRes), Integer.valueOf(count)}, this, patchRedirect, false, "eef8076259745849a9dc73d852e242f0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(drawableRes), Integer.valueOf(count)}, this, patchRedirect, false, "eef8076259745849a9dc73d852e242f0");
      return;
    }
    RadioGroup indicatorGroup = this.indicatorGroup;
    if (count > 1) {
      indicatorGroup.removeAllViewsInLayout();
      for (int i = 0; i < count; i++) {
        RadioButton radioButton = (RadioButton) View.inflate(getContext(), R.layout.paybase__banner_indicator_item, null);
        // Each button carries drawableRes as its bottom compound drawable.
        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes);
        indicatorGroup.addView(radioButton);
      }
    } else {
      indicatorGroup.removeAllViews();
    }
  }

  private void setViewPagerListener(ViewPager viewPager) {
    if (PatchProxy.isSupport(new Object[]{viewPager}, this, patchRedirect, false, "cd7266e8d959af50cb790aea995b076c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{viewPager}, this, patchRedirect, false, "cd7266e8d959af50cb790aea995b076c");
      return;
    }
    // Cleared first so repeated setData calls do not stack page listeners that would report each
    // exposure more than once.
    viewPager.clearOnPageChangeListeners();
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no op
      }

      @Override
      public void onPageSelected(int position) {
        // 由于 position 是全域（Integer.MAX_VALUE），所以需要取模处理
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "1b1b428fbe99f780b05fa1b1f484d3bf", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "1b1b428fbe99f780b05fa1b1f484d3bf");
          return;
        }
        // Maps the virtual page back to a list index: with 3 items, page 121 gives 121 % 3 = 1, so
        // dot 1 is checked and items.get(1) is reported.
        int realPosition = position % adapter.getItemCount();
        indicatorGroup.check(indicatorGroup.getChildAt(realPosition).getId());
        if (listener != null) {
          listener.onItemExposed(items.get(realPosition), realPosition);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // no op
      }
    });
    // Touch handling is delegated to the listener that BannerTouchListener builds for this view.
    viewPager.setOnTouchListener(BannerTouchListener.createTouchListener(this));
  }

  /**
   * Pauses on MOVE and resumes on UP; it returns false in every case, so the pager still receives
   * the event and can scroll.
   */
  private boolean handleTouch(final View v, final MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false, "26cfbd05ae4808b5ca7096332a4c88a3", 4611686018427387904L)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false, "26cfbd05ae4808b5ca7096332a4c88a3")).booleanValue();
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      // 用户手动滚动时，Banner 停止自动滚动
      stopAutoScroll();
      return false;
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      startAutoScroll();
      return false;
    }
    return false;
  }

  private void startAutoScroll() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "459080d9bdf3c879da3af47930d21dc6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "459080d9bdf3c879da3af47930d21dc6");
      return;
    }
    // Missing views or fewer than two items leave the timer off. Removing any pending post before
    // adding one keeps a single task queued, so repeated calls from focus and touch events do not
    // speed up the scrolling.
    if (hasViews() && itemCount >= 2) {
      stopAutoScroll();
      if (handler == null) {
        handler = new Handler();
      }
      handler.postDelayed(autoScrollTask, intervalMs);
    }
  }

  private void stopAutoScroll() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc78046af0ad3dfa087b7b994a505500", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc78046af0ad3dfa087b7b994a505500");
      return;
    }
    // A null handler means startAutoScroll never posted, so there is nothing to remove.
    if (handler != null) {
      handler.removeCallbacks(autoScrollTask);
    }
  }

  /**
   * 默认圆点样式：矩形
   */
  public final void setData(List<T> items, long intervalMs, BannerListener<T> listener) {
    if (PatchProxy.isSupport(new Object[]{items, Long.valueOf(intervalMs), listener}, this, patchRedirect, false, "2d38b39b21ed1353d00619165349e8f7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{items, Long.valueOf(intervalMs), listener}, this, patchRedirect, false, "2d38b39b21ed1353d00619165349e8f7");
      return;
    }
    setDataWithIndicator(items, R.drawable.paybase__banner_indicator_rect_light, intervalMs, listener);
  }

  /**
   * Order matters: the views must exist, and empty data hides the banner and stops the timer. The
   * fields, adapter and dots are set before the start page is chosen, so onPageSelected sees the
   * new items and dots.
   */
  public final void setDataWithIndicator(List<T> items, @DrawableRes int drawableRes, long intervalMs, BannerListener<T> listener) {
    if (PatchProxy.isSupport(new Object[]{items, Integer.valueOf(drawableRes), Long.valueOf(intervalMs), listener}, this, patchRedirect, false, "7844354361ef4e1105d83fc12e1c9d18", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{items, Integer.valueOf(drawableRes), Long.valueOf(intervalMs), listener}, this, patchRedirect, false, "7844354361ef4e1105d83fc12e1c9d18");
      return;
    }
    if (!hasViews()) {
      return;
    }
    CollectionUtils.checkList(items);
    if (CollectionUtils.isEmpty(items)) {
      stopAutoScroll();
      setVisibility(GONE);
      return;
    }
    this.items = items;
    this.itemCount = items.size();
    this.listener = listener;
    // A zero or negative interval keeps the previous one, which starts at DEFAULT_INTERVAL_MS.
    if (intervalMs > 0) {
      this.intervalMs = intervalMs;
    }
    setVisibility(VISIBLE);
    BannerViewPagerAdapter<T> adapter = new BannerViewPagerAdapter<>(getContext(), items, listener);
    bindAdapter(adapter);
    updateIndicators(drawableRes, items.size());
    if (items.size() > 1) {
      // 从数据量的 40 倍处开始，使第一项前面仍有可滑动的页面
      int currentItem = this.adapter.getItemCount() * 40;
      // Moving off page 0 fires onPageSelected, which reports exposure of item 0: with 3 items the
      // page is 120, and 120 % 3 = 0.
      itemPager.setCurrentItem(currentItem);
    } else {
      // One item stays on page 0, so no page change fires and the exposure is reported here
      // instead.
      if (listener != null) {
        listener.onItemExposed(items.get(0), 0);
      }
    }
    // Does nothing for a single item, because startAutoScroll needs at least two.
    startAutoScroll();
  }

  /**
   * Banner data type; BannerView's T must implement it.
   */
  public static interface BannerItem {

    String getImageUrl();

  }

  /**
   * BannerView 暴露的回调，目前列为：图片加载、Item 点击事件
   */
  public interface BannerListener<T> {

    void loadImage(ImageView imageView, String imageUrl);

    /**
     * Called from onPageSelected and, for a single item, from setDataWithIndicator, with the item
     * and its real index in the list.
     */
    void onItemExposed(T item, int position);

    void onItemBind(T item, int position);

    void onItemClick(T item, int position);
  }


  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "14bd9f0af713d3b738e2a72de4ea719b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "14bd9f0af713d3b738e2a72de4ea719b");
      return;
    }
    super.onWindowFocusChanged(hasWindowFocus);
    // Losing focus pauses the timer and regaining it resumes it, so no pages turn while the window
    // lacks focus.
    if (hasWindowFocus) {
      startAutoScroll();
    } else {
      stopAutoScroll();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a937d046ded90f1f63716dfaca3814cc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a937d046ded90f1f63716dfaca3814cc");
      return;
    }
    super.onDetachedFromWindow();
    // Removes the pending task so the Handler stops turning pages of a detached view.
    stopAutoScroll();
  }

  /**
   * Static entry used by BannerTouchListener; MOVE pauses and UP or CANCEL resumes, other actions
   * change nothing.
   */
  public static boolean dispatchTouch(BannerView bannerView, View v, MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{v, event}, bannerView, patchRedirect, false, "26cfbd05ae4808b5ca7096332a4c88a3", 4611686018427387904L)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{v, event}, bannerView, patchRedirect, false, "26cfbd05ae4808b5ca7096332a4c88a3")).booleanValue();
    }
    // Returns false in every case, leaving the event to the pager's own scrolling.
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      bannerView.stopAutoScroll();
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      bannerView.startAutoScroll();
    }
    return false;
  }
}
