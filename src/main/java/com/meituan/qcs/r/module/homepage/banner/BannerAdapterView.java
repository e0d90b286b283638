/*
 * Shows the home page's banner carousel as a one-item section of a RecyclerView. The presenter
 * pushes a list through showBanners, which stores it and asks the host adapter to rebind position
 * 1. bindViewHolder then caches the BannerViewHolder and hands it the list. The holder fills its
 * pager adapter, turns the indicator and auto-scroll on or off by list size, and reports the first
 * banner. Each page loads its picture with Picasso and, on tap, opens the banner's link in a web
 * view. Most methods first offer the call to PatchProxy and skip their own body when it takes the
 * call.
 */
package com.meituan.qcs.r.module.homepage.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.driver.module.homepage.model.CommonBanner;
import com.meituan.qcs.r.module.homepage.workbench.SectionAdapter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

/**
 * Serves as both the banner view the presenter drives and the section adapter the home list
 * drives. The presenter must be set before attach for onAttachView to reach it.
 */
public final class BannerAdapterView implements BannerContract.BannerView, SectionAdapter {
    /**
     * Passed to each PatchProxy check in this class. The nested classes and anonymous listeners
     * each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setPresenter runs; every use below checks for null, except reportFirstBanner.
     */
    @Nullable
    BannerContract.BannerPresenterContract presenter;
    /**
     * Looked up once in the constructor. Clicks open a link only when this lookup returned a
     * service.
     */
    @Nullable
    IWebViewService webViewService;
    Context context;
    /**
     * The last holder bound by bindViewHolder. The visibility and auto-scroll calls from outside
     * go through it, and do nothing before the first bind.
     */
    public BannerViewHolder bannerViewHolder;
    /**
     * The latest list from showBanners, kept here so a bind that happens later can still apply it.
     */
    @Nullable
    private List<CommonBanner> banners;
    /**
     * The host RecyclerView adapter while this section is attached, and null after detach.
     * showBanners and setBannerVisible need it to request a rebind.
     */
    @Nullable
    private RecyclerView.Adapter adapter;

