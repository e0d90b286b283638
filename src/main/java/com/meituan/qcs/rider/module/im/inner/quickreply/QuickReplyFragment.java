/*
 * Shows a quick reply card for one QuickReplyMsg: the summary text plus either a single entry
 * button or two reply buttons, chosen by how many tips the message carries. A message arrives
 * through newInstance arguments, read in onActivityCreated, or through a later bindMessage call,
 * and each bind plays the enter animation. Clicks go to the QuickReplyPresenter built in onCreate
 * and to the optional panel listener, while the View2 methods hide the card, toast, open the chat,
 * or notify the callback. Dismissal plays the exit animation and, after 300 ms, calls
 * QuickReplyMsgManager.showNext; pending timers are cancelled on destroy. Colors follow the
 * DayNightManager theme.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;
import com.meituan.qcs.r.module.im.inner.model.QuickReplyMsg;
import com.meituan.qcs.r.module.im.inner.utils.IMUtils;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class QuickReplyFragment extends BaseFragment implements View.OnClickListener, DayNightManager.DayNightListener, QuickReplyContract.View2 {
    public static final String TAG = "QuickReplyFragment";
    public static final String PARAM_QUICK_REPLY = "param_quick_reply";
    /**
     * Shared by both timers: 300 ms after the enter animation starts the presenter gets
     * onCardHidden, and 300 ms after the exit animation starts the manager's showNext runs.
     */
    private static final long DELAY_MS = 300L;

    /**
     * Optional, set through setCallback; dismiss calls onDismiss and clearInput calls
     * onVisibilityChanged(true), each skipped while this is null.
     */
    QuickReplyCallback callback;
    /**
     * Optional panel listener; a two-button reply click forwards the chosen tip to onSelect, and
     * the single entry button calls onDismiss.
     */
    ChatSessionPanel.PanelCallback imListener;

    private QuickReplyContract.Presenter presenter;
    private View rootView;
    private ImageView closeBtn;
    private TextView imEnterBtn;
    private TextView passengerMessageView;
    private TextView replyButton1;
    private TextView replyButton2;
    private LinearLayout replyLayout;
    /**
     * Holds pending timer subscriptions so onDestroy can unsubscribe them; a card destroyed within
     * 300 ms never triggers onCardHidden or showNext.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @Nullable
    private DayNightManager dayNightManager;

    public QuickReplyFragment() {
        dayNightManager = ServiceLocator.getDefaultService(DayNightManager.class);
    }

    /**
     * A null message leaves the fragment without arguments, so onActivityCreated binds nothing and
     * no enter animation plays.
     */
    public static QuickReplyFragment newInstance(@Nullable QuickReplyMsg quickReplyMsg) {
        QuickReplyFragment quickReplyFragment = new QuickReplyFragment();
        if (quickReplyMsg != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PARAM_QUICK_REPLY, quickReplyMsg);
            quickReplyFragment.setArguments(bundle);
        }
        return quickReplyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it exists before any click or bindMessage; setPresenter ignores its
        // argument, so this is the only presenter the fragment uses.
        presenter = new QuickReplyPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quickreply, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.quick_reply_content);
        closeBtn = view.findViewById(R.id.close_btn);
        imEnterBtn = view.findViewById(R.id.quick_im_enter);
        replyLayout = view.findViewById(R.id.quick_reply_ll);
        passengerMessageView = view.findViewById(R.id.passenger_message);
        replyButton1 = view.findViewById(R.id.quick_reply_msg1);
        replyButton2 = view.findViewById(R.id.quick_reply_msg2);
        // Registers for theme changes and applies the current mode at once; the fragment is added
        // by now, so onNightModeChanged does not return early.
        if (dayNightManager != null) {
            dayNightManager.addListener(this);
            onNightModeChanged(dayNightManager.isNight());
        }
        closeBtn.setOnClickListener(this);
        imEnterBtn.setOnClickListener(this);
        replyButton1.setOnClickListener(this);
        replyButton2.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QuickReplyMsg quickReplyMsg = null;
        if (getArguments() != null) {
            // Read from arguments each time the activity is created, so a recreated fragment binds
            // and animates the same message again.
            quickReplyMsg = (QuickReplyMsg) getArguments().getSerializable(PARAM_QUICK_REPLY);
        }
        bindMessage(quickReplyMsg);
    }

    /**
     * Public so a new message can be pushed into an existing card. The enter animation starts even
     * when replyTips is null or empty, and in that case the button area keeps its previous
     * visibility. Example: tips {"A"} shows the entry button labelled A; {"A","B","C"} shows reply
     * buttons A and B, and C is ignored.
     */
    public final void bindMessage(QuickReplyMsg msg) {//绑定数据,msg为null时不处理
        if (msg == null) {
            return;
        }
        playEnterAnimation();//绑定新数据即显示

        if (passengerMessageView != null) {
            passengerMessageView.setText(msg.summary);
        }
        if (msg.replyTips != null && msg.replyTips.length > 0) {
            if (msg.replyTips.length == 1) {
                //一个元素，显示单个按钮
                showSingleTip(msg);
            } else {
                //两个元素，显示两个按钮，点击上报。
                showDoubleTips(msg);
            }
        }
    }

    /**
     * Hides the two-button row and reuses the entry button, labelled with the only tip; its click
     * goes to presenter.onReplyClicked rather than sending that text.
     */
    private void showSingleTip(QuickReplyMsg msg) {//仅一条回复提示
        if (replyLayout != null) {
            replyLayout.setVisibility(View.GONE);
        }
        if (imEnterBtn != null) {
            imEnterBtn.setVisibility(View.VISIBLE);
            imEnterBtn.setText(msg.replyTips[0]);
        }
    }

    /**
     * Stores each tip as the button's tag as well as its text, because onClick reads the tag to
     * know which reply to send. Only indexes 0 and 1 are read, so this must be reached only with
     * two or more tips, as bindMessage ensures.
     */
    private void showDoubleTips(QuickReplyMsg msg) {//两条回复提示
        if (imEnterBtn != null) {
            imEnterBtn.setVisibility(View.GONE);
        }
        if (replyLayout != null) {
            replyLayout.setVisibility(View.VISIBLE);
        }
        if (replyButton1 != null) {
            replyButton1.setText(msg.replyTips[0]);
            replyButton1.setTag(msg.replyTips[0]);
        }
        if (replyButton2 != null) {
            replyButton2.setText(msg.replyTips[1]);
            replyButton2.setTag(msg.replyTips[1]);
        }
    }

    /**
     * The timer runs on the Android main thread, so onCardHidden is called on the UI thread; it is
     * started only when a presenter exists, while the animation starts whenever the root view
     * exists.
     */
    private void playEnterAnimation() {//播放卡片展示动画，300ms后通知presenter
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder.appContext, R.anim.anim_quick_reply_enter);

        if (presenter != null) {
            Subscription subscription = Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long it) {
                    presenter.onCardHidden();
                }
            });
            subscriptions.add(subscription);
        }
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
    }

    /**
     * Unlike the enter path, the timer starts whether or not a presenter exists. This only
     * animates and schedules showNext; it does not remove the fragment itself.
     */
    private void playExitAnimation() {//播放消失动画，300ms后通知QuickReplyMsgManager
        Animation animation = AnimationUtils.loadAnimation(AppContextHolder.appContext, R.anim.anim_quick_reply_exit);
        Subscription subscription = Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long it) {
                QuickReplyMsgManager.getInstance().showNext();
            }
        });
        subscriptions.add(subscription);
        if (rootView != null) {
            rootView.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until onCreate has built the presenter.
        if (presenter == null) {
            return;
        }
        if (v.getId() == R.id.close_btn) {// 关闭按钮
            // The close button only reports onCardShown; no dismissal starts here, that happens
            // through hideCard, showEmptyState or a direct dismiss call.
            presenter.onCardShown();
        } else if (v.getId() == R.id.quick_reply_msg1 || v.getId() == R.id.quick_reply_msg2) {// 点击按钮
            // The tag holds the tip text set in showDoubleTips; it is null if that method never
            // ran for this fragment.
            presenter.sendReply((String) v.getTag());
            if (imListener != null) {
                imListener.onSelect((String) v.getTag());
            }
        } else if (v.getId() == R.id.quick_im_enter) {// 单个回复按钮
            presenter.onReplyClicked();
            if (imListener != null) {
                imListener.onDismiss();
            }
        }
    }

    @Override
    public final void hideCard() {//隐藏卡片
        // Presenter-facing entry to the same path as dismiss: callback notice, exit animation,
        // then showNext.
        dismiss();
    }

    @Override
    public final void showEmptyState() {
        // Skips both the toast and the dismissal when detached, leaving the card as it is.
        if (isAdded() && getActivity() != null) {
            ToastUtils2.showSuccessRes(getActivity(), R.string.im_have_send_msg);
            dismiss();
        }
    }

    /**
     * Ignores its argument; the presenter field is only ever assigned in onCreate.
     */
    @Override
    public void setPresenter(Presenter presenter) {

    }

    public final void setImListener(ChatSessionPanel.PanelCallback imListener) {
        this.imListener = imListener;
    }

    public final void setCallback(QuickReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void clearInput() {
        // The only effect is reporting visibility true to the callback, if one is set.
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }
    }

    @Override
    public final void showMessage(@Nullable ImSessionInfo info, int unReadCount, String str, int sourceType) {//打开聊天界面
        // Forwards info (which may be null), unread count, text and source type, with null as the
        // second argument; nothing happens once the activity is gone.
        if (getActivity() != null) {
            IMUtils.openIMSession(getActivity(), null, info, unReadCount, str, sourceType);
            Logger.trace(TAG, "open im by quick reply");
        }
    }

    @Override
    public void onDestroy() {
        // Removes the theme listener added in onViewCreated and clears subscriptions, which
        // unsubscribes any timers still pending so neither onCardHidden nor showNext runs after
        // destruction.
        super.onDestroy();
        if (dayNightManager != null) {
            dayNightManager.removeListener(this);
        }
        presenter.onDetachView(this);
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public final void dismiss() {//关闭卡片
        // Notifies the callback before starting the exit animation; the next card is requested 300
        // ms later from playExitAnimation.
        if (callback != null) {
            callback.onDismiss();
        }
        playExitAnimation();
    }

    @Override
    public final void onNightModeChanged(boolean isNight) {
        // getResources and the view fields need both a view and an attached fragment; an early
        // call is harmless because onViewCreated applies the current mode again.
        if (rootView == null || !isAdded()) {
            Logger.trace(TAG, "mRootView is null or fragment is not added ");
            return;
        }
        if (rootView != null) {
            rootView.setBackgroundResource(isNight ? R.drawable.im_quick_reply_bg_night : R.drawable.im_quick_reply_bg_day);
        }
        if (closeBtn != null) {
            closeBtn.setImageResource(isNight ? R.drawable.quick_reply_cancel_night : R.drawable.quick_reply_cancel_day);
        }
        if (passengerMessageView != null) {
            // getColor resolves against the fragment's resources, which requires the fragment
            // attached, hence the isAdded check above.
            passengerMessageView.setTextColor(getResources().getColor(isNight ? R.color.im_quick_reply_passenger_msg_night : R.color.im_quick_reply_passenger_msg_day));
        }
        if (imEnterBtn != null) {
            setDynamicColor(imEnterBtn, isNight);
            // Night uses the white button background and day the black one; the text color comes
            // from setDynamicColor.
            imEnterBtn.setBackgroundResource(isNight ? R.drawable.im_quick_reply_white_button_bg : R.drawable.im_quick_reply_black_button_bg);
        }
        if (replyButton1 != null) {
            setDynamicColor(replyButton1, isNight);
            replyButton1.setBackgroundResource(isNight ? R.drawable.im_quick_reply_white_button_bg : R.drawable.im_quick_reply_black_button_bg);
        }
        if (replyButton2 != null) {
            setDynamicColor(replyButton2, isNight);
            replyButton2.setBackgroundResource(isNight ? R.drawable.im_quick_reply_white_button_bg : R.drawable.im_quick_reply_black_button_bg);
        }
    }

    /**
     * Uses ColorStateList resources, so the text color can vary with the view's state such as
     * pressed; does nothing when no activity is attached.
     */
    private void setDynamicColor(TextView imEnterBtn, boolean isNight) {
        if (getActivity() == null) {
            Logger.trace(TAG, "activity is null when setDynamicColor ");
            return;
        }
        if (isNight) {
            imEnterBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.im_quick_reply_white_txt_bg));
        } else {
            imEnterBtn.setTextColor(getActivity().getResources().getColorStateList(R.color.im_quick_reply_black_txt_bg));
        }
    }
}
