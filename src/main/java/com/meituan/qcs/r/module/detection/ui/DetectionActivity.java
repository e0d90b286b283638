/*
 * Runs a pre-check screen that first shows check items being scanned and then switches to a result
 * view. onCreate builds the views and two fragments that share one container, creates the
 * presenter and clears the shared poller's previous status. Check data reaches showDetectionView,
 * which hands it to the item list; when that list reports it has finished, a delayed handler
 * message calls transToResultView. That method animates the background and container height, swaps
 * the scan fragment for the result bar and, if there are problems, shows the abnormal list. The
 * retry button reverses these steps and asks the presenter to load the checks again.
 */
package com.meituan.qcs.r.module.detection.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.detection.DetectionPageStatistics;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.r.module.detection.polling.DetectionPoller;
import com.meituan.qcs.r.module.detection.ui.fragment.DetectionResultBarFragment;
import com.meituan.qcs.r.module.detection.ui.fragment.DetectionScanFragment;
import com.meituan.qcs.r.module.detection.ui.list.DetectionAbnormalListAdapter;
import com.meituan.qcs.r.module.detection.ui.list.DetectionItemList;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.AppSettingsNavigator;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 预检页面（扫描页面）
 */
public class DetectionActivity extends BaseActivity implements DetectionContract.DetectionView, ItemClickHelper.OnItemClickListener {

    /**
     * Every method here first asks PatchProxy.isSupport about this hook; when it answers true, the
     * call goes to PatchProxy.accessDispatch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = DetectionActivity.class.getSimpleName();

    /**
     * Milliseconds. It is the delay before the result view appears and the duration of each
     * height, alpha and background transition, so all of them run for 500 ms together.
     */
    private static final int TIME_SPACE = 500;

    private RecyclerView mAbnormalList;

    private ScrollView mDetectionScrollView;

    private TextView mToolBarTv;

    private View mRootView;

    private LinearLayout mDetectionItemView;

    private View mFragmentContainer;

    /**
     * Set in the constructor and nulled in onDestroy; it carries only the delayed message that
     * opens the result view.
     */
    private Handler mHandler;

    /**
     * detection request data
     */
    @NonNull
    private DetectionResult mDetectionResult;

    /**
     * Attached in onCreate and detached in onDestroy; its page name is reset on every onStart, and
     * the retry button reports a page view through it.
     */
    @NonNull
    private DetectionPageStatistics mReport;

    /**
     * Detecting fragment scan
     */
    @Nullable
    private DetectionScanFragment mScanFragment;

    /**
     * Detecting fragment <br/>
     * show result bar
     */
    @Nullable
    private DetectionResultBarFragment mResultBarFragment;

    /**
     * 重新预检按钮 button
     */
    private Button mRetryBtn;

    /**
     * 检测结果item
     */
    @Nullable
    private DetectionItemList mDetectionListAdapter;

    /**
     * 异常状态列表展示数据
     */
    @Nullable
    private DetectionAbnormalListAdapter mAbnormalListAdapter;

    /**
     * 预检fragment高度
     */
    private int mScanFrgHeight;

    /**
     * 预检结果fragment高度
     */
    private int mResultFrgHeight;

    /**
     * Created in onCreate, but setPresenter can replace it; transToDetectionPage checks it for
     * null before asking for a reload.
     */
    private DetectionContract.DetectionPresenter mPresenter;