    public BannerAdapterView(Context context) {
        // If PatchProxy reports a redirect for this call, the arguments are forwarded through
        // accessDispatch and the body below does not run. The same pattern opens most methods in
        // this file.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d69ce3f0c21151eda6364058e5cd09f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d69ce3f0c21151eda6364058e5cd09f7");
        } else {
            webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
            this.context = context;
        }
    }

    /**
     * Delegates to the presenter, which is expected to answer through showBanners. Does nothing
     * while no presenter is set.
     */
    public final void loadBanners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4eb96240a17cfd606f68cc3449518b7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4eb96240a17cfd606f68cc3449518b7f");
            return;
        }
        if (presenter != null) {
            presenter.loadBanners();
        }
    }

    /**
     * Lets the host pause the carousel, for example when the page leaves the screen. Does nothing
     * if no holder has been bound yet.
     */
    public final void stopAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "464a559ee6fcde25558c5d07c546dad3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "464a559ee6fcde25558c5d07c546dad3");
        } else if (bannerViewHolder != null) {
            bannerViewHolder.stopAutoScroll();
        }
    }

    @Override
    public final void setPresenter(Presenter presenter) {
        // Unchecked cast: passing any Presenter that is not a BannerPresenterContract throws
        // ClassCastException. This method has no PatchProxy check.
        this.presenter = (BannerContract.BannerPresenterContract) presenter;
    }

    @Override
    public final void showBanners(@NonNull List<CommonBanner> banners) {
        if (PatchProxy.isSupport(new Object[]{banners}, this, changeQuickRedirect, false, "a792eb310889e0fd5c9f56b153225f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{banners}, this, changeQuickRedirect, false, "a792eb310889e0fd5c9f56b153225f26");
            return;
        }
        // Stored first so that the bind triggered next, or any later bind, reads the new list.
        this.banners = banners;
        // Copied to a local so the null check and the notify act on the same reference.
        RecyclerView.Adapter adapterVar = adapter;
        if (adapterVar != null) {
            // Position 1 is the slot of this section inside the host adapter. Rebinding it routes
            // the stored list to the holder through bindViewHolder.
            adapterVar.notifyItemChanged(1);
        }
    }

    @Override
    public final void setBannerVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "0038a69aae556d49997bf19385957c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "0038a69aae556d49997bf19385957c6e");
            return;
        }
        // Both the holder and the host adapter must exist. A call made before the first bind is
        // dropped, not remembered.
        if (adapter == null || bannerViewHolder == null) {
            return;
        }
        bannerViewHolder.setVisible(visible);
        // Rebinds the same slot so the list can measure again after the pager switches between
        // VISIBLE and GONE.
        adapter.notifyItemChanged(1);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "9db6ac088028e9923dee9ea1e80265b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "9db6ac088028e9923dee9ea1e80265b8");
            return;
        }
        // The presenter attaches before the adapter is stored. If it calls showBanners during
        // onAttachView, the adapter is still null, so the list is only stored and used at the next
        // bind.
        if (presenter != null) {
            presenter.onAttachView(this);
        }
        // Stored so that later showBanners or setBannerVisible calls can request a rebind.
        this.adapter = adapter;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "8225774c852f94002fbf805d3ede93bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, adapter}, this, changeQuickRedirect, false, "8225774c852f94002fbf805d3ede93bb");
            return;
        }
        if (presenter != null) {
            presenter.onDetachView(this);
        }
        // Clearing the adapter turns later showBanners calls into store-only updates until the
        // section is attached again.
        this.adapter = null;
    }

    /**
     * The view type argument is ignored, because this section produces only one kind of holder.
     */
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a46d06d70999d6f4724b702fca7d110a", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a46d06d70999d6f4724b702fca7d110a");
        }
        // The layout comes from FlavorLayoutHelper, so the inflated layout can differ per build
        // flavor, but it must contain R.id.v_banner for initViews. Passing false lets the parent
        // supply layout params without adding the view to it.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(
                FlavorLayoutHelper.getInstance().getBannerLayout(), viewGroup, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, "869617510159e6ebf778a14653bd3fe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, "869617510159e6ebf778a14653bd3fe9");
            return;
        }
        // Caches the holder so that the methods called from outside can reach the pager. A cast
        // failure here means the host bound a holder that createViewHolder did not make.
        bannerViewHolder = (BannerViewHolder) viewHolder;
        List<CommonBanner> list = banners;
        // Before any showBanners call the holder is left empty. After one, every rebind pushes the
        // full list again.
        if (list != null) {
            bannerViewHolder.setBanners(list);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * The whole carousel takes one row in the host list, however many banners it holds.
     */
    @Override
    public final int getItemCount() {
        return 1;
    }

    /**
     * Inner, not static: its listeners read the outer presenter and context.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        UltraViewPager viewPager;
        BannerAdapter pagerAdapter;

        public BannerViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{BannerAdapterView.this, view}, this, changeQuickRedirect, false, "51e65aeef8f663ca6b8e61084b30ef62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BannerAdapterView.this, view}, this, changeQuickRedirect, false, "51e65aeef8f663ca6b8e61084b30ef62");
            } else {
                initViews(view);
            }
        }

        /**
         * Runs once per holder from the constructor, so the listener and the deferred resize are
         * set up exactly once per inflated view.
         */
        private void initViews(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d4174860adaf2cdbe64605465f80d455", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d4174860adaf2cdbe64605465f80d455");
                return;
            }
            viewPager = view.findViewById(R.id.v_banner);
            viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            pagerAdapter = new BannerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // The page count stays that of the pager adapter. Only navigation wraps past the last
            // page back to the first.
            viewPager.setInfiniteLoop(true);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPageSelected(int position) {
                    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "c1521e4b46697abe85d0c5b7ddca0a93", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "c1521e4b46697abe85d0c5b7ddca0a93");
                    } else {
                        // The presenter can be cleared or never set, so a page change then reports
                        // nothing.
                        if (presenter == null || viewPager == null) {
                            return;
                        }
                        // Reads the pager's current item rather than the callback's position.
                        // getBanner returns null for any index outside the list, so the report may
                        // carry a null banner.
                        int currentItem = viewPager.getCurrentItem();
                        presenter.reportBannerClick(pagerAdapter.getBanner(currentItem), currentItem);
                    }
                }

                @Override
                public final void onPageScrollStateChanged(int state) {
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });

            // Posted rather than called directly, so the resize runs on a later main-thread pass
            // after construction returns.
            viewPager.post(() -> BannerViewHolder.this.adjustHeight());
        }

        /**
         * Builds the page indicator with a focus and a normal drawable and a bottom padding of 8
         * dp. It is called only once the list has more than one banner.
         */
        private void initIndicator() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a82be3aa64917a61a49ff1b017118650", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a82be3aa64917a61a49ff1b017118650");
                return;
            }
            // The context is set in the outer constructor, but it is checked here in case that
            // constructor was redirected by PatchProxy.
            if (viewPager == null || context == null) {
                return;
            }
            int dpToPx = DisplayUtils.dpToPx(context, 8.0f);
            viewPager.a()
                    .a(UltraViewPager.Orientation.HORIZONTAL)
                    .h(R.drawable.homepage_ic_banner_indicator_focus)
                    .i(R.drawable.homepage_ic_banner_indicator_normal)
                    .e(DisplayUtils.dpToPx(context, 6.0f))
                    .g(81)
                    .a(0, 0, 0, dpToPx)
                    .a();
        }

        /**
         * Refreshes the pager after each new list, and decides whether the carousel should move.
         */
        public final void setBanners(@NonNull List<CommonBanner> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "e8a87b79b9fb30855875db216f1f712d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "e8a87b79b9fb30855875db216f1f712d");
                return;
            }
            // Both fields are assigned in initViews. They are null only if that body was
            // redirected.
            if (viewPager == null || pagerAdapter == null) {
                return;
            }
            pagerAdapter.setBanners(list);
            viewPager.f();
            // Two or more banners make a rotating carousel. Zero or one banner leaves a static
            // page with auto-scroll stopped.
            if (list.size() > 1) {
                // Builds the indicator only once per holder, so repeated binds do not stack new
                // indicators.
                if (viewPager.getIndicator() == null) {
                    initIndicator();
                }
                startAutoScroll();
            } else {
                viewPager.b();
                stopAutoScroll();
            }
            // Runs for every list, including a single banner, so each bind reports the first item
            // once.
            reportFirstBanner(list);
        }

        /**
         * Reports the item at index 0, the page first shown after binding. An empty or null list
         * reports nothing.
         */
        private void reportFirstBanner(List<CommonBanner> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "eba57421b1e221395e4c249e56133e55", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "eba57421b1e221395e4c249e56133e55");
            } else if (list != null && list.size() > 0) {
                presenter.reportBannerClick(list.get(0), 0);
            }
        }

        /**
         * Called once through post from initViews, so later width changes do not resize the pager.
         */
        private void adjustHeight() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa31da4012a7864716388e2745ff8c4c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa31da4012a7864716388e2745ff8c4c");
                return;
            }
            // Height keeps a fixed aspect ratio relative to the screen width minus side margins
            int screenWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 18.0f);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // With a 1080 px screen at density 3, 18 dp is 54 px and the width is 1026. Then 1026
            // / 4.31 is about 238.05, which truncates to a height of 238 px.
            layoutParams.height = (int) (screenWidth / 4.31f);
            viewPager.setLayoutParams(layoutParams);
        }

        /**
         * Package-private so the outer stopAutoScroll can reach it. Safe to call when nothing is
         * scrolling.
         */
        final void stopAutoScroll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "154fb18b47e129a1681d4951c4bf2c29", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "154fb18b47e129a1681d4951c4bf2c29");
            } else if (viewPager != null) {
                viewPager.c();
            }
        }

        /**
         * An empty pager adapter never starts scrolling, even though setBanners only calls this
         * method for lists larger than one.
         */
        private void startAutoScroll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17a159b3411de73bbba2f5a4e94cb347", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17a159b3411de73bbba2f5a4e94cb347");
            } else if (pagerAdapter == null || pagerAdapter.getCount() <= 0 || viewPager == null) {
            } else {
                // The value is passed as the interval to UltraViewPager's auto-scroll, that is,
                // five seconds per page.
                viewPager.setAutoScroll(5000);
            }
        }

        public final void setVisible(boolean visible) {
            if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "a6829d260f1c60b9b504d63efa178879", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, false, "a6829d260f1c60b9b504d63efa178879");
            } else if (viewPager != null) {
                // Uses GONE rather than INVISIBLE so the pager gives up its space. The outer
                // setBannerVisible then rebinds the row to relayout.
                viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Turns the banner list into image pages for the UltraViewPager. It holds the list by
     * reference, exactly as setBanners receives it.
     */
    class BannerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared with the pager only through getCount and getBanner. Null until the first
         * setBanners call.
         */
        @Nullable
        List<CommonBanner> banners;

        private BannerAdapter() {
            if (PatchProxy.isSupport(new Object[]{BannerAdapterView.this}, this, changeQuickRedirect, false, "1b56fc7b8a18593ec38138159a197f66", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BannerAdapterView.this}, this, changeQuickRedirect, false, "1b56fc7b8a18593ec38138159a197f66");
            }
        }

        /**
         * Does not notify data changes itself. The holder's setBanners refreshes the pager right
         * after this call.
         */
        public final void setBanners(List<CommonBanner> list) {
            this.banners = list;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "affd1d6da63a5cd0eb2194ad3e91effa", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "affd1d6da63a5cd0eb2194ad3e91effa")).intValue();
            }
            // A null list counts as zero pages, which also keeps auto-scroll from starting.
            if (banners != null) {
                return banners.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == obj;
        }

        /**
         * Gives a bounds-checked lookup shared by page creation and page-change reporting.
         */
        @Nullable
        private CommonBanner getBanner(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "f5bd202adafa36bee9702d2913fd6266", 4611686018427387904L)) {
                return (CommonBanner) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "f5bd202adafa36bee9702d2913fd6266");
            } else if (i < 0 || banners == null || i >= banners.size()) {
                return null;
            } else {
                return banners.get(i);
            }
        }

        /**
         * The final index is captured by the click listener, so each page reports its own
         * position.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, final int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "8b45383a6844356cca5667d92202cb05", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "8b45383a6844356cca5667d92202cb05");
            }
            // Inflated with no parent, so the root's layout attributes are dropped. The pager
            // sizes the child when addView runs below.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.page_item_banner, null);
            RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.iv_banner);
            // The corner radius is a dimension resource chosen per flavor and converted to pixels
            // by getDimension.
            roundImageView.setRoundCorners(context.getResources().getDimension(FlavorLayoutHelper.getInstance().getRoundCornersDimen()));
            // A null banner still produces a page with its click listener, but it loads no picture
            // and opens no link.
            final CommonBanner banner = getBanner(i);
            if (banner != null) {
                // The load is asynchronous. The view shows the placeholder until the picture
                // arrives.
                RequestCreator request = Picasso.with(context).load(banner.picture);
                // Both fields are set to the same default drawable, so loading and failed loads
                // look the same.
                request.placeholderResId = R.drawable.homepage_img_mainpage_banner_default;
                request.errorResId = R.drawable.homepage_img_mainpage_banner_default;
                request.into(roundImageView);
            }
            // A new listener is made per page instance. It captures the banner read at creation,
            // not a later list.
            roundImageView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3c6cb4cacbe0f4fdc313201622d46e2e", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3c6cb4cacbe0f4fdc313201622d46e2e");
                        return;
                    }
                    // Opens a link only when the banner, its srcUrl and the web view service all
                    // exist. Otherwise the tap only reports.
                    if (banner != null && banner.srcUrl != null && webViewService != null) {
                        webViewService.openWebView(context, banner.srcUrl);
                    }
                    // Reports even when banner is null, passing the captured page index along with
                    // it.
                    if (presenter != null) {
                        presenter.reportBannerShow(banner, i);
                    }
                }
            });
            // Adding the view to the container is required by PagerAdapter. The same object is
            // returned as the page key checked in isViewFromObject.
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "0e4e99420ef1890b1b30900a10e215d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "0e4e99420ef1890b1b30900a10e215d4");
            } else if (!(obj instanceof View)) {
            } else {
                // Removes exactly the view that instantiateItem added, found by the key the pager
                // passes back.
                viewGroup.removeView((View) obj);
            }
        }
    }
}
