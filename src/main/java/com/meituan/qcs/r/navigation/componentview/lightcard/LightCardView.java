/*
 * Builds and drives a navigation bottom card with a distance and time info bar, a notice header,
 * the destination address, a start button and a pulsing ring around it. inflate must run first: it
 * stores the context and every view in fields that the other methods read, and setExpanded uses
 * them without null checks. setTipMessage opens a popup above the start button, shows the ring,
 * starts the looping pulse and schedules a runnable after the message's display duration.
 * setExpanded switches the card between a night colour set when expanded and a day colour set when
 * collapsed.
 */
package com.meituan.qcs.r.navigation.componentview.lightcard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.widgets.CubicBezierInterpolator;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.leftinfo.NaviLightTipView;
import com.meituan.qcs.r.navigation.componentview.noticeinfo.NoticeInfoView;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.componentview.view.HeaderView;
import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.qcs.uicomponents.widgets.tips.TipsPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LightCardView implements BottomPanelView {
    /**
     * Both stay null until inflate creates them, so getInfoBarView, getHeaderView and setExpanded
     * treat them as nullable.
     */
    @Nullable
    private InfoBarView leftInfoView;
    @Nullable
    private HeaderView noticeView;
    private View rootView;
    /**
     * startButton, cycleView and clickListener have package access, unlike the other views, and
     * are unset until inflate runs.
     */
    Button startButton;
    private TextView addressText;
    private View noticeDivider;
    private View topDivider;
    View cycleView;
    OnClickListener clickListener;

    private Context context;

    /**
     * Static hook read by each PatchProxy.isSupport check in this class; when a check passes, the
     * call goes to PatchProxy.accessDispatch and the local body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Popup most recently built by setTipMessage; dismissTips closes it only while isShowing
     * reports true.
     */
    private TipsPopup tipsPopup;

    /**
     * Timer posted on the start button by setTipMessage, kept so a newer tip can remove it before
     * posting its own.
     */
    private Runnable hideCycleRunnable;

    /**
     * Most recently started pulse set; the restart listener compares its own set against this
     * field so only the newest set keeps looping.
     */
    private AnimatorSet pulseAnimatorSet;

    @NonNull
    @Override
    public final View inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, parent}, this, changeQuickRedirect, false, "51ab11b4ab301ba65ba389677b54c8f9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, parent}, this, changeQuickRedirect, false, "51ab11b4ab301ba65ba389677b54c8f9");
        }
        // The context is kept for the string lookup in setSubtitle and the colour lookups in
        // setExpanded, which is why those depend on inflate having run.
        context = parent.getContext();
        // attachToRoot is false, so the view is not added to parent here; the caller places the
        // returned root.
        rootView = layoutInflater.inflate(R.layout.navi_card_light, parent, false);

        TextView distanceTimeView = rootView.findViewById(R.id.tv_distance_time);
        //左侧view
        leftInfoView = new NaviLightTipView();
        // Only the distance and time view is supplied; the first text slot is passed as null.
        leftInfoView.setTextViews(null, distanceTimeView);

        //group,textView,image
        noticeView = new NoticeInfoView();
        noticeView.bindViews(rootView.findViewById(R.id.navi_light_notice),
                rootView.findViewById(R.id.navi_notice_tv),
                rootView.findViewById(R.id.navi_notice_img));

        //两处分割线
        noticeDivider = rootView.findViewById(R.id.navi_light_notice_divider);
        topDivider = rootView.findViewById(R.id.navi_light_top_divider);


        addressText = rootView.findViewById(R.id.tv_order_address);

        //开始按钮和外圈动画
        cycleView = rootView.findViewById(R.id.view_cycle);
        // The ring and the button each get their own listener object built from this card.
        cycleView.setOnClickListener(CycleClickListener.create(this));
        startButton = rootView.findViewById(R.id.btn_start_navigation);
        startButton.setOnClickListener(StartButtonClickListener.create(this));
        return rootView;
    }

    //执行Start按钮
    public final void performStartClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "14d05508843b7a4a0bff62f7f074ee55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "14d05508843b7a4a0bff62f7f074ee55");
        } else {
            // Clicking the real button sends a programmatic start through the same listener that
            // inflate attached for taps.
            startButton.performClick();
        }
    }

    /**
     * @param view the view of start button click listener
     */
    public final void dispatchClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b27809a3e53430cf50b2f324442d1d53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b27809a3e53430cf50b2f324442d1d53");
            return;
        }
        // The external listener may be null; the tip popup is dismissed in either case.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismissTips();
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final void setVisible(boolean shown) {
        if (PatchProxy.isSupport(new Object[]{shown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1795538ceada6e205e4a39945bc40e44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{shown ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1795538ceada6e205e4a39945bc40e44");
            return;
        }

        // Only the enabled state changes; the button stays on screen, so this call does not affect
        // the VISIBLE check in setTipMessage.
        if (startButton != null) {
            startButton.setEnabled(shown);
        }
    }

    @Override
    public final void setOnClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        if (PatchProxy.isSupport(new Object[]{subtitle}, this, changeQuickRedirect, false, "4812d6a617f09c4f265b2a2b2734eb8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subtitle}, this, changeQuickRedirect, false, "4812d6a617f09c4f265b2a2b2734eb8a");
            return;
        }

        if (addressText == null) {
            return;
        }

        if (context == null) {
            return;
        }
        String destinationSub = subtitle;
        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // destination name resource, while a value such as "Gate 3" is shown as given.
        if (TextUtils.isEmpty(subtitle)) {
            destinationSub = context.getString(R.string.navigation_end_name_default);
        }

        addressText.setText(destinationSub);
    }


    //开始按钮上面的提示
    @SuppressLint("WrongConstant")
    @Override
    public final void setTipMessage(TipMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "a3a5ea551d254cd9e34536b38b491df0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "a3a5ea551d254cd9e34536b38b491df0");
            return;
        }
        // The earlier popup is closed before any check, so even a rejected message clears the old
        // tip and at most one popup is open.
        dismissTips();

        // An early return here leaves the ring, the pulse and any pending hide timer as they were.
        if (startButton == null || (startButton.getVisibility() != View.VISIBLE) || message == null ||
                TextUtils.isEmpty(message.getText())) {
            return;
        }


        //弹出提示
        tipsPopup = new TipsPopup.Builder(startButton, message.getText())
                .setOutsideTouchable(false)
                .setFlags(32)
                .setTouchable(false)
                .setOffset(startButton.getWidth(), startButton.getHeight())
                .setDismissListener(TipsDismissHandler.create(this))
                .build();
        tipsPopup.show();


        // The ring must be VISIBLE before startPulseAnimation, because that method does nothing
        // when the ring is hidden.
        cycleView.setVisibility(View.VISIBLE);
        startPulseAnimation();
        // The old timer is removed so an earlier message cannot fire early: message A with 5000
        // ms, then message B two seconds later with 8000 ms, leaves only B's timer, 8000 ms after
        // B.
        if (hideCycleRunnable != null) {
            startButton.removeCallbacks(hideCycleRunnable);
        }
        hideCycleRunnable = HideCycleRunnable.create(this);
        startButton.postDelayed(hideCycleRunnable, message.getDisplayDurationMs());
    }


    /**
     * 外圆动画
     */
    final void startPulseAnimation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "dec0e974e1741d97df82d63bbe5d186f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "dec0e974e1741d97df82d63bbe5d186f");
            return;
        }

        // The visibility guard is also what ends the loop, because each restart calls back into
        // this method.
        if (cycleView != null && cycleView.getVisibility() == View.VISIBLE) {
            // A running set is cancelled before the field is overwritten, so two sets never scale
            // the ring at the same time.
            if (pulseAnimatorSet != null) {
                pulseAnimatorSet.cancel();
            }
            final AnimatorSet animatorSet = new AnimatorSet();
            pulseAnimatorSet = animatorSet;
            // One round scales the ring from 1.0 down to 0.6 in 480 ms while speeding up, then
            // back to 1.0 in 960 ms while slowing down, 1440 ms in all.
            ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.6f);
            shrinkAnimator.addUpdateListener(CycleScaleUpdateListener.create(this));
            shrinkAnimator.setInterpolator(new AccelerateInterpolator());
            shrinkAnimator.setDuration(480);


            ValueAnimator resumeAnimator = ValueAnimator.ofFloat(0.6f, 1.0f);
            resumeAnimator.addUpdateListener(ScaleUpdateListener.create(this));
            resumeAnimator.setInterpolator(new DecelerateInterpolator());
            resumeAnimator.setDuration(960);


            animatorSet.playSequentially(shrinkAnimator, resumeAnimator);
            animatorSet.start();

            animatorSet.setInterpolator(new CubicBezierInterpolator(25.0f, 0.1f, 25.0f, 0.1f));

            animatorSet.addListener(new DismissAnimatorListener() {
                @Override
                public final void restartPulse() {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "103d266f6b30068c28d605dca20535a4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "103d266f6b30068c28d605dca20535a4");
                        return;
                    }
                    // A set that was replaced by a later call no longer matches pulseAnimatorSet,
                    // so its late callback is ignored instead of starting a second loop.
                    if (animatorSet != pulseAnimatorSet) {
                        return;
                    }
                    // Calling startPulseAnimation again re-checks visibility, so once
                    // hideCycleView sets the ring to GONE, no new round starts after the current
                    // one.
                    startPulseAnimation();
                }

                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "34ef67de2fb9dc56d299f7ddc8ae903a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "34ef67de2fb9dc56d299f7ddc8ae903a");
                        return;
                    }
                    // restart the pulse once the current round has finished
                    cycleView.post(DismissRunnable.create(this));
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    //收缩画圈
    public final void onPulseBackUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "eef2c06329c523af0fb88dc5d952f505", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "eef2c06329c523af0fb88dc5d952f505");
            return;
        }
        // The animated value is a boxed Float from the 1.0 to 0.6 animator; the same value goes to
        // X and Y, so the ring shrinks evenly.
        float scale = (float) animation.getAnimatedValue();
        cycleView.setScaleX(scale);
        cycleView.setScaleY(scale);
    }

    //画圈
    public final void onPulseUpdate(ValueAnimator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "474de69e5cf02b4b72b35432d84e3bbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "474de69e5cf02b4b72b35432d84e3bbe");
            return;
        }
        // The same value on both axes keeps the ring's shape while it grows from 0.6 back to 1.0.
        float scale = (float) animation.getAnimatedValue();
        cycleView.setScaleX(scale);
        cycleView.setScaleY(scale);
    }

    //隐藏画圆动画
    void hideCycleView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4bcd2dcf95ec944f7b010f9bcc2688ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4bcd2dcf95ec944f7b010f9bcc2688ae");
            return;
        }

        if (cycleView != null) {
            // Setting the ring to GONE hides it and also stops the pulse loop at the next restart,
            // through the visibility guard in startPulseAnimation.
            cycleView.clearAnimation();
            cycleView.setVisibility(View.GONE);
        }
    }

    final void dismissTips() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7ebe45f7e959b397397e8d7e0ea9c656", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7ebe45f7e959b397397e8d7e0ea9c656");
            return;
        }
        // With no popup yet, or one already closed, this does nothing, so it can be called
        // repeatedly.
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
    }

    @Nullable
    @Override
    public final InfoBarView getInfoBarView() {
        return leftInfoView;
    }

    @Nullable
    @Override
    public final HeaderView getHeaderView() {
        return noticeView;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{expanded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ed34b8db9f324a46939ffa4145946c74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{expanded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ed34b8db9f324a46939ffa4145946c74");
            return;
        }

        // The notice header and the info bar are shown only in the expanded state.
        if (noticeView != null) {
            noticeView.setVisible(expanded);
        }
        if (leftInfoView != null) {
            leftInfoView.setVisible(expanded);
        }

        // Expanded uses the night background and colours with the button unselected; collapsed
        // uses the day set with the button selected; both branches use rootView, startButton,
        // addressText, the dividers and the context without checks.
        if (expanded) {
            rootView.setBackgroundResource(R.drawable.navi_light_info_night_bg);//背景色
            //右侧按钮背景色
            startButton.setSelected(false);
            startButton.setTextColor(context.getResources().getColor(R.color.navNewNightStartBtnColorPrimary));
            //右侧文字颜色
            addressText.setTextColor(context.getResources().getColor(R.color.navNewNightTextColorPrimary));
            noticeDivider.setBackgroundColor(context.getResources().getColor(R.color.navNewNightDividerColorPrimary));//下分隔线
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.navNewNightDividerColorPrimary));//上分隔线
        } else {
            rootView.setBackgroundResource(R.drawable.navi_light_info_day_bg);
            startButton.setSelected(true);
            startButton.setTextColor(context.getResources().getColor(R.color.navNewDaytStartBtnColorPrimary));
            addressText.setTextColor(context.getResources().getColor(R.color.navNewDayTextColorPrimary));
            noticeDivider.setBackgroundColor(context.getResources().getColor(R.color.navNewDayDividerColorPrimary));
            topDivider.setBackgroundColor(context.getResources().getColor(R.color.navNewDayDividerColorPrimary));
        }
    }
}
