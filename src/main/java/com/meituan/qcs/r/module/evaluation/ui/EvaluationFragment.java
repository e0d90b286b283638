/*
 * Shows an order's evaluation in a fragment as a star rating bar, the review text and the review's
 * tags. newInstance stores a serialized OrderInfo, which onViewCreated reads back. An order that
 * already has a review is drawn read-only; otherwise the order id is kept and the bar stays
 * editable. A user's tap on the bar opens EvaluationActivity for a result and notifies the
 * optional listener. A RESULT_OK reply carrying an EvaluationInfo is rendered in place, while a
 * cancel resets the bar to zero.
 */
package com.meituan.qcs.r.module.evaluation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.evaluation.EvaluationInfo;
import com.meituan.qcs.r.module.bean.order.evaluation.Tag;
import com.meituan.qcs.r.module.evaluation.R;
import com.meituan.qcs.r.module.evaluation.api.EvaluationView;
import com.meituan.qcs.r.module.widgets.CustomRatingBar;
import com.meituan.qcs.r.module.widgets.HorizontalFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class EvaluationFragment extends BaseFragment
        implements CustomRatingBar.OnRatingChangeListener {

    /**
     * Request code passed to EvaluationActivity; onActivityResult renders the returned review only
     * when the result carries this code.
     */
    public static final int REQUEST_EVALUATION = 1;
    private static final String EXTRA_ORDER_INFO_KEY = "extra_order_info";
    /**
     * Checked at the top of each method: when PatchProxy.isSupport reports a patch, the call goes
     * to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public EvaluationView.EvaluationCallback listener;
    private CustomRatingBar ratingBar;
    private HorizontalFlowLayout tagLayout;
    private TextView contentView;
    @Nullable
    private String orderId;

    /**
     * The order travels in the arguments bundle, which Android keeps across fragment re-creation,
     * so OrderInfo must be Serializable and is read back under the same key.
     */
    public static EvaluationFragment newInstance(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, "0c3c55dedd6ce68a58aed34020d977f3", 4611686018427387904L)) {
            return (EvaluationFragment) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, "0c3c55dedd6ce68a58aed34020d977f3");
        }
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ORDER_INFO_KEY, orderInfo);

        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e04e102990f910a0982677a3c9502c33", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e04e102990f910a0982677a3c9502c33");
        }
        return inflater.inflate(R.layout.evaluation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "5b5969ef221e9b6ef22b6b61a30d4195", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "5b5969ef221e9b6ef22b6b61a30d4195");
            return;
        }
        // The views are looked up before bindOrderInfo runs, because its null checks on these
        // fields would otherwise skip all rendering.
        ratingBar = (CustomRatingBar) view.findViewById(R.id.rb_evaluation_bar);
        tagLayout = (HorizontalFlowLayout) view.findViewById(R.id.hfl_tags);
        contentView = (TextView) view.findViewById(R.id.tv_evaluation_content);
        ratingBar.setOnRatingChangeListener(this);
        // A fragment built without newInstance has no arguments and keeps the layout exactly as
        // inflated.
        if (getArguments() != null) {
            bindOrderInfo((OrderInfo) getArguments().getSerializable(EXTRA_ORDER_INFO_KEY));
        }
    }

    /**
     * 渲染评价界面
     */
    public final void bindOrderInfo(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "e0ffbf7e3ff7bf647fbb450095c62db4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "e0ffbf7e3ff7bf647fbb450095c62db4");
            return;
        }
        // An existing review wins and is drawn read-only; orderId is stored only in the unrated
        // branch below.
        if (orderInfo != null && orderInfo.reviewInfo != null) {
            renderEvaluation(orderInfo.reviewInfo);
        } else if (orderInfo != null && ratingBar != null && contentView != null) {
            orderId = orderInfo.orderId;
            ratingBar.setIndicator(false);
            contentView.setVisibility(View.GONE);
        }
    }

    private void renderEvaluation(@Nullable EvaluationInfo evaluationInfo) {
        if (PatchProxy.isSupport(new Object[]{evaluationInfo}, this, changeQuickRedirect, false, "2f51530ff4f510633ca46da46c0ff831", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{evaluationInfo}, this, changeQuickRedirect, false, "2f51530ff4f510633ca46da46c0ff831");
            return;
        }
        if (evaluationInfo == null || ratingBar == null || contentView == null
                || tagLayout == null) {
            return;
        }
        // Indicator mode is set before the stored rating is shown; bindOrderInfo sets the opposite
        // for an unrated order.
        ratingBar.setIndicator(true);
        ratingBar.setRating(evaluationInfo.rating);

        // content
        if (TextUtils.isEmpty(evaluationInfo.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(evaluationInfo.content);
        }

        // tags
        List<Tag> tagList = evaluationInfo.tagList;
        // A review without a tag list leaves any existing tag views in place, because the removal
        // happens only below.
        if (tagList == null) {
            return;
        }
        int size = evaluationInfo.tagList.size();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Clearing first keeps a second render, such as the one after onActivityResult, from
        // duplicating tags. Null entries in the list are skipped.
        tagLayout.removeAllViews();
        TextView tempTagView;
        Tag tag;
        for (int i = 0; i < size; i++) {
            tag = tagList.get(i);
            if (tag != null) {
                // The tag is inflated with a null parent, so the root layout params in the tag
                // layout file are not applied and addView uses the flow layout's defaults.
                tempTagView = (TextView) layoutInflater.inflate(R.layout.evaluation_view_tag, null);
                tempTagView.setText(tag.name);
                tagLayout.addView(tempTagView);
            }
        }
    }

    @Override
    public void onRatingChanged(float rating, boolean fromUser) {
        if (PatchProxy.isSupport(new Object[]{rating, fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "37defc5cf152d14c8ee8872ee12fe621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rating, fromUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "37defc5cf152d14c8ee8872ee12fe621");
            return;
        }
        // 用户触发的评分，跳转到评分界面
        if (fromUser) {
            // The rating is rounded up before it is passed on: 3.5 becomes 4 and 0.2 becomes 1.
            // The listener's onCompleted fires right after the launch, without waiting for the
            // result.
            EvaluationActivity
                    .showForResult(this, REQUEST_EVALUATION, orderId, ((int) Math.ceil(rating)));
            if (listener != null) {
                listener.onCompleted();
            }
            Logger.trace("EvaluationFragment", "onRatingChanged: " + ((int) Math.ceil(rating)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6ef47594dbeea9f963459a88624d76bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6ef47594dbeea9f963459a88624d76bf");
            return;
        }
        // The switch goes on the result code first; only RESULT_OK also checks the request code
        // and expects the review under the "evaluation_info" extra.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_EVALUATION && data != null) {
                    renderEvaluation((EvaluationInfo) data.getSerializableExtra("evaluation_info"));
                }
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled evaluation clears the stars the user tapped, returning the bar to
                // its unrated look.
                ratingBar.setRating(0);
                break;
        }
    }

    /**
     * 设置监听
     */
    public final void setEvaluationListener(@Nullable EvaluationView.EvaluationCallback callback) {
        // The callback may be null; onRatingChanged checks it before calling onCompleted.
        listener = callback;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e20dfaeeac3a16af8b52bfc65cdd1fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e20dfaeeac3a16af8b52bfc65cdd1fb");
        } else {
            // super.onDestroy runs only when no patch handles the call.
            super.onDestroy();
        }
    }
}
