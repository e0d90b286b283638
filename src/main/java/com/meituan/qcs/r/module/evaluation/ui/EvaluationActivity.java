/*
 * Shows a star-rating screen for one order: the user picks a rating, selects tags, writes extra
 * text and may tick a blacklist checkbox, then submits through EvaluationPresenterImpl. Callers
 * start it through the static helpers, which pass the order id and an optional initial star count
 * as intent extras. onCreate reads those extras, binds the views and asks the presenter for the
 * tag summary, which comes back through refreshUi or loadTagFailed. Each rating change rebuilds
 * the tag row and checkbox state from mReviewInfoList. Tag clicks toggle Tag.isSelected, which
 * getSelectedTagsAndTagIds collects on submit. Most methods first ask PatchProxy whether a
 * replacement is registered and, if so, forward the call and skip their own body.
 */
package com.meituan.qcs.r.module.evaluation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.NetErrorActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.bean.order.evaluation.EvaluationInfo;
import com.meituan.qcs.r.module.bean.order.evaluation.RatingTag;
import com.meituan.qcs.r.module.bean.order.evaluation.RatingTagSummary;
import com.meituan.qcs.r.module.bean.order.evaluation.Tag;
import com.meituan.qcs.r.module.evaluation.EvaluationStatistics;
import com.meituan.qcs.r.module.evaluation.IEvaluationConfig;
import com.meituan.qcs.r.module.evaluation.R;
import com.meituan.qcs.r.module.widgets.CustomRatingBar;
import com.meituan.qcs.r.module.widgets.HorizontalFlowLayout;
import com.meituan.qcs.r.module.widgets.LoadingView;
import com.meituan.qcs.r.module.widgets.WordCountEditView;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 五星评价
 */
