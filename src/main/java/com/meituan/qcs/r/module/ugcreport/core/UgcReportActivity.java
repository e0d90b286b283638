/*
 * Shows a report screen as slide-up panels: it reads the launch extras, slides the report page in
 * and has a ReportPresenterImpl load the problem list into a three-column grid. A tap on a grid
 * item either submits a ReportRequest at once or, when the item has details, slides the page out
 * and inflates a sub page that lists those details, where a tap submits instead. The saved web
 * query gets the returned report id appended, the visible panel slides out and a success panel is
 * inflated whose buttons and countdown callbacks lead to closing; openWebViewAndFinish opens the
 * URL from IUgcWebUrlService with that query appended. Panels are swapped by pairing a slide
 * animation with a runnable posted SLIDE_DURATION milliseconds later. Most methods first offer
 * their call to PatchProxy and return the redirected result when one is installed.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.ugcreport.IUgcWebUrlService;
import com.meituan.qcs.r.module.ugcreport.R;
import com.meituan.qcs.r.module.ugcreport.bean.ReportCategory;
import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportDetail;
import com.meituan.qcs.r.module.ugcreport.bean.ReportItem;
import com.meituan.qcs.r.module.ugcreport.bean.ReportRequest;
import com.meituan.qcs.r.module.ugcreport.widgets.BlankRecyclerView;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public class UgcReportActivity extends BaseActivity implements View.OnClickListener,
        UgcReportContract.UgcReportView, ItemClickHelper.OnItemClickListener {

    /**
     * Hook read by the PatchProxy.isSupport guard at the top of most methods; when support is
     * reported, the method passes its arguments to PatchProxy.accessDispatch and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = UgcReportActivity.class.getSimpleName();

    /**
     * Intent extra keys written by getIntent and read back in initData; EXTRA_FROM carries an int,
     * the other two carry strings.
     */
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_NAVI_DATA = "extra_navi_data";

    /**
     * Delay in milliseconds for the runnable posted after a slide animation, so the next step
     * starts once the panel has moved away.
     */
    public static final int SLIDE_DURATION = 300;

    private RelativeLayout mReportPage;

    private TextView mRetryLoadingTv;
    private ImageView mRetryLoadingIv;
    private View mRetryLoadingView;

    /**
     * Sub page stub; it is GONE until showSubPage makes it visible, and onItemClicked uses its
     * visibility to tell whether a click came from the main grid or from the sub page list.
     */
    private ViewStub mSubPage;
    private View mSubPagePanel;
    /**
     * Both must be set before the stub is first made visible, because its inflate listener reads
     * them, and that listener runs only on the first inflation.
     */
    private String mSubPageTitle;
    private UgcReportSubPageAdapter mSubPageAdapter;

    /**
     * The success panel and its buttons stay null until onReportSuccessViewInflated looks them up
     * after the stub has inflated.
     */
    private ViewStub mReportSuccessViewStub;
    private View mReportSuccessPanel;
    private Button mReportCancelButton;
    private Button mReportOkButton;

    private FrameLayout mContainer;

    /**
     * Launch source from EXTRA_FROM, 0 when absent. A value of 0 gives a full-height grid and 1
     * keeps only the road report category; the value is also sent as scene and as is_quick.
     */
    private int mFrom = 0;
    private String mOrderId;
    private String mNaviData;
    /**
     * Query string for the web page; onItemClicked builds it from the chosen item, and
     * reportTrafficInfoSuccess appends the report id.
     */
    private String mWebParams;

    /**
     * Resolved in the constructor; either may be null, which openWebViewAndFinish checks before
     * use.
     */
    private IWebViewService webViewActivityService;
    private IUgcWebUrlService ugcWebUrlService;
    /**
     * True from changeStatusToLoading until changeStatusToRetry; it stops a second problem list
     * load from starting while one is running.
     */
    private boolean mIsLoading;
    private UgcReportRecyclerViewAdapter mAdapter;
    private UgcReportContract.UgcReportPresenter mPresenter;

    public UgcReportActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8edcc04351ce383f364dc8d533167c48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8edcc04351ce383f364dc8d533167c48");
            return;
        }
        // Both services are looked up through ServiceLocator at construction, before onCreate
        // runs.
        webViewActivityService = ServiceLocator.getDefaultService(IWebViewService.class);
        ugcWebUrlService = ServiceLocator.getDefaultService(IUgcWebUrlService.class);
    }

    /**
     * A null orderId is stored as an empty string, so a screen started through this intent reads
     * "" rather than null for EXTRA_ORDER_ID and for o_id; navidata is stored as given.
     */
    public static Intent getIntent(Context context, int from, @Nullable String orderId, String navidata) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(from), orderId, navidata}, null, changeQuickRedirect, true, "91525186090ab1b493467ac5a6d32215", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(from), orderId, navidata}, null, changeQuickRedirect, true, "91525186090ab1b493467ac5a6d32215");
        }
        Intent intent = new Intent(context, UgcReportActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_ORDER_ID, orderId == null ? "" : orderId);
        intent.putExtra(EXTRA_NAVI_DATA, navidata);
        return intent;
    }

    public static void show(Context context, int from, @Nullable String orderId, String navidata) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(from), orderId, navidata}, null, changeQuickRedirect, true, "37c33de35ae829c9795142dd06f626e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(from), orderId, navidata}, null, changeQuickRedirect, true, "37c33de35ae829c9795142dd06f626e2");
            return;
        }
        context.startActivity(getIntent(context, from, orderId, navidata));
    }

    /**
     * Order matters: initData runs before initViews because setRecyclerViewSize reads mFrom, and
     * the views exist before the presenter is attached because load results are written to
     * mRetryLoadingView and mAdapter. The enter transition is set here to ugc_alpha_show, with no
     * exit animation for the previous screen.
     */
    @Override
    public void onCreate(Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "d156609ddf5f3f7ffe1b81282140dec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "d156609ddf5f3f7ffe1b81282140dec3");
            return;
        }
        super.onCreate(state);
        overridePendingTransition(R.anim.ugc_alpha_show, 0);
        setContentView(R.layout.ugc_activity_report);
        initData();
        initViews();
        mPresenter = new ReportPresenterImpl(this, new UgcReportModelImpl(), this);
        mPresenter.onAttachView(this);
        mPresenter.loadProblemList();

    }

    /**
     * Copies the launch extras into fields; without an intent the defaults stay, with mFrom at 0
     * and both strings null.
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e5f3b265d104d3e8059bcef1339b69f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e5f3b265d104d3e8059bcef1339b69f");
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mFrom = intent.getIntExtra(EXTRA_FROM, 0);
        mNaviData = intent.getStringExtra(EXTRA_NAVI_DATA);
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a0a76ea37001fc72254d8a882049dfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a0a76ea37001fc72254d8a882049dfd");
            return;
        }
        mReportPage = (RelativeLayout) findViewById(R.id.report_page);
        // The page starts sliding in right away, before any data has loaded.
        mReportPage.setOnClickListener(this);
        slideInFromBottom(mReportPage);

        View closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        mContainer = (FrameLayout) findViewById(R.id.fl_container);
        // Container taps close the screen through onClick until showReportSuccessPage makes the
        // container non-clickable.
        mContainer.setOnClickListener(this);

        mRetryLoadingView = findViewById(R.id.retry_loading);
        mRetryLoadingView.setOnClickListener(this);

        mRetryLoadingIv = (ImageView) findViewById(R.id.iv_retry_loading);
        mRetryLoadingTv = (TextView) findViewById(R.id.tv_retry_loading);

        // Three spans per row; the lookup below gives each item one span. For example, a header
        // followed by five items lays out as a full-width header, then a row of three, then a row
        // of two.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        BlankRecyclerView recyclerView = (BlankRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setBlankListener(RetryListener.create(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // mFrom 0 gives a full-height grid and any other value a wrap-content grid; see
        // setRecyclerViewSize.
        setRecyclerViewSize(recyclerView, mFrom == 0);
        // This grid and the sub page list both send clicks to onItemClicked, which tells them
        // apart by the sub page stub's visibility rather than by its RecyclerView argument.
        ItemClickHelper.attach(recyclerView).setListener(this);
        mAdapter = new UgcReportRecyclerViewAdapter();
        recyclerView.setAdapter(mAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            public ChangeQuickRedirect patchRedirect;

            @Override
            public int getSpanSize(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "3e1cab77ab5021f6ce75c8e4f01d76f6", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "3e1cab77ab5021f6ce75c8e4f01d76f6");
                }
                // headers span the whole row
                if (mAdapter.isHeader(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        mSubPage = (ViewStub) findViewById(R.id.sub_page);
        // Runs synchronously inside the stub's setVisibility(VISIBLE) call in showSubPage, so
        // mSubPagePanel is assigned before showSubPage slides it in. It sets the title from
        // mSubPageTitle, parsed as HTML, and attaches mSubPageAdapter to a vertical list.
        mSubPage.setOnInflateListener(new ViewStub.OnInflateListener() {

            public ChangeQuickRedirect patchRedirect;
            private RecyclerView recyclerView;
            private TextView titleView;

            @Override
            public final void onInflate(ViewStub stub, View inflated) {
                if (PatchProxy.isSupport(new Object[]{stub, inflated}, this, patchRedirect, false, "09f22ab2ce5dd5fb08335331c1757edc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{stub, inflated}, this, patchRedirect, false, "09f22ab2ce5dd5fb08335331c1757edc");
                    return;
                }
                mSubPagePanel = findViewById(R.id.ll_subpage_panel);
                String problemTitle = mSubPageTitle;
                titleView = (TextView) findViewById(R.id.tv_subpage_title);
                titleView.setText(Html.fromHtml(getString(R.string.ugc_report_sub_problem_title, problemTitle)));
                recyclerView = (RecyclerView) findViewById(R.id.subpage_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(UgcReportActivity.this));
                recyclerView.setAdapter(mSubPageAdapter);
                ItemClickHelper.attach(recyclerView).setListener(UgcReportActivity.this);
            }

        });

        mReportSuccessViewStub = (ViewStub) findViewById(R.id.onroad_report_success_view);
        mReportSuccessViewStub.setOnInflateListener(InflateListener.create(this));
    }

    /**
     * Same guard as the retry_loading click in onClick: nothing happens while a load is in flight.
     */
    public void retryLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1f044c9262ffb9663732d701a07f94d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1f044c9262ffb9663732d701a07f94d");
            return;
        }
        if (!mIsLoading) {
            changeStatusToLoading();
            mPresenter.loadProblemList();
        }
    }

    /**
     * Looks up the success panel and its two buttons once the stub has inflated. This must happen
     * before showReportSuccessPage slides the panel in and before onReportSuccessTimerTick writes
     * to the cancel button, since both use these fields.
     */
    public void onReportSuccessViewInflated(ViewStub stub, View inflated) {
        if (PatchProxy.isSupport(new Object[]{stub, inflated}, this, changeQuickRedirect, false, "bc53745df1873a22a705af858e312a2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{stub, inflated}, this, changeQuickRedirect, false, "bc53745df1873a22a705af858e312a2b");
            return;
        }
        mReportSuccessPanel = findViewById(R.id.rl_navi_report_success);

        mReportCancelButton = (Button) findViewById(R.id.btn_navi_report_cancel);
        mReportCancelButton.setOnClickListener(this);

        mReportOkButton = (Button) findViewById(R.id.btn_navi_report_ok);
        mReportOkButton.setOnClickListener(this);
    }

    /**
     * Switches the retry area to its loading look, with the progress icon spinning by
     * ugc_self_rotate and the loading text. The early return keeps the animation from restarting,
     * and the null checks cover calls made before initViews.
     */
    private void changeStatusToLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "523a0273055c3c1731eadda5f12ad0ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "523a0273055c3c1731eadda5f12ad0ac");
            return;
        }
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        if (mRetryLoadingIv != null) {
            mRetryLoadingIv.setImageResource(R.drawable.ugc_ic_navi_report_progress);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.ugc_self_rotate);
            mRetryLoadingIv.startAnimation(loadAnimation);
        }

        if (mRetryLoadingTv != null) {
            mRetryLoadingTv.setText(getString(R.string.ugc_report_loading));
        }
    }

    /**
     * Reverses changeStatusToLoading: it clears the flag so a tap on retry_loading can start a new
     * load, stops the animation and shows the refresh icon and the retry text.
     */
    private void changeStatusToRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a96103977f5bfb8e44cab6d5a94da47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a96103977f5bfb8e44cab6d5a94da47");
            return;
        }
        mIsLoading = false;
        if (mRetryLoadingIv != null) {
            mRetryLoadingIv.clearAnimation();
            mRetryLoadingIv.setImageDrawable(getResources().getDrawable(R.drawable.ugc_bg_btn_navi_report_refresh));
        }

        if (mRetryLoadingTv != null) {
            mRetryLoadingTv.setText(getString(R.string.ugc_report_retry));
        }
    }

    /**
     * Replaces the list's layout params. The whole-screen case uses MATCH_PARENT height and a 14
     * dp top margin; otherwise the height is WRAP_CONTENT with a 34 dp top margin. The BELOW rule
     * is added after the branch so that either new params object keeps the list under tv_title.
     */
    private void setRecyclerViewSize(RecyclerView recyclerView, boolean isWholeScreen) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Byte(isWholeScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "71e57c3edc6ffda7936d8c7e2013ef76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Byte(isWholeScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "71e57c3edc6ffda7936d8c7e2013ef76");
            return;
        }
        if (isWholeScreen) {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(this, 14.0F);
        } else {
            recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(this, 34.0F);
        }
        ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.tv_title);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6167e00e1ed1310810e9503b2102555", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6167e00e1ed1310810e9503b2102555");
            return;
        }
        super.onDestroy();
        // Detaches this view from the presenter created in onCreate.
        mPresenter.onDetachView(this);
    }

    /**
     * Has no PatchProxy guard; the cast throws ClassCastException for a Presenter of another type,
     * and null is stored as is.
     */
    @Override
    public void setPresenter(@Nullable Presenter presenter) {
        mPresenter = (UgcReportContract.UgcReportPresenter) presenter;
    }

    /**
     * Called when a load begins; it shows the retry area in its loading state.
     */
    @Override
    public void startLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59d3fe7dea6cd686a8558b82132e1263", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59d3fe7dea6cd686a8558b82132e1263");
            return;
        }
        mRetryLoadingView.setVisibility(View.VISIBLE);
        changeStatusToLoading();
    }

    @Override
    public void fetchProblemListSuccess(ReportConfig reportConfig) {
        if (PatchProxy.isSupport(new Object[]{reportConfig}, this, changeQuickRedirect, false, "eeb44aea696096581bf5936a9b95a9a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportConfig}, this, changeQuickRedirect, false, "eeb44aea696096581bf5936a9b95a9a1");
            return;
        }
        mRetryLoadingView.setVisibility(View.GONE);
        // when opened from navigation, keep only the road report category
        if (mFrom == 1 && reportConfig != null && reportConfig.categories != null) {
            // Iterator.remove drops entries during the loop without a
            // ConcurrentModificationException. Null entries stay, as do categories whose type
            // equals the ugc_report_road_report string; the filtered config, or null, then goes to
            // the adapter.
            for (Iterator<ReportCategory> iterator = reportConfig.categories.iterator(); iterator.hasNext(); ) {
                ReportCategory category = iterator.next();
                if (category != null && !category.type.equals(getString(R.string.ugc_report_road_report))) {
                    iterator.remove();
                }
            }
        }
        mAdapter.setReportConfig(reportConfig);
    }

    @Override
    public void fetchProblemListFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b3bf9440adea3a7b0134280733b0652", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b3bf9440adea3a7b0134280733b0652");
            return;
        }
        // Shows the retry area in its retry state, so a tap on it can start a new load.
        mRetryLoadingView.setVisibility(View.VISIBLE);
        changeStatusToRetry();
    }

    @Override
    public void onClick(View clickView) {
        if (PatchProxy.isSupport(new Object[]{clickView}, this, changeQuickRedirect, false, "752740bf656cbd92c92044b9dd6b701e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{clickView}, this, changeQuickRedirect, false, "752740bf656cbd92c92044b9dd6b701e");
            return;
        }
        // Routes clicks by view id. Close, the container and the success panel's cancel button
        // share the animated close; report_page is registered too but matches no branch, so taps
        // on the page itself do nothing here.
        int id = clickView.getId();
        if (id == R.id.btn_close || id == R.id.fl_container || id == R.id.btn_navi_report_cancel) {
            animFinish();
        } else if (id == R.id.retry_loading) {
            if (!mIsLoading) {
                changeStatusToLoading();
                mPresenter.loadProblemList();
            }
        } else if (id == R.id.btn_navi_report_ok) {
            // The OK button slides the success panel out, and ClickRunnable runs after
            // SLIDE_DURATION.
            slideOutToBottom(mReportSuccessPanel);
            mReportSuccessPanel.postDelayed(ClickRunnable.create(this), SLIDE_DURATION);
        }
    }

    /**
     * Opens the base URL followed by mWebParams, for example the base plus
     * "?is_quick=1&...&report_id=42". When either service is missing it only logs, and the screen
     * finishes in both cases.
     */
    public void openWebViewAndFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bfe4a7252098f49b48a2b42bd4c18bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bfe4a7252098f49b48a2b42bd4c18bd");
            return;
        }
        if (webViewActivityService != null && ugcWebUrlService != null) {
            webViewActivityService.openWebView(UgcReportActivity.this, ugcWebUrlService.getUrl() + mWebParams);
        } else {
            Logger.trace(TAG, "WebViewActivityService is null.");
        }
        finish();
    }

    @Override
    public void onItemClicked(RecyclerView view, int position, View itemView) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position), itemView}, this, changeQuickRedirect, false, "5c72bc273e4c898b66cd4eaf764ce90d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(position), itemView}, this, changeQuickRedirect, false, "5c72bc273e4c898b66cd4eaf764ce90d");
            return;
        }
        CityInfo cityInfo = LocationStore.getInstance().getCity();
        int cityId = cityInfo == null ? 0 : CityIdUtils.parseCityId(cityInfo.getCityCode());
        QcsLocation qcsLocation = LocationStore.getInstance().getLocation();
        double lat = qcsLocation.getLatitude();
        double lng = qcsLocation.getLongitude();

        if (mSubPage.getVisibility() == View.GONE) {
            ReportItem item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.details == null) {
                // The two builders take their arguments in different orders: here sectionId
                // becomes eventType and report_type, and categoryId becomes reportOpt and
                // report_opt.
                mPresenter.submitTraffic(makeTrafficInfo(cityId, item.sectionId, lat, lng, item.categoryId));

                mWebParams = makeWebParams(item.categoryId, item.sectionId, lat, lng, cityId);
            } else {
                // The title and adapter are set before the page slides out, because the sub page's
                // inflate listener binds these two fields when the stub is first shown.
                mSubPageTitle = item.text;
                mSubPageAdapter = new UgcReportSubPageAdapter();
                mSubPageAdapter.setItems(item.details);

                slideOutToBottom(mReportPage);
                mReportPage.postDelayed(ItemClickRunnable.create(this), SLIDE_DURATION);
            }
        } else {
            ReportDetail item = mSubPageAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // For a detail, id becomes eventType and report_type, and type becomes reportOpt and
            // report_opt.
            mPresenter.submitTraffic(makeTrafficInfo(cityId, item.id, lat, lng, item.type));

            mWebParams = makeWebParams(item.type, item.id, lat, lng, cityId);
        }
    }

    public void showSubPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1742aa982a51fc8e16a13ba4a0c0864", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1742aa982a51fc8e16a13ba4a0c0864");
            return;
        }
        // Making the stub visible inflates it the first time, which runs the inflate listener from
        // initViews and assigns mSubPagePanel before the slide-in below; slideInFromBottom ignores
        // a null view.
        mSubPage.setVisibility(View.VISIBLE);
        slideInFromBottom(mSubPagePanel);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecdc7c0257ef1dd540c18c2ef6515ab3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecdc7c0257ef1dd540c18c2ef6515ab3");
            return;
        }
        // Back takes the same animated close as the close button rather than finishing at once.
        animFinish();
    }

    private void animFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12fc913f036a80b6716dff9617a912a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12fc913f036a80b6716dff9617a912a4");
            return;
        }
        // Slides out whichever panel getActiveView reports and posts FinishRunnable after
        // SLIDE_DURATION. When no panel is found, which happens when the success stub has not been
        // inflated and the other panels are hidden, the screen finishes at once.
        View active = getActiveView();
        if (active == null) {
            finish();
        } else {
            slideOutToBottom(active);
            active.postDelayed(FinishRunnable.create(this), SLIDE_DURATION);
        }
    }

    public void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "088677e0bd30a2ca49e6c3e37e6b632c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "088677e0bd30a2ca49e6c3e37e6b632c");
            return;
        }
        finish();
        // Calling overridePendingTransition right after finish makes the exit use
        // ugc_alpha_dismiss and gives the next screen no enter animation.
        overridePendingTransition(0, R.anim.ugc_alpha_dismiss);
    }

    /**
     * Builds the submitted report. The id argument becomes eventType and type becomes
     * reportOpt. The other fixed fields are sent as constants on every report.
     */
    private ReportRequest makeTrafficInfo(int cityId, int id, double lat, double lng, int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cityId), new Integer(id), new Double(lat), new Double(lng), new Integer(type)}, this, changeQuickRedirect, false, "40fc3603bec507a420e6f104bae2d3c4", 4611686018427387904L)) {
            return (ReportRequest) PatchProxy.accessDispatch(new Object[]{new Integer(cityId), new Integer(id), new Double(lat), new Double(lng), new Integer(type)}, this, changeQuickRedirect, false, "40fc3603bec507a420e6f104bae2d3c4");
        }
        ReportRequest trafficInfo = new ReportRequest();
        trafficInfo.cityId = cityId;
        trafficInfo.eventType = id;
        trafficInfo.orderType = 0;
        // Scene mirrors mFrom; orderId and naviData come from the launch extras, so either may be
        // empty or null.
        trafficInfo.scene = mFrom;
        trafficInfo.latitude = lat;
        trafficInfo.longitude = lng;
        trafficInfo.orderId = mOrderId;
        trafficInfo.appType = 1;
        trafficInfo.channel = 21;
        trafficInfo.reportOpt = type;
        trafficInfo.naviData = mNaviData;
        trafficInfo.source = 1;
        trafficInfo.appVersion = AppInfo.getVersionName();
        return trafficInfo;
    }

    /**
     * Concatenates the values as they are. For example, mFrom 1, type 2, id 5, lat 39.9, lng
     * 116.4, cityId 10 and mOrderId "abc" give
     * "?is_quick=1&report_opt=2&report_type=5&lat=39.9&lng=116.4&city_id=10&o_id=abc".
     */
    private String makeWebParams(int type, int id, double lat, double lng, int cityId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(id), new Double(lat), new Double(lng), new Integer(cityId)}, this, changeQuickRedirect, false, "2b6bcd23e3d001829e64c189cc36fd2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(id), new Double(lat), new Double(lng), new Integer(cityId)}, this, changeQuickRedirect, false, "2b6bcd23e3d001829e64c189cc36fd2a");
        }
        return "?is_quick=" + mFrom + "&report_opt=" + type + "&report_type=" + id + "&lat=" + lat + "&lng=" + lng + "&city_id=" + cityId + "&o_id=" + mOrderId;
    }

    @Override
    public void reportTrafficInfoSuccess(String reportId) {
        if (PatchProxy.isSupport(new Object[]{reportId}, this, changeQuickRedirect, false, "3dac64e2ea099b73cb48fa7a32834906", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportId}, this, changeQuickRedirect, false, "3dac64e2ea099b73cb48fa7a32834906");
            return;
        }
        // Extends the query saved at click time, so "...&o_id=abc" becomes
        // "...&o_id=abc&report_id=77"; then the visible panel slides out and ReportSuccessRunnable
        // runs after SLIDE_DURATION.
        mWebParams = mWebParams + "&report_id=" + reportId;
        View active = getActiveView();
        slideOutToBottom(active);
        active.postDelayed(ReportSuccessRunnable.create(this), SLIDE_DURATION);
    }

    private View getActiveView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e32f555f4a2c9b3970e197c7a946d95d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e32f555f4a2c9b3970e197c7a946d95d");
        }
        View active;
        // Panels are checked in a fixed order: the main page if it is visible, then the sub page
        // panel if it is inflated and visible, otherwise the success panel, which stays null until
        // its stub is inflated.
        if (mReportPage.getVisibility() == View.VISIBLE) {
            active = mReportPage;
        } else if (mSubPagePanel != null && mSubPagePanel.getVisibility() == View.VISIBLE) {
            active = mSubPagePanel;
        } else {
            active = mReportSuccessPanel;
        }
        return active;
    }

    final void showReportSuccessPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "089716c243b2c711fc592909577e83d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "089716c243b2c711fc592909577e83d4");
            return;
        }
        // A fully transparent backdrop and a non-clickable container mean taps outside the success
        // panel no longer close the screen. Making the stub visible then inflates it, the panel
        // slides in and the presenter's retry is called.
        mContainer.setBackgroundColor(Color.parseColor("#00000000"));
        mContainer.setClickable(false);
        mReportSuccessViewStub.setVisibility(View.VISIBLE);

        slideInFromBottom(mReportSuccessPanel);
        mPresenter.retry();
    }

    @Override
    public void reportTrafficInfoFail(ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "d4dae38cbc8737eea5bc8b015279a7e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "d4dae38cbc8737eea5bc8b015279a7e6");
            return;
        }
        if (apiException != null) {
            ToastUtils2.showFailure(this, apiException.formatErrorMessage());
        }
    }

    @Override
    public void onReportSuccessTimerTick(long seconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, "7b80bf54fb6f5ce01e4634975c64f398", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, "7b80bf54fb6f5ce01e4634975c64f398");
            return;
        }
        // Writes the seconds left into ugc_report_issue_cancel, parsed as HTML, on the cancel
        // button; this needs the success panel to have been inflated.
        mReportCancelButton.setText(Html.fromHtml(getString(R.string.ugc_report_issue_cancel, seconds)));
    }

    @Override
    public void onReportSuccessTimerComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6047e82060e65566bfd7dfa50ef3eb30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6047e82060e65566bfd7dfa50ef3eb30");
            return;
        }
        // When the countdown ends, the success panel slides out and AnimFinishRunnable runs after
        // SLIDE_DURATION.
        slideOutToBottom(mReportSuccessPanel);
        mReportSuccessPanel.postDelayed(AnimFinishRunnable.create(this), SLIDE_DURATION);
    }

    private void slideInFromBottom(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2a6a3f13be3c1de9da9e977e85ee4d28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2a6a3f13be3c1de9da9e977e85ee4d28");
            return;
        }
        if (view == null) {
            return;
        }
        // The view is made visible before the animation starts so the slide-in is drawn; a null
        // view is ignored.
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
        view.startAnimation(animation);
    }

    private void slideOutToBottom(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e1ed05d2e74677f7c565fe8514707602", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e1ed05d2e74677f7c565fe8514707602");
            return;
        }
        if (view == null) {
            return;
        }
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        view.startAnimation(animation);
        // The delayed hide uses the animation's own duration rather than SLIDE_DURATION, and the
        // view keeps its current visibility until then; a null view is ignored.
        long duration = animation.getDuration();
        // hide the view once the slide-out animation has finished
        view.postDelayed(SlideOutRunnable.create(view), duration);
    }

    public static void hideView(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, "5a5a4b16e18eef3914e31be8a2b967ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, "5a5a4b16e18eef3914e31be8a2b967ac");
            return;
        }
        // Static, so it needs only the view it hides.
        v.setVisibility(View.GONE);
    }

}