    /**
     * Initial state before any view exists: an empty result, so the background and result code can
     * read hasProblem before data arrives, and both heights at 0, which means "not measured yet".
     */
    public DetectionActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5025745cfb2086931b7de9ff813bda4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5025745cfb2086931b7de9ff813bda4a");
            return;
        }
        mHandler = new DetectionHandler(this);
        mDetectionResult = new DetectionResult();
        mReport = new DetectionPageStatistics();
        mScanFrgHeight = 0;
        mResultFrgHeight = 0;
    }

    /**
     * Starts this screen with an explicit intent from the given activity; no extras are passed.
     */
    public static void show(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "8a5792c3871989b3556de5baf98dd93f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "8a5792c3871989b3556de5baf98dd93f");
            return;
        }
        Intent intent = new Intent(activity, DetectionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * initView must run after setContentView because it looks up views by id. The presenter is
     * created only after the views and fragments exist.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "416f6b222d4ce4d1f80849706b60da51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "416f6b222d4ce4d1f80849706b60da51");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_activity);
        initView();

        mPresenter = new DetectionPresenterImpl(this, new DetectionRemoteSource());
        mPresenter.onAttachView(this);
        // Ties the statistics helper to this activity; onDestroy detaches it.
        mReport.attach(this);

        // 单例，每次进入前清除上一次结果
        DetectionPoller.getInstance().clearStatus();
    }

    /**
     * Sets options.visible after the base class has handled the options, so the title bar stays
     * visible on this screen.
     */
    @Override
    public void initToolBar(ViewOptions options) {
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, "d8a9bbfdc4226dfe407153dc981c7e01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, "d8a9bbfdc4226dfe407153dc981c7e01");
            return;
        }
        super.initToolBar(options);
        options.visible = true;// show title bar
    }

    /**
     * Looks up the views, sets up the retry button, both fragments, the check-item list and the
     * abnormal list with its dividers. The finish listener set here is the only place in this
     * class that schedules the switch to the result view.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "a47f03fb92836bdf2a28ac209475deb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "a47f03fb92836bdf2a28ac209475deb7");
            return;
        }
        mToolBarTv = (TextView) findViewById(R.id.tv_detection_title);

        mRootView = findViewById(R.id.detection_root_view);

        mFragmentContainer = findViewById(R.id.fl_detecting_container);

        mDetectionItemView = (LinearLayout) findViewById(R.id.ll_item_container);
        mDetectionScrollView = (ScrollView) findViewById(R.id.srv_detection);
        mAbnormalList = (RecyclerView) findViewById(R.id.rcy_detection_abnormal);
        mAbnormalList.setLayoutManager(new LinearLayoutManager(this));
        // Clicks on abnormal rows are routed to onItemClicked through this helper.
        ItemClickHelper.attachTo(mAbnormalList).setOnItemClickListener(this);

        mRetryBtn = (Button) findViewById(R.id.btn_recheck);
        // The retry button is only visible on the result view; transToResultView shows it and
        // transToDetectionPage hides it again.
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "242ed886c754f85062e1d0fee5c83dd0", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "242ed886c754f85062e1d0fee5c83dd0");
                    return;
                }
                // The page view is reported first, then the screen is switched back and a reload
                // is requested, and only then are the old check items cleared.
                mReport.reportPageView();
                transToDetectionPage();
                if (mDetectionListAdapter != null) {
                    mDetectionListAdapter.clear();
                }
            }
        });

        // 初始化预检fragment
        mScanFragment = DetectionScanFragment.newInstance();
        // 初始化预检结果条fragment
        mResultBarFragment = DetectionResultBarFragment.newInstance();

        // Both fragments go into the same container, with only the scan fragment visible. The
        // later transactions just toggle hide and show, so neither fragment is rebuilt.
        // commitAllowingStateLoss lets this commit run even if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_detecting_container, mScanFragment)
                .add(R.id.fl_detecting_container, mResultBarFragment)
                .show(mScanFragment)
                .hide(mResultBarFragment)
                .commitAllowingStateLoss();

        // Drives the scan of the check items; its finish callback starts the switch to the result
        // view.
        mDetectionListAdapter = new DetectionItemList();
        mDetectionListAdapter.setFinishListener(new DetectionItemList.ScanFinishListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinished() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "755baef6827b07dc6b3dfdc02a74f482", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "755baef6827b07dc6b3dfdc02a74f482");
                    return;
                }
                // Waits TIME_SPACE (500 ms) before switching to the results; sendMsg drops any
                // pending copy first, so repeated finishes within that time produce one switch.
                sendMsg(DetectionHandler.MSG_SHOW_RESULT, TIME_SPACE);
            }
        });
        // The adapter builds its rows from the check list passed to setGroups in
        // showAbnormalResult.
        mAbnormalListAdapter = new DetectionAbnormalListAdapter(this);
        // 设置adapter
        mAbnormalList.setAdapter(mAbnormalListAdapter);
        // add divider between each item
        CommonDividerDecoration dividerDecoration = new CommonDividerDecoration(mAbnormalListAdapter,
                new ColorDrawable(getResources().getColor(R.color.detectionDivider)),
                DisplayUtils.dpToPx(this, 0.5f),
                new ColorDrawable(getResources().getColor(R.color.white)));
        // Dividers are 0.5 dp thick and inset 45 dp from the left.
        dividerDecoration.setLeftMargin(DisplayUtils.dpToPx(this, 45));
        mAbnormalList.addItemDecoration(dividerDecoration);
    }

    /**
     * The statistics page name is reset each time the screen becomes visible again, not only on
     * first creation.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4644fd87264d1bbc77a1cadb59baf0a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4644fd87264d1bbc77a1cadb59baf0a2");
            return;
        }
        // super.onStart runs before the page name is reset.
        super.onStart();
        mReport.resetPageName(this);
    }

    /**
     * 展示预检接口任务页面数据
     *
     * @param data request response : detection data.
     */
    @Override
    public void showDetectionView(DetectionResult data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "7f91c05da298aa2b610b23faf8287971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "7f91c05da298aa2b610b23faf8287971");
            return;
        }
        // Ignores results that arrive after the views are gone or while the activity is finishing.
        if (mDetectionListAdapter == null || mDetectionItemView == null || isFinishing()) {
            return;
        }

        // A null result, or one whose check list is null or empty, is replaced by the builder's
        // default result, so the item list always gets a non-empty list to scan.
        DetectionResult response = data;
        // 请求展示的数据为空，展示预设页面
        if (data == null || data.checkList == null || data.checkList.isEmpty()) {
            Logger.trace(TAG, "showDetectionView: no data");
            response = new DetectionResult.Builder().buildDefault();
        }
        // Stored before scanning, because the result view, background choice and abnormal list
        // read this field later. It is reported to statistics before the items are shown.
        mDetectionResult = response;
        mReport.reportCheckResult(mDetectionResult);
        mDetectionListAdapter.showItems(mDetectionItemView, response.checkList);
    }

    // 跳转结果页面
    private void transToResultView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f336b0208a2c96202e960b055d9adcbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f336b0208a2c96202e960b055d9adcbf");
            return;
        }
        // Both fragments must exist, because the transaction below toggles them.
        if (mScanFragment == null || mResultBarFragment == null) {
            return;
        }

        // Falls back to the default check list if the stored result has none, so the abnormal list
        // and background logic never see an empty list.
        if (mDetectionResult.checkList == null || mDetectionResult.checkList.isEmpty()) {
            Logger.trace(TAG, "transToResultView: no data");
            mDetectionResult.checkList = new DetectionResult.Builder().buildDefault().checkList;
        }

        // Passing true selects the scan-to-result backgrounds; hasProblem chooses between the
        // abnormal and normal one.
        changeToResultBackground(true);

        // fragment背景容器变换动画
        if (mScanFrgHeight == 0 || mResultFrgHeight == 0) {
            // Heights are measured lazily and at most once each; a non-zero cached value is kept.
            getFragmentHeight();
        }
        // Shrinks or grows the container from the scan fragment's height to the result bar's
        // height; if either height is still 0 the animation is skipped and the container keeps its
        // size.
        zoomContainerAnim(mScanFrgHeight, mResultFrgHeight);

        // 更新预检结果状态
        getSupportFragmentManager().beginTransaction()
                .hide(mScanFragment)
                .show(mResultBarFragment)
                .commitNowAllowingStateLoss();
        // commitNowAllowingStateLoss makes the swap happen at once, so the result bar is already
        // visible when it gets the result.
        mResultBarFragment.updateResult(mDetectionResult.hasProblem);

        // Shows the retry button and hides the scanning title while results are displayed.
        mRetryBtn.setVisibility(View.VISIBLE);
        mToolBarTv.setVisibility(View.GONE);

        // 存在异常，显示异常项
        if (mDetectionResult.hasProblem) {
            // Only results with problems replace the scroll view with the abnormal list; a clean
            // result keeps the scrolled item view.
            showAbnormalResult();
        }
    }

    // 获取fragment高度
    private void getFragmentHeight() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "68528b5d2556c6f7b97bbe720015fecf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "68528b5d2556c6f7b97bbe720015fecf");
            return;
        }
        // Uses the measured height when it is positive, otherwise the view's minimum height. For
        // example, a scan view measured at 0 with minimum height 300 caches 300. Each value is
        // only computed while its cache is 0 and its view is found.
        View scanView = findViewById(R.id.fg_detection_scan);
        if (scanView != null && mScanFrgHeight == 0) {
            mScanFrgHeight = scanView.getMeasuredHeight() <= 0 ? scanView.getMinimumHeight() : scanView.getMeasuredHeight();
        }

        View resultView = findViewById(R.id.fg_detection_result_bar);
        if (resultView != null && mResultFrgHeight == 0) {
            mResultFrgHeight = resultView.getMeasuredHeight() <= 0 ? resultView.getMinimumHeight() : resultView.getMeasuredHeight();
        }
    }

    // fragment展示伸缩动画
    private void zoomContainerAnim(int beginHeight, int endHeight) {
        if (PatchProxy.isSupport(new Object[]{beginHeight, endHeight}, this, changeQuickRedirect, false, "2b939e4d21953a1bb640918cc551967b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{beginHeight, endHeight}, this, changeQuickRedirect, false, "2b939e4d21953a1bb640918cc551967b");
            return;
        }
        // A zero start or end height, for example when neither the measured nor the minimum height
        // was available, leaves the container unanimated.
        if (mFragmentContainer == null || beginHeight == 0 || endHeight == 0) {
            return;
        }
        // Animates integer heights from beginHeight to endHeight over TIME_SPACE, rewriting the
        // container's layout params on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(beginHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "348dacdd77a4ef3fb1803c57b118ace4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "348dacdd77a4ef3fb1803c57b118ace4");
                    return;
                }
                // The animated Integer is converted through its string form; a value of 0 is
                // logged and that frame leaves the layout untouched.
                int height = CityIdUtils.parseInt(animation.getAnimatedValue().toString());
                if (height == 0) {
                    Logger.error(TAG, "zoomContainerAnim Failed: height == 0");
                    return;
                }
                // The cast requires the container's parent to be a LinearLayout, otherwise it
                // throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFragmentContainer.getLayoutParams();
                if (layoutParams == null) {
                    Logger.error(TAG, "zoomContainerAnim Failed: LayoutParams == null");
                    return;
                }
                layoutParams.height = height;
                // Setting the params again is what triggers a new layout pass with the new height.
                mFragmentContainer.setLayoutParams(layoutParams);
            }
        });
        // The update listener writes the container's height directly, so the animator does not
        // depend on the target to have any effect.
        valueAnimator.setTarget(mFragmentContainer);
        valueAnimator.setDuration(TIME_SPACE);
        valueAnimator.start();
    }

    /**
     * 展示异常页面
     */
    private void showAbnormalResult() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0bed4df2e446514cf24879f62189059e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0bed4df2e446514cf24879f62189059e");
            return;
        }
        // Skips the swap if any view or adapter is missing or the activity is finishing.
        if (mAbnormalListAdapter == null || mAbnormalList == null || mDetectionScrollView == null || isFinishing()) {
            return;
        }
        // 获取逻辑在adapter内部
        mAbnormalListAdapter.setGroups(mDetectionResult.checkList);

        // 显示动效
        AlphaAnimation abnormalListAnim = new AlphaAnimation(0.1f, 1.0f);
        // The list fades in from 0.1 to full alpha while the scroll view fades out, both over
        // TIME_SPACE.
        AlphaAnimation scrollAnim = new AlphaAnimation(1.0f, 0.0f);
        abnormalListAnim.setDuration(TIME_SPACE);
        scrollAnim.setDuration(TIME_SPACE);
        mAbnormalList.setAnimation(abnormalListAnim);
        mDetectionScrollView.setAnimation(scrollAnim);

        abnormalListAnim.start();
        scrollAnim.start();

        // The visibility change is applied right after the fades start.
        mDetectionScrollView.setVisibility(View.GONE);
        mAbnormalList.setVisibility(View.VISIBLE);
    }

    // 重试时转换至预检页面
    private void transToDetectionPage() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ce1afb93b821388a7443eab6384de66d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ce1afb93b821388a7443eab6384de66d");
            return;
        }
        // Without both fragments and both lists the reverse switch cannot be made, so nothing
        // changes, not even the reload.
        if (mResultBarFragment == null || mScanFragment == null || mDetectionScrollView == null || mAbnormalList == null) {
            return;
        }
        if (mToolBarTv != null) {
            mToolBarTv.setVisibility(View.VISIBLE);
        }
        if (mRetryBtn != null) {
            mRetryBtn.setVisibility(View.GONE);
        }

        // false selects the result-to-scan transitions, whose start drawable still depends on the
        // last result's hasProblem.
        changeToResultBackground(false);

        // fragment背景容器变换动画
        if (mScanFrgHeight == 0 || mResultFrgHeight == 0) {
            getFragmentHeight();
        }
        // The same animation as transToResultView, with the heights swapped so the container grows
        // back to the scan fragment's height.
        zoomContainerAnim(mResultFrgHeight, mScanFrgHeight);

        // Restores the scan fragment synchronously before the reload starts.
        getSupportFragmentManager().beginTransaction()
                .hide(mResultBarFragment)
                .show(mScanFragment)
                .commitNowAllowingStateLoss();

        // Always shows the scroll view again, even if the abnormal list was never shown for a
        // clean result.
        mDetectionScrollView.setVisibility(View.VISIBLE);
        mAbnormalList.setVisibility(View.GONE);

        // A reload is asked for only when a presenter exists; otherwise the screen stays on the
        // scan view and only a log line is written.
        if (mPresenter != null) {
            mPresenter.loadDetection();
        } else {
            Logger.error(TAG, "mPresenter == null");
        }
    }

    // 状态切换后修改背景
    private void changeToResultBackground(boolean isScanPage) {
        // The boolean argument is passed to the patch hook as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{isScanPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "cbdc7b65ef88c0e9f0ec9f354a6a2378", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isScanPage ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "cbdc7b65ef88c0e9f0ec9f354a6a2378");
            return;
        }
        if (mRootView == null || isFinishing()) {
            return;
        }
        // Each array is a two-layer TransitionDrawable source: the first drawable fades into the
        // second. Going to the result, the layer background fades into the normal or abnormal one;
        // going back, the reverse.
        Drawable scanToResultNormalBg[] = new Drawable[]{
                getResources().getDrawable(R.drawable.detection_bg_layer),
                getResources().getDrawable(R.drawable.detection_bg_normal)
        };
        Drawable scanToResultAbnormalBg[] = new Drawable[]{
                getResources().getDrawable(R.drawable.detection_bg_layer),
                getResources().getDrawable(R.drawable.detection_bg_abnormal)
        };
        Drawable resultToScanNormalBg[] = new Drawable[]{
                getResources().getDrawable(R.drawable.detection_bg_normal),
                getResources().getDrawable(R.drawable.detection_bg_layer)
        };
        Drawable resultToScanAbnormalBg[] = new Drawable[]{
                getResources().getDrawable(R.drawable.detection_bg_abnormal),
                getResources().getDrawable(R.drawable.detection_bg_layer)
        };

        // With isScanPage true and hasProblem true, the layer background fades into the abnormal
        // one; with both false, the normal background fades back into the layer one.
        TransitionDrawable transitionDrawable;
        if (isScanPage) {
            if (mDetectionResult.hasProblem) {
                transitionDrawable = new TransitionDrawable(scanToResultAbnormalBg);
            } else {
                transitionDrawable = new TransitionDrawable(scanToResultNormalBg);
            }
        } else {
            if (mDetectionResult.hasProblem) {
                transitionDrawable = new TransitionDrawable(resultToScanAbnormalBg);
            } else {
                transitionDrawable = new TransitionDrawable(resultToScanNormalBg);
            }
        }
        // The transition is started before it is set as the background; it cross-fades over
        // TIME_SPACE.
        transitionDrawable.startTransition(TIME_SPACE);

        mRootView.setBackground(transitionDrawable);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{parent, position, v}, this, changeQuickRedirect, false, "70860871e83d16aa6532d0c25664325e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, position, v}, this, changeQuickRedirect, false, "70860871e83d16aa6532d0c25664325e");
            return;
        }
        // The clicked row's tag picks the action. A null tag becomes the string "null", which
        // falls to the default branch and is only logged by jumpToUrl.
        String tag = String.valueOf(v.getTag());
        switch (tag) {
            case "NETWORK":
                AppSettingsNavigator.openSettings(this);
                break;
            case "GPS":
                AppSettingsNavigator.openLocationSettings(this);
                break;
            case "ACCURACY":
            case "POSITION":
                // For these two tags, settings open only when location is switched off; if
                // location is enabled the click does nothing.
                if (!AppSettingsNavigator.isLocationEnabled(this)) {
                    AppSettingsNavigator.openSettings(this);
                }
                break;
            case "PERMISSION":
                AppSettingsNavigator.openAppDetails(this);
                break;
            default:
                // Any other tag is treated as a link.
                jumpToUrl(tag);
                break;
        }
    }

    /**
     * 根据对应的不同前缀url，跳转对应的地址
     */
    private void jumpToUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "c2761b1fda9b3f0eac70d54c522736b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "c2761b1fda9b3f0eac70d54c522736b7");
            return;
        }
        // http and https links open in a web view from the service locator. Links with the app's
        // custom scheme prefix go to an in-app activity, and anything else is only logged.
        if (URLUtil.isNetworkUrl(url)) {
            // If no web view service is registered, the click is only logged.
            IWebViewService webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
            if (webViewService != null) {
                webViewService.openWebView(this, url);
            } else {
                Logger.trace(TAG, "WebViewActivityService is null.");
            }
        } else if (url.startsWith("meituanqcsr://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Restricting the intent to this app's own package keeps the custom-scheme link
                // from being handled by other apps.
                intent.setPackage(getPackageName());
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error(TAG, "Cannot jump to: " + url);
            }
        } else {
            Logger.error(TAG, "Cannot jump to: " + url);
        }
    }

    /**
     * Keeps at most one pending message per code: a new call removes any queued message with the
     * same what before posting it again after delayTime milliseconds.
     */
    private void sendMsg(int what, long delayTime) {
        if (PatchProxy.isSupport(new Object[]{what, delayTime}, this, changeQuickRedirect, false, "0bd679a4317418bee09bbe7e20b46bc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{what, delayTime}, this, changeQuickRedirect, false, "0bd679a4317418bee09bbe7e20b46bc5");
            return;
        }
        if (mHandler.hasMessages(what)) {
            mHandler.removeMessages(what);
        }
        mHandler.sendEmptyMessageDelayed(what, delayTime);
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // Replaces the presenter created in onCreate. The cast requires a
        // DetectionContract.DetectionPresenter, otherwise it throws ClassCastException.
        mPresenter = (DetectionContract.DetectionPresenter) presenter;
    }

    /**
     * Removes the pending result message so transToResultView cannot run after destruction, then
     * drops the handler and detaches the statistics helper.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4985083ce4439d0eff3c95da92ca623b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4985083ce4439d0eff3c95da92ca623b");
            return;
        }
        super.onDestroy();
        if (mHandler != null && mHandler.hasMessages(DetectionHandler.MSG_SHOW_RESULT)) {
            mHandler.removeMessages(DetectionHandler.MSG_SHOW_RESULT);
        }
        mHandler = null;
        mReport.detach();
    }

    /**
     * avoid memory leak
     */
    public static final class DetectionHandler extends Handler {
        /**
         * Holds the activity only weakly, so a queued message does not keep a destroyed activity
         * alive; handleMessage checks that the reference is still set.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only message code handled here; sent from the item list's finish listener.
         */
        private static final int MSG_SHOW_RESULT = 1;
        private WeakReference<DetectionActivity> activityRef;

        public DetectionHandler(DetectionActivity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "f6bb0283d9eb2feac891bff6fb790941", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "f6bb0283d9eb2feac891bff6fb790941");
                return;
            }
            // The weak reference is the handler's only link to the activity.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c6595866597701ae92879743fdadac71", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "c6595866597701ae92879743fdadac71");
                return;
            }
            super.handleMessage(msg);
            // Unknown codes are ignored, and once the activity has been collected the message does
            // nothing.
            if (msg.what == MSG_SHOW_RESULT && activityRef.get() != null) {
                activityRef.get().transToResultView();
            }
        }
    }
}