public class EvaluationActivity extends BaseActivity implements EvaluationContract.EvaluationView2,
        CustomRatingBar.OnRatingChangeListener, LoadingView.RetryListener {

    /**
     * Checked by PatchProxy.isSupport at the top of each guarded method; when support is reported,
     * the method's arguments go to accessDispatch instead of running the local body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "EvaluationActivity";
    /**
     * Intent extra keys shared by the launch helpers and initData; EVALUATION_INFO is the key of
     * the result extra that submitSuccess sets.
     */
    public static final String STAR_COUNT = "star_count";
    public static final String ORDER_ID = "order_id";
    public static final String EVALUATION_INFO = "evaluation_info";

    private static final int PULL_BLACK_LIMIT = 2; //显示拉黑选项的最高星级

    /**
     * 五星评价入口
     */
    public static void showForResult(Fragment fragment, int requestCode, String orderId, int starCount) {
        // Starts the screen for a result, so the outcome of submitSuccess is delivered back to
        // this fragment's onActivityResult. It does nothing, and reports no error, when the
        // fragment or its context is null.
        Object[] objArr = {fragment, Integer.valueOf(requestCode), orderId, Integer.valueOf(starCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6a584cedd2289bc4ecff8ded76079e83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6a584cedd2289bc4ecff8ded76079e83");
        } else if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), EvaluationActivity.class);
            intent.putExtra(STAR_COUNT, starCount);
            intent.putExtra(ORDER_ID, orderId);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Launches without a star count, so initData falls back to 0 stars. It uses plain
     * startActivity, so no result reaches the caller.
     */
    public static void show(Context context, String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "118de039f17e14239cb78c4b25be4e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "118de039f17e14239cb78c4b25be4e2d");
            return;
        }
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Same as show(Context, String) but seeds the initial rating; it still uses startActivity, so
     * no result is returned.
     */
    public static void show(Context context, String orderId, int starCount) {
        Object[] objArr = {context, orderId, Integer.valueOf(starCount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cc9becc3a09d7991efc97fcc3f4493ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc9becc3a09d7991efc97fcc3f4493ed");
            return;
        }
        Intent intent = new Intent(context, EvaluationActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(STAR_COUNT, starCount);
        context.startActivity(intent);
    }

    /**
     * Created in initData and replaceable through setPresenter; every caller checks it for null
     * before loading or submitting.
     */
    @Nullable
    private EvaluationPresenterImpl mPresenter;

    /**
     * Assigned in the constructor, attached in onCreate and detached in onDestroy; star, label and
     * checkbox events are reported through it.
     */
    @NonNull
    private EvaluationStatistics mReporter;
    /**
     * Looked up from ServiceLocator and may be null, in which case updateBlacklistStatus hides the
     * blacklist checkbox.
     */
    @Nullable
    private IEvaluationConfig mConfig;
    /**
     * Read from the ORDER_ID extra and passed unchanged to loading, submitting and the star and
     * label reports.
     */
    @Nullable
    private String mOrderId;

    private TextView mEvaluationDescTv;
    private CheckBox mPullBlackCb;
    private Button mSubmitBtn;
    private WordCountEditView mMoreEvaluationEt;

    private HorizontalFlowLayout mTagsLayout;
    private CustomRatingBar mEvaluationBar;

    /**
     * One listener shared by all tag views; it reaches the Tag model through the view's tag object
     * that createTag sets.
     */
    private View.OnClickListener mTagClickListener;

    /**
     * All rating tiers from the last summary; it starts empty so updateStarAndTags can iterate
     * before any data arrives.
     */
    @NonNull
    private List<RatingTag> mReviewInfoList;
    /**
     * The tier whose star equals mStarCount, or null when none matches; getSelectedTagsAndTagIds
     * reads selections only from this tier.
     */
    @Nullable
    private RatingTag mCurrentReviewInfo;

    private LoadingView mLoadingView;
    private QcsProgressBar mProgressBar;

    /**
     * Current whole-star level: 0 when no STAR_COUNT extra was passed, later set from the ceiling
     * of the rating bar value.
     */
    private int mStarCount;
    /**
     * Blacklist flag from the loaded summary; while true the checkbox stays hidden and unchecked.
     */
    private boolean mIsBlacklisted;

    public EvaluationActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7081af85599c7e6431ed662934c3849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7081af85599c7e6431ed662934c3849");
            return;
        }
        this.mReporter = new EvaluationStatistics();
        this.mReviewInfoList = new ArrayList();
        this.mConfig = ServiceLocator.getDefaultService(IEvaluationConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "976c5072cb6da693cf02d1c5b4c204f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "976c5072cb6da693cf02d1c5b4c204f7");
            return;
        }
        // The evaluation layout is inflated inside LoadingView, which becomes the content view;
        // this must come before initElement so its findViewById calls find the layout's views.
        super.onCreate(savedInstanceState);
        this.mLoadingView = new LoadingView(this, R.layout.evaluation_activity, true);
        setContentView(this.mLoadingView);
        this.mLoadingView.moveContentToParent();
        // Order matters here. initData reads the extras and creates the presenter, and initElement
        // binds the views. loadTags comes last because its results arrive through refreshUi or
        // loadTagFailed, which use those views.
        this.mReporter.attach(this);
        initData();
        initElement();
        EvaluationPresenterImpl evaluationPresenterImpl = this.mPresenter;
        if (evaluationPresenterImpl != null) {
            evaluationPresenterImpl.loadTags(this.mOrderId);
        }
    }

    @Override
    public void initToolBar(ViewOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2b4a609a750be657d17065799c9a92e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b4a609a750be657d17065799c9a92e1");
            return;
        }
        // Makes the toolbar visible and passes the title string resource through the options.
        options.visible = true;
        options.marginStart = R.string.evaluation_title;
    }

    private void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee0f79959ce098b1c6ebcdfa9131dd46", 4611686018427387904L)) {
            // A missing intent leaves mStarCount at 0 and mOrderId null; the presenter is still
            // created so the load, retry and submit paths have one.
            Intent intent = getIntent();
            if (intent != null) {
                this.mStarCount = intent.getIntExtra(STAR_COUNT, 0);
                this.mOrderId = intent.getStringExtra(ORDER_ID);
            }
            this.mPresenter = new EvaluationPresenterImpl(this, new EvaluationModelImpl());
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee0f79959ce098b1c6ebcdfa9131dd46");
    }

    private void initElement() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "04993970c29270091db289eb9909b46f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04993970c29270091db289eb9909b46f");
            return;
        }
        this.mEvaluationBar = (CustomRatingBar) findViewById(R.id.crb_evaluation);
        this.mEvaluationDescTv = (TextView) findViewById(R.id.tv_evaluation_desc);
        this.mTagsLayout = (HorizontalFlowLayout) findViewById(R.id.hfl_tags);
        this.mPullBlackCb = (CheckBox) findViewById(R.id.cb_pull_black);
        this.mSubmitBtn = (Button) findViewById(R.id.btn_submit_evaluation);
        this.mMoreEvaluationEt = (WordCountEditView) findViewById(R.id.et_more_evaluation);
        // Removes focus from the extra-text field as the screen is built.
        this.mMoreEvaluationEt.clearFocus();
        // The activity itself receives rating changes, which rebuild the tags in onRatingChanged.
        this.mEvaluationBar.setOnRatingChangeListener(this);
        this.mTagClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bacb68a5cb045334a94f3abb6cf94d2e", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bacb68a5cb045334a94f3abb6cf94d2e");
                    return;
                }
                // Toggles the view and mirrors the new state into the Tag model, because submit
                // reads Tag.isSelected and not the view. A view whose tag object is not a Tag
                // still toggles, but changes no model and sends no report. Each toggle, on or off,
                // sends one label report.
                boolean tagSelected = !view.isSelected();
                view.setSelected(tagSelected);
                Object objTag = view.getTag();
                if (objTag instanceof Tag) {
                    ((Tag) objTag).isSelected = tagSelected;
                    EvaluationActivity.this.mReporter.reportLabelSelected(((Tag) objTag).name, EvaluationActivity.this.mOrderId);
                }
            }
        };
    }

    @Override
    public void startLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89691abbd87bdd254a72703bad9d9fe6", 4611686018427387904L)) {
            // Does nothing once the activity is finishing. The progress bar is built once and made
            // non-cancelable so the user cannot dismiss it mid-request. It is shown only if not
            // already visible, so repeated calls do not stack dialogs.
            if (!isFinishing()) {
                if (this.mProgressBar == null) {
                    this.mProgressBar = new QcsProgressBar(this);
                    this.mProgressBar.setCancelable(false);
                }
                if (!this.mProgressBar.isShowing()) {
                    this.mProgressBar.show();
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89691abbd87bdd254a72703bad9d9fe6");
    }

    @Override
    public void refreshUi(RatingTagSummary reviewInfo) {
        Object[] objArr = {reviewInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3ecdd308ca11250b8a14d2d7cc8b61c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c3ecdd308ca11250b8a14d2d7cc8b61c");
        } else if (reviewInfo == null) {
            this.mLoadingView.setRequestError(getString(R.string.evaluation_loading_failed));
        } else {
            // Otherwise it stores the tiers and the blacklist flag first, because
            // updateStarAndTags and updateBlacklistStatus both read these fields, and then hides
            // the loading state.
            this.mReviewInfoList = reviewInfo.ratingTagVOS;
            this.mIsBlacklisted = reviewInfo.isBlacklist;
            updateStarAndTags();
            updateBlacklistStatus();
            stopLoading();
        }
    }

    @Override
    public void loadTagFailed(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1787ec5130c50fd1c5da231e4ee50c37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1787ec5130c50fd1c5da231e4ee50c37");
            return;
        }
        // Hides the progress, then shows the message with a retry action that calls back onRetry
        // on this activity.
        stopLoading();
        this.mLoadingView.showErrorWithRetry(message, this);
    }

    private void updateStarAndTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "106d144c03718d57e25b5255f9c7ba70", 4611686018427387904L)) {
            // Syncs the bar to mStarCount, then searches for the tier with that star. Each pass
            // clears the tag row and description before testing, so afterwards they hold only the
            // matching tier's content, or stay empty if no tier matched. Example: with tiers for
            // stars 1 to 5 and mStarCount 3, the third pass fills the row with tier 3's tags and
            // breaks.
            this.mEvaluationBar.setRating(this.mStarCount);
            this.mCurrentReviewInfo = null;
            Iterator<RatingTag> it = this.mReviewInfoList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RatingTag info = it.next();
                this.mTagsLayout.removeAllViews();
                this.mEvaluationDescTv.setText((CharSequence) null);
                if (this.mStarCount == info.star) {
                    this.mCurrentReviewInfo = info;
                    this.mEvaluationDescTv.setText(info.description);
                    if (info.tagList != null) {
                        for (Tag tagModel : info.tagList) {
                            // Resetting isSelected keeps each model in step with its freshly
                            // built, unselected view, so switching stars drops earlier picks.
                            tagModel.isSelected = false;
                            this.mTagsLayout.addView(createTag(tagModel));
                        }
                    }
                    break;
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "106d144c03718d57e25b5255f9c7ba70");
        }
    }

    private TextView createTag(Tag tagModel) {
        Object[] objArr = {tagModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0575de4e35937ea31822a3a51011fbe", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0575de4e35937ea31822a3a51011fbe");
        }
        // Inflated without a parent; the view carries its Tag so the shared click listener can
        // find the model.
        TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.evaluation_view_tag, null);
        tagView.setTag(tagModel);
        tagView.setText(tagModel.name);
        tagView.setOnClickListener(this.mTagClickListener);
        return tagView;
    }

    private void updateBlacklistStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9a0dea8a5703671337c96885fcb7069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9a0dea8a5703671337c96885fcb7069");
        } else if (this.mPullBlackCb != null) {
            if (this.mConfig == null || !this.mConfig.isNativeEvaluationEnabled() || this.mIsBlacklisted) {
                this.mPullBlackCb.setVisibility(View.GONE);
                this.mPullBlackCb.setChecked(false);
                return;
            }
            Logger.trace(TAG, "mEvaluationConfig.showBlacklist:" + this.mConfig.isNativeEvaluationEnabled());
            // Reached only when mIsBlacklisted is false, so this unchecks and enables the box. On
            // later calls the listener attached earlier is already in place, so unchecking a
            // checked box restores the plain submit label. As a result, any star change clears an
            // earlier blacklist choice.
            this.mPullBlackCb.setChecked(this.mIsBlacklisted);
            this.mPullBlackCb.setEnabled(!this.mIsBlacklisted);
            if (this.mPullBlackCb.isEnabled()) {
                // A new listener replaces the previous one on each call. Checking the box reports
                // the display event and switches the submit label to the blacklist variant;
                // unchecking restores the normal label.
                this.mPullBlackCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        Object[] objArr2 = {compoundButton, Byte.valueOf(isChecked ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7d09d6b06df968b4a68af162da4827e0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7d09d6b06df968b4a68af162da4827e0");
                        } else if (!isChecked) {
                            EvaluationActivity.this.mSubmitBtn.setText(R.string.evaluation_submit);
                        } else {
                            EvaluationActivity.this.mReporter.reportDisplayed();
                            EvaluationActivity.this.mSubmitBtn.setText(R.string.evaluation_submit_with_blacklist);
                        }
                    }
                });
            }
            // Only 1 or 2 stars, or 0 when no rating was passed, show the checkbox; higher ratings
            // hide it.
            this.mPullBlackCb.setVisibility(this.mStarCount > 2 ? View.GONE : View.VISIBLE);
        }
    }

    private void stopLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2f65d0f9d7d6e3f3edf9d577cc6de95", 4611686018427387904L)) {
            // Calls moveContentToParent, as onCreate does, and dismisses the progress bar unless
            // the activity is finishing.
            LoadingView loadingView = this.mLoadingView;
            if (loadingView != null) {
                loadingView.moveContentToParent();
            }
            if (this.mProgressBar != null && !isFinishing()) {
                this.mProgressBar.dismiss();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2f65d0f9d7d6e3f3edf9d577cc6de95");
    }

    @Override
    public void submitSuccess(String content, List<Tag> labelIds) {
        Object[] objArr = {content, labelIds};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d251c130b7386aa40e6322af719b9f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d251c130b7386aa40e6322af719b9f3");
            return;
        }
        stopLoading();
        // Finishes with RESULT_OK (-1) and an EvaluationInfo holding mStarCount, the tags passed
        // in and the extra text. For example, a user whose last pick was four stars returns rating
        // 4.
        Intent intent = new Intent();
        EvaluationInfo evaluationInfo = new EvaluationInfo();
        evaluationInfo.rating = this.mStarCount;
        evaluationInfo.tagList = labelIds;
        evaluationInfo.content = content;
        intent.putExtra(EVALUATION_INFO, evaluationInfo);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void submitFailed(String error, boolean flag) {
        Object[] objArr = {error, Byte.valueOf(flag ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "746b543772180976d457e58b2dfc953e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "746b543772180976d457e58b2dfc953e");
            return;
        }
        stopLoading();
        // When flag is true the failure is treated as a success: the activity finishes with the
        // current text and the selected Tag list from getSelectedTagsAndTagIds. Otherwise it stays
        // open and shows the error as a failure toast.
        if (flag) {
            submitSuccess(this.mMoreEvaluationEt.getText(), getSelectedTagsAndTagIds().first);
        } else {
            ToastUtils2.showFailure(this, error);
        }
    }

    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96e839133776e13ee9aafc6e1427783a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96e839133776e13ee9aafc6e1427783a");
            return;
        }
        // Only the submit button is handled, and the progress shows before the presenter check.
        // The blacklist flag is true only when the checkbox exists and is checked. Both paths in
        // updateBlacklistStatus leave the box unchecked, so a box hidden by them sends false.
        int id = v.getId();
        if (id == R.id.btn_submit_evaluation) {
            startLoading();
            EvaluationPresenterImpl evaluationPresenterImpl = this.mPresenter;
            if (evaluationPresenterImpl != null) {
                String orderId = this.mOrderId;
                int starCount = this.mStarCount;
                String text = this.mMoreEvaluationEt.getText();
                Pair<ArrayList<Tag>, String> selectedTagsAndTagIds = getSelectedTagsAndTagIds();
                CheckBox checkBox = this.mPullBlackCb;
                boolean pullBlack = checkBox != null && checkBox.isChecked();
                // Submits through the presenter, which clamps the rating to 1..5 and reports the
                // result to this view.
                evaluationPresenterImpl.submitEvaluation(orderId, starCount, text, selectedTagsAndTagIds, pullBlack);
            }
        }
    }

    @NonNull
    private Pair<ArrayList<Tag>, String> getSelectedTagsAndTagIds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a04c56a4ff23a94469082704883e43b5", 4611686018427387904L)) {
            // Returns an empty list and an empty id string when no tier matches or it has no tags.
            // Otherwise it walks the tier's tags in order, keeps the selected ones and joins their
            // ids with commas. For example, selected ids 7 and 12 give "7,12"; there is no leading
            // or trailing comma because the separator is added only once the builder is non-empty.
            if (this.mCurrentReviewInfo == null || this.mCurrentReviewInfo.tagList == null) {
                return new Pair<>(new ArrayList(), "");
            }
            StringBuilder builder = new StringBuilder();
            ArrayList<Tag> selectedTagList = new ArrayList<>();
            int size = this.mCurrentReviewInfo.tagList.size();
            for (int i = 0; i < size; i++) {
                Tag tagModel = this.mCurrentReviewInfo.tagList.get(i);
                if (tagModel.isSelected) {
                    selectedTagList.add(tagModel);
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(tagModel.id);
                }
            }
            return new Pair<>(selectedTagList, builder.toString());
        }
        return (Pair) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a04c56a4ff23a94469082704883e43b5");
    }

    @Override
    public void setPresenter(@Nullable Presenter presenter) {
        // Casts without a check, so a Presenter of any other type throws ClassCastException. Null
        // is accepted and makes onCreate, onRetry and submit skip their presenter calls.
        this.mPresenter = (EvaluationPresenterImpl) presenter;
    }

    @Override
    public void onRatingChanged(float rating, boolean fromUser) {
        Object[] objArr = {Float.valueOf(rating), Byte.valueOf(fromUser ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9450eb0800d752ab927a5a1527553800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9450eb0800d752ab927a5a1527553800");
            return;
        }
        // Rounds partial ratings up: 2.5 becomes 3 and 3.0 stays 3. It acts only when the
        // whole-star level changes, so repeated events at the same level neither rebuild the tags
        // nor send duplicate reports. The tags are rebuilt before the checkbox state, and then the
        // new level is reported.
        int starLevel = (int) Math.ceil(rating);
        if (this.mStarCount != starLevel) {
            this.mStarCount = starLevel;
            updateStarAndTags();
            updateBlacklistStatus();
            this.mReporter.reportStarLevel(starLevel, this.mOrderId);
        }
    }

    @Override
    public void onRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d72bcd596e0cf22f2eeac1df20fb46f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d72bcd596e0cf22f2eeac1df20fb46f");
            return;
        }
        // Reloads the summary for the same order; the answer again comes back through refreshUi or
        // loadTagFailed.
        EvaluationPresenterImpl evaluationPresenterImpl = this.mPresenter;
        if (evaluationPresenterImpl != null) {
            evaluationPresenterImpl.loadTags(this.mOrderId);
        }
    }

    @Override
    public void onNetErrorCheck() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58bda51132fddc3cc3a1df1be866c8fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58bda51132fddc3cc3a1df1be866c8fc");
        } else {
            // Opens the network error screen from this activity.
            NetErrorActivity.showActivity(this);
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6284b43cdae03750cddabb73449b637", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6284b43cdae03750cddabb73449b637");
            return;
        }
        // Resets the reporter's page name every time the screen starts, including when returning
        // from another screen.
        super.onStart();
        this.mReporter.resetPageName(this);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a5bc4ac65ab2f79a497b562712c186e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a5bc4ac65ab2f79a497b562712c186e");
            return;
        }
        // Detaches the reporter and dismisses any progress bar that exists, so the dialog does not
        // outlive the activity.
        super.onDestroy();
        this.mReporter.detach();
        if (this.mProgressBar != null) {
            this.mProgressBar.dismiss();
        }
    }
}
