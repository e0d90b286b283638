/*
 * Shows a merchant-order-number check. It fetches a prompt carrying the pay type, pay time,
 * merchant order number and number of remaining swaps, shows them, and collects a numeric entry in
 * a four-cell TextInputView. onViewCreated configures the views and then calls requestPrompt,
 * whose callback fills the page through the applyPay* and applyRemainCount helpers or hides it on
 * error. Filling the cells triggers submitTradeNumber after a short delay; it sends the entry as
 * payOrderId to verify and hands the answer to MerchantTradeNumberVerifyListener. Most methods
 * first ask PatchProxy whether a redirect is registered and, if so, dispatch there and skip their
 * own body.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.drawable.LoadingDrawable;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户订单号验证页面
 */
public class MerchantTradeNumber extends BaseFragment {

    /**
     * Redirect slot passed to every PatchProxy.isSupport and accessDispatch call made for this
     * class's own methods; the TextInputView step in view setup uses TextInputView.patchRedirect
     * instead.
     */
    public static ChangeQuickRedirect redirectTarget;
    /** 如何查找订单号 */
    private BaseTextView findHowView;
    /** 订单号查找提示 */
    private TextView tipText;
    /** 标题，显示支付方式图标 */
    private ImageTextView titleView;
    /** 换一组订单的按钮区域 */
    private View refreshGroup;
    /** 显示剩余可换组数 */
    private TextView refreshText;
    /** 订单信息内容区域 */
    private View contentGroup;
    /** 支付时间 */
    private TextView dateText;
    /** 商户订单号 */
    private TextView numberText;
    /** 订单号输入框 */
    private TextInputView inputView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When a redirect is registered for this method, inflation is delegated to it and the View
        // it returns is used instead of the layout below.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirectTarget, false, "8b2fcacca34b97dd28e4a934eac03b54", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirectTarget, false, "8b2fcacca34b97dd28e4a934eac03b54");
        }
        // attachToRoot is false because a fragment's returned view is added to the container by
        // the fragment manager, not by the inflater.
        return inflater.inflate(R.layout.yoda_fragment_merchanttradenumber, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirectTarget, false, "9e336bed80b06d4551938f42c6a20660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirectTarget, false, "9e336bed80b06d4551938f42c6a20660");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // This second guard uses the same id string as initViews, so a redirect replaces only the
        // view-setup block; requestPrompt and setupChooseOtherType below still run either way.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectTarget, false, "f46abd0c1d3b2f8b42d22c3c14153a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectTarget, false, "f46abd0c1d3b2f8b42d22c3c14153a45");
        } else {
            // These lookups fill the fields that the prompt callback writes into later through
            // applyPayType, applyPayDate, applyPayNo, applyRemainCount and hideContent, so they
            // must be assigned before requestPrompt is called.
            titleView = (ImageTextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);
            refreshGroup = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
            // A tap on the refresh area fetches a new prompt, which replaces the order shown and
            // its remaining-swap count.
            refreshGroup.setOnClickListener(v -> onRefreshClicked(v));
            refreshText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
            // setPadding takes pixels, while setTextSize(float) takes sp, so the two numbers here
            // use different units.
            refreshText.setPadding(10, 10, 10, 10);
            refreshText.setTextSize(12);
            // Only a non-default theme overrides the text color; with the default theme the color
            // set by the layout stays.
            if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
                refreshText.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
            }
            ((ImageView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_img)).setBackground(new LoadingDrawable().setColor(UiConfigManager.getThemeConfig().getPrimaryColor()));
            contentGroup = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
            dateText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);
            numberText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);
            findHowView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);
            bindBid(findHowView, "b_x17z9t6v");
            // Unlike the refresh text, the find-how link takes the theme text color whatever the
            // theme is.
            findHowView.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
            inputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
            // Each setter in this chain returns a TextInputView that the next step configures,
            // while plain fields such as cellHeight, cornerRadius and cellSpacing are assigned
            // between the calls; sizes are given in dp or sp and converted to pixels first.
            TextInputView input = inputView;
            input.cellHeight = YodaUtils.dp2px(45.0f);
            input.cellWidth = YodaUtils.dp2px(38.0f);
            TextInputView bordered = input.setStrokeWidth(YodaUtils.dp2px(0.5f));
            bordered.cornerRadius = YodaUtils.dp2px(1.0f);
            TextInputView colored = bordered.setStrokeColor(Color.parseColor("#DCDCDC"));
            // 输入格背景色设为白色
            if (PatchProxy.isSupport(new Object[]{-1}, colored, TextInputView.patchRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d", 4611686018427387904L)) {
                // A redirect receives -1, which is the int value of Color.WHITE, and the view it
                // returns replaces colored for the rest of the chain.
                colored = (TextInputView) PatchProxy.accessDispatch(new Object[]{-1}, colored, TextInputView.patchRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d");
            } else {
                // The cell background paint may not exist yet, so it is created here before its
                // color is set; an existing paint is reused and only recolored.
                if (colored.cellBackgroundPaint == null) {
                    colored.cellBackgroundPaint = new Paint();
                }
                colored.cellBackgroundPaint.setColor(Color.WHITE);
            }
            TextInputView sized = colored.setTextSize(YodaUtils.sp2px(25.0f));
            sized.cellSpacing = YodaUtils.dp2px(15.0f);
            // TYPE_CLASS_NUMBER asks the soft keyboard for numeric entry.
            TextInputView typed = sized.setInputType(InputType.TYPE_CLASS_NUMBER);
            typed.hideKeyboardOnFull = true;
            // The cell count bounds the length of the entry that submitTradeNumber later reads
            // with getFullStr.
            TextInputView counted = typed.setCellCount(4);
            // Completion goes to onInputFinished, which may schedule the submission, and every
            // text change goes to onInputChanged for recording.
            counted.completeListener = complete -> onInputFinished(complete);
            counted.textListener = text -> onInputChanged(text);
            tipText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
        }
        // Runs after view setup, whether or not that setup was redirected, because its callback
        // writes into the fields assigned above.
        requestPrompt();
        setupChooseOtherType(view, R.id.yoda_merchantTradeNumber_choose_other_type, "", () -> closeKeyboard());
    }

    public final int getFlowType() {
        return 0;
    }

    public final int getPageType() {
        return 97;
    }

    public final String getPageCode() {
        return "c_ju1938mx";
    }

    /**
     * Empty body: this page keeps no state that depends on its visibility.
     */
    public final void onVisibilityChanged(boolean visible) {

    }

    /**
     * Empty body: a new order is fetched only through requestPrompt, from view creation, the
     * refresh area or retryPrompt.
     */
    public final void onRefresh() {

    }

    /**
     * Gives the prompt callback the private content area; the static helpers below likewise take
     * the fragment as an explicit argument.
     */
    public static View getContentGroup(MerchantTradeNumber merchantTradeNumber) {
        return merchantTradeNumber.contentGroup;
    }

    public static void applyRemainCount(MerchantTradeNumber merchantTradeNumber, int remainCount) {
        if (PatchProxy.isSupport(new Object[]{remainCount}, merchantTradeNumber, redirectTarget, false, "f3fc2790a727d3b6fd7153ec312d8b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remainCount}, merchantTradeNumber, redirectTarget, false, "f3fc2790a727d3b6fd7153ec312d8b39");
            return;
        }
        // Three or more remaining swaps show the generic text with no number; 1 or 2 fill the
        // left-group format with the count, so 2 shows that format with 2; zero or any negative
        // count hides the area.
        if (remainCount >= 3) {
            merchantTradeNumber.refreshText.setText(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_another_group));
            merchantTradeNumber.refreshGroup.setVisibility(View.VISIBLE);
            merchantTradeNumber.refreshGroup.setEnabled(true);
        } else {
            if (remainCount > 0) {
                merchantTradeNumber.refreshText.setText(String.format(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_left_group), remainCount));
                merchantTradeNumber.refreshGroup.setVisibility(View.VISIBLE);
                merchantTradeNumber.refreshGroup.setEnabled(true);
            } else {
                // INVISIBLE, unlike GONE, keeps the area's space so the layout below it does not
                // move, and disabling it stops taps from starting another prompt request.
                merchantTradeNumber.refreshGroup.setVisibility(View.INVISIBLE);
                merchantTradeNumber.refreshGroup.setEnabled(false);
            }
        }
    }

    public static void applyPayType(MerchantTradeNumber merchantTradeNumber, String paytype) {
        if (PatchProxy.isSupport(new Object[]{paytype}, merchantTradeNumber, redirectTarget, false, "2ebb57e44a20d29db69815ead320ae56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paytype}, merchantTradeNumber, redirectTarget, false, "2ebb57e44a20d29db69815ead320ae56");
            return;
        }
        // The pay type is compared, ignoring case, with a string resource; any other value, null
        // included, takes the second branch, because equalsIgnoreCase(null) is false.
        if (YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(paytype)) {
            merchantTradeNumber.titleView.setTextAndIcon(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_via_order_info), BitmapFactory.decodeResource(merchantTradeNumber.getResources(), R.drawable.yoda_icon_alipay), 3, 5);
            merchantTradeNumber.tipText.setText(String.format(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_tips1)));
            // The find-how link is bound again on every prompt, so it always opens the example
            // page for the pay method currently shown.
            merchantTradeNumber.findHowView.setOnClickListener(v -> showAlipayExample(merchantTradeNumber, v));
        } else {
            merchantTradeNumber.titleView.setTextAndIcon(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_use_wechat), BitmapFactory.decodeResource(merchantTradeNumber.getResources(), R.drawable.yoda_icon_wechat), 3, 5);
            merchantTradeNumber.tipText.setText(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_tips2));
            merchantTradeNumber.findHowView.setOnClickListener(v -> showWechatExample(merchantTradeNumber, v));
        }
    }

    public static TextInputView getInputView(MerchantTradeNumber merchantTradeNumber) {
        return merchantTradeNumber.inputView;
    }

    public static void applyPayDate(MerchantTradeNumber merchantTradeNumber, String payDate) {
        if (PatchProxy.isSupport(new Object[]{payDate}, merchantTradeNumber, redirectTarget, false, "af778d7351299369bbae188322091086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payDate}, merchantTradeNumber, redirectTarget, false, "af778d7351299369bbae188322091086");
            return;
        }
        String payDateLabel = YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_pay_time);
        // A null date is formatted as an empty string; String.format would otherwise print the
        // word null into the label.
        merchantTradeNumber.dateText.setText(String.format(payDateLabel, payDate == null ? "" : payDate));
    }

    public static void hideContent(MerchantTradeNumber merchantTradeNumber) {
        if (PatchProxy.isSupport(new Object[0], merchantTradeNumber, redirectTarget, false, "df29ca49c08287684cac62de6ede8f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], merchantTradeNumber, redirectTarget, false, "df29ca49c08287684cac62de6ede8f8d");
            return;
        }
        // GONE removes the content from layout entirely, and the keyboard is hidden so it does not
        // stay up over an input that can no longer be seen.
        merchantTradeNumber.contentGroup.setVisibility(View.GONE);
        ActivityUtils2.hideKeyboard(merchantTradeNumber.inputView);
    }

    public static void applyPayNo(MerchantTradeNumber merchantTradeNumber, String payNo) {
        if (PatchProxy.isSupport(new Object[]{payNo}, merchantTradeNumber, redirectTarget, false, "fff9032e730a9a52bab803a798bc6481", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payNo}, merchantTradeNumber, redirectTarget, false, "fff9032e730a9a52bab803a798bc6481");
            return;
        }
        String payNoLabel = YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_merchant_number);
        // The label is a format string filled with the number, with null replaced by an empty
        // string as in applyPayDate.
        merchantTradeNumber.numberText.setText(String.format(payNoLabel, payNo == null ? "" : payNo));
        try {
            // The fitting step has its own guard; a redirect here ends the method after the number
            // text is already set.
            if (PatchProxy.isSupport(new Object[0], merchantTradeNumber, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], merchantTradeNumber, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd");
                return;
            }
            // The number's paint shrinks one pixel at a time until the text fits the screen width
            // less 34 dp. Example: if widthPixels is 1080 and dp2pxFloat(34) gives 102, the budget
            // is 978 px, so a label measuring 1010 px keeps shrinking until its measured width is
            // 978 or less.
            WindowManager windowManager = merchantTradeNumber.getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            float screenW = displayMetrics.widthPixels - YodaUtils.dp2pxFloat(34);// 有大概的padding
            while (merchantTradeNumber.numberText.getPaint().measureText(merchantTradeNumber.numberText.getText().toString()) > screenW) {
                merchantTradeNumber.numberText.getPaint().setTextSize(merchantTradeNumber.numberText.getPaint().getTextSize() - 1);
            }
            // The date line takes the size the number ended at, so both lines show at one text
            // size.
            merchantTradeNumber.dateText.getPaint().setTextSize(merchantTradeNumber.numberText.getPaint().getTextSize());
        } catch (Exception e) {
            // Any exception, for example from getActivity() returning null once the fragment is
            // detached, is printed, and the number keeps whatever size the loop had reached.
            e.printStackTrace();
        }
    }

    /**
     * Exposes the private requestPrompt to MerchantTradeNumberVerifyListener, which calls it when
     * a verification error asks for another order.
     */
    public static void retryPrompt(MerchantTradeNumber merchantTradeNumber) {
        merchantTradeNumber.requestPrompt();
    }

    private void closeKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "c6147de06dc47e363409401ca22447dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "c6147de06dc47e363409401ca22447dc");
            return;
        }
        ActivityUtils2.hideKeyboard(inputView);
    }

    /**
     * Carries the same setup as the inline block in onViewCreated and shares its redirect id, so a
     * change to one has to be made in the other as well.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectTarget, false, "f46abd0c1d3b2f8b42d22c3c14153a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectTarget, false, "f46abd0c1d3b2f8b42d22c3c14153a45");
            return;
        }
        titleView = (ImageTextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);
        refreshGroup = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
        refreshGroup.setOnClickListener(v -> onRefreshClicked(v));
        refreshText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
        refreshText.setPadding(10, 10, 10, 10);
        refreshText.setTextSize(12);
        if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
            refreshText.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
        }
        ((ImageView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_img)).setBackground(new LoadingDrawable().setColor(UiConfigManager.getThemeConfig().getPrimaryColor()));
        contentGroup = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
        dateText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);
        numberText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);
        findHowView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);
        bindBid(findHowView, "b_x17z9t6v");
        findHowView.setTextColor(UiConfigManager.getThemeConfig().getTextColor());
        inputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
        TextInputView input = inputView;
        input.cellHeight = YodaUtils.dp2px(45.0f);
        input.cellWidth = YodaUtils.dp2px(38.0f);
        TextInputView bordered = input.setStrokeWidth(YodaUtils.dp2px(0.5f));
        bordered.cornerRadius = YodaUtils.dp2px(1.0f);
        TextInputView colored = bordered.setStrokeColor(Color.parseColor("#DCDCDC"));
        // 输入格背景色设为白色
        if (PatchProxy.isSupport(new Object[]{-1}, colored, TextInputView.patchRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d", 4611686018427387904L)) {
            colored = (TextInputView) PatchProxy.accessDispatch(new Object[]{-1}, colored, TextInputView.patchRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d");
        } else {
            if (colored.cellBackgroundPaint == null) {
                colored.cellBackgroundPaint = new Paint();
            }
            colored.cellBackgroundPaint.setColor(Color.WHITE);
        }
        TextInputView sized = colored.setTextSize(YodaUtils.sp2px(25.0f));
        sized.cellSpacing = YodaUtils.dp2px(15.0f);
        TextInputView typed = sized.setInputType(InputType.TYPE_CLASS_NUMBER);
        typed.hideKeyboardOnFull = true;
        TextInputView counted = typed.setCellCount(4);
        counted.completeListener = complete -> onInputFinished(complete);
        counted.textListener = text -> onInputChanged(text);
        tipText = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
    }

    /**
     * Every tap starts a new prompt request, with the loading indicator shown until its callback
     * arrives.
     */
    private void onRefreshClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectTarget, false, "3d3f74c1dd2044adce841301ed09b8e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectTarget, false, "3d3f74c1dd2044adce841301ed09b8e6");
            return;
        }
        requestPrompt();
    }

    private void onInputFinished(Boolean complete) {
        if (PatchProxy.isSupport(new Object[]{complete}, this, redirectTarget, false, "37f9b1abb9686244a5924df4c518d764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{complete}, this, redirectTarget, false, "37f9b1abb9686244a5924df4c518d764");
            return;
        }
        // Only a true completion submits, and the submission is posted through runDelayed to run
        // 66 ms later instead of inside the listener call.
        if (complete) {
            runDelayed(() -> submitTradeNumber(this), 66L);
        }
    }

    private void onInputChanged(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, redirectTarget, false, "9a0f51f2a9d61ce6a522ecbec5ae2adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, redirectTarget, false, "9a0f51f2a9d61ce6a522ecbec5ae2adf");
            return;
        }
        // Each change is recorded together with the input view it came from.
        BehaviorRecorder.record(inputView, text);
    }

    private void requestPrompt() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "e011f3345c4c6f3125fe599d20e88db2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "e011f3345c4c6f3125fe599d20e88db2");
            return;
        }
        // Loading is shown first; both callbacks below hide it before doing anything else,
        // whatever the answer is.
        showLoading();
        requestInfo(null, new DetectionCallback<YodaResult>() {
            // Redirect slot for this callback's own two methods, separate from the fragment's
            // redirectTarget.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(String reqCode, @NonNull YodaResult result) {
                if (PatchProxy.isSupport(new Object[]{reqCode, result}, this, changeQuickRedirect, false, "61f5c8cd7ae574c2a715e3a1e7846b2b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reqCode, result}, this, changeQuickRedirect, false, "61f5c8cd7ae574c2a715e3a1e7846b2b");
                    return;
                }
                MerchantTradeNumber.this.hideLoading();
                // A prompt means there is an order to show: the content is made visible, then
                // filled in, and the keyboard is opened on the input last.
                Prompt prompt = MerchantTradeNumber.this.parsePrompt(result, Map.class);
                if (prompt != null) {
                    getContentGroup(MerchantTradeNumber.this).setVisibility(View.VISIBLE);
                    // The pay-type step is wrapped on its own so a failure there still lets the
                    // date, number and remaining count be shown.
                    try {
                        applyPayType(MerchantTradeNumber.this, prompt.paytype);
                    } catch (Exception e) {
                        // 支付方式展示失败时不影响其余信息展示
                    }
                    applyPayDate(MerchantTradeNumber.this, prompt.paydate);
                    applyPayNo(MerchantTradeNumber.this, prompt.payno);
                    applyRemainCount(MerchantTradeNumber.this, prompt.remaincount);
                    TextInputView.showKeyboardFor(getInputView(MerchantTradeNumber.this));
                    return;
                }
                // Without a prompt, status 0 with an error hides the content and hands the error
                // to handleError with false as its third argument; its returned flag is not used
                // on this path.
                if (result.status == 0 && result.error != null) {
                    hideContent(MerchantTradeNumber.this);
                    MerchantTradeNumber.this.handleError(reqCode, result.error, false);
                    return;
                }
                // An answer with neither a prompt nor a usable error shows a network-error toast,
                // unless isPageInvalid reports that the page is no longer valid.
                if (!MerchantTradeNumber.this.isPageInvalid()) {
                    YodaUtils.showToast(MerchantTradeNumber.this.getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public final void onError(String reqCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{reqCode, error}, this, changeQuickRedirect, false, "d0b07503410ec0a71339876a023236ef", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reqCode, error}, this, changeQuickRedirect, false, "d0b07503410ec0a71339876a023236ef");
                    return;
                }
                // hideContent sets the content to GONE and hides the keyboard, and the next line
                // then sets INVISIBLE, so after a failed request the area is hidden but still
                // keeps its space.
                MerchantTradeNumber.this.hideLoading();
                hideContent(MerchantTradeNumber.this);
                getContentGroup(MerchantTradeNumber.this).setVisibility(View.INVISIBLE);
                // False is passed as the third argument here too, the same as on the prompt path
                // above.
                MerchantTradeNumber.this.handleError(reqCode, error, false);
            }
        });
    }

    /**
     * Instance form of hideContent, sharing its redirect id.
     */
    private void hideContentGroup() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "df29ca49c08287684cac62de6ede8f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "df29ca49c08287684cac62de6ede8f8d");
            return;
        }
        contentGroup.setVisibility(View.GONE);
        ActivityUtils2.hideKeyboard(inputView);
    }

    /**
     * Instance form of applyPayType; the links it binds open openAlipayExample or
     * openWechatExample.
     */
    private void showPayType(String paytype) {
        if (PatchProxy.isSupport(new Object[]{paytype}, this, redirectTarget, false, "2ebb57e44a20d29db69815ead320ae56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paytype}, this, redirectTarget, false, "2ebb57e44a20d29db69815ead320ae56");
            return;
        }
        if (YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(paytype)) {
            titleView.setTextAndIcon(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_via_order_info), BitmapFactory.decodeResource(getResources(), R.drawable.yoda_icon_alipay), 3, 5);
            tipText.setText(String.format(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_tips1)));
            findHowView.setOnClickListener(v -> openAlipayExample(v));
            return;
        }
        titleView.setTextAndIcon(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_use_wechat), BitmapFactory.decodeResource(getResources(), R.drawable.yoda_icon_wechat), 3, 5);
        tipText.setText(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_tips2));
        findHowView.setOnClickListener(v -> openWechatExample(v));
    }

    private void openAlipayExample(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectTarget, false, "cc6cc8293cb21332e9b884d33497aeb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectTarget, false, "cc6cc8293cb21332e9b884d33497aeb4");
            return;
        }
        // The example page is shown by reporting a failure to resultListener with the fixed code
        // 2147483644 and the page URL under the key "wenview_url"; without a listener nothing
        // happens.
        if (resultListener != null) {
            Bundle bundle = new Bundle();
            // The URL is the plugin base URL plus a fixed path whose payordertype is alipay; the
            // WeChat variants differ only in that parameter.
            bundle.putString("wenview_url", YodaPlugins.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=alipay&appType=4");
            resultListener.onFailure(requestCode, 2147483644, bundle);
        }
    }

    private void openWechatExample(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirectTarget, false, "a03060ea30f7fbc3f39d97a781f80f88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirectTarget, false, "a03060ea30f7fbc3f39d97a781f80f88");
            return;
        }
        if (resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", YodaPlugins.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=wechat&appType=4");
            resultListener.onFailure(requestCode, 2147483644, bundle);
        }
    }

    /**
     * Instance form of applyPayDate, sharing its redirect id.
     */
    private void showPayDate(String payDate) {
        if (PatchProxy.isSupport(new Object[]{payDate}, this, redirectTarget, false, "af778d7351299369bbae188322091086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payDate}, this, redirectTarget, false, "af778d7351299369bbae188322091086");
            return;
        }
        String payDateLabel = YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_pay_time);
        dateText.setText(String.format(payDateLabel, payDate == null ? "" : payDate));
    }

    /**
     * Instance form of applyPayNo, with the same fitting step and the same redirect ids.
     */
    private void showPayNo(String payNo) {
        if (PatchProxy.isSupport(new Object[]{payNo}, this, redirectTarget, false, "fff9032e730a9a52bab803a798bc6481", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payNo}, this, redirectTarget, false, "fff9032e730a9a52bab803a798bc6481");
            return;
        }
        String payNoLabel = YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_merchant_number);
        numberText.setText(String.format(payNoLabel, payNo == null ? "" : payNo));
        try {
            if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd");
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            float screenW = displayMetrics.widthPixels - YodaUtils.dp2pxFloat(34);// 有大概的padding
            while (numberText.getPaint().measureText(numberText.getText().toString()) > screenW) {
                numberText.getPaint().setTextSize(numberText.getPaint().getTextSize() - 1);
            }
            dateText.getPaint().setTextSize(numberText.getPaint().getTextSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 缩小订单号字号直到一行放得下，支付时间使用相同字号 */
    private void fitNumberTextSize() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "4477ffdc4a2ce681f51a2ff008f892fd");
            return;
        }
        // Unlike the fitting inside showPayNo and applyPayNo, there is no try block here, so a
        // null activity or any other failure reaches the caller.
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float screenW = displayMetrics.widthPixels - YodaUtils.dp2pxFloat(34);
        // Each pass lowers the paint size by exactly 1 px, and the loop stops as soon as the
        // measured width is within the budget.
        while (numberText.getPaint().measureText(numberText.getText().toString()) > screenW) {
            numberText.getPaint().setTextSize(numberText.getPaint().getTextSize() - 1);
        }
        dateText.getPaint().setTextSize(numberText.getPaint().getTextSize());
    }

    /**
     * Instance form of applyRemainCount with the same thresholds: three or more, one or two, and
     * zero or less.
     */
    private void showRemainCount(int remainCount) {
        if (PatchProxy.isSupport(new Object[]{remainCount}, this, redirectTarget, false, "f3fc2790a727d3b6fd7153ec312d8b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remainCount}, this, redirectTarget, false, "f3fc2790a727d3b6fd7153ec312d8b39");
            return;
        }
        if (remainCount >= 3) {
            refreshText.setText(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_another_group));
            refreshGroup.setVisibility(View.VISIBLE);
            refreshGroup.setEnabled(true);
            return;
        }
        if (remainCount > 0) {
            refreshText.setText(String.format(YodaUtils.getString(R.string.yoda_complete_merchant_trade_number_left_group), remainCount));
            refreshGroup.setVisibility(View.VISIBLE);
            refreshGroup.setEnabled(true);
            return;
        }
        refreshGroup.setVisibility(View.INVISIBLE);
        refreshGroup.setEnabled(false);
    }

    private void submit() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "86e46f04f4c74c73df3ec999f4ed09aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "86e46f04f4c74c73df3ec999f4ed09aa");
            return;
        }
        // The loading indicator stays up until MerchantTradeNumberVerifyListener hides it; every
        // one of its callbacks does so before anything else.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The full four-cell input is sent as "payOrderId"; the result is routed through
        // MerchantTradeNumberVerifyListener.
        map.put("payOrderId", inputView.getFullStr());
        verify(map, new MerchantTradeNumberVerifyListener(this));
    }

    /**
     * Static form of closeKeyboard, sharing its redirect id.
     */
    public static void hideKeyboard(MerchantTradeNumber merchantTradeNumber) {
        if (PatchProxy.isSupport(new Object[0], merchantTradeNumber, redirectTarget, false, "c6147de06dc47e363409401ca22447dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], merchantTradeNumber, redirectTarget, false, "c6147de06dc47e363409401ca22447dc");
            return;
        }
        ActivityUtils2.hideKeyboard(merchantTradeNumber.inputView);
    }

    /**
     * Static form of onRefreshClicked; each call starts a new prompt request.
     */
    public static void onRefreshClick(MerchantTradeNumber merchantTradeNumber, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "3d3f74c1dd2044adce841301ed09b8e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "3d3f74c1dd2044adce841301ed09b8e6");
            return;
        }
        merchantTradeNumber.requestPrompt();
    }

    /**
     * Static form of onInputFinished; the delayed task submits using the fragment passed in.
     */
    public static void handleInputComplete(MerchantTradeNumber merchantTradeNumber, Boolean complete) {
        if (PatchProxy.isSupport(new Object[]{complete}, merchantTradeNumber, redirectTarget, false, "37f9b1abb9686244a5924df4c518d764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{complete}, merchantTradeNumber, redirectTarget, false, "37f9b1abb9686244a5924df4c518d764");
            return;
        }
        if (complete) {
            merchantTradeNumber.runDelayed(() -> submitTradeNumber(merchantTradeNumber), 66L);
        }
    }

    /**
     * Static form of onInputChanged, recording the text against the fragment's input view.
     */
    public static void recordInput(MerchantTradeNumber merchantTradeNumber, String text) {
        if (PatchProxy.isSupport(new Object[]{text}, merchantTradeNumber, redirectTarget, false, "9a0f51f2a9d61ce6a522ecbec5ae2adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, merchantTradeNumber, redirectTarget, false, "9a0f51f2a9d61ce6a522ecbec5ae2adf");
            return;
        }
        BehaviorRecorder.record(merchantTradeNumber.inputView, text);
    }

    /**
     * Static form of openAlipayExample, bound to the find-how link by applyPayType when the pay
     * type matches the Alipay string.
     */
    public static void showAlipayExample(MerchantTradeNumber merchantTradeNumber, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "cc6cc8293cb21332e9b884d33497aeb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "cc6cc8293cb21332e9b884d33497aeb4");
            return;
        }
        if (merchantTradeNumber.resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", YodaPlugins.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=alipay&appType=4");
            merchantTradeNumber.resultListener.onFailure(merchantTradeNumber.requestCode, 2147483644, bundle);
        }
    }

    /**
     * Static form of openWechatExample, bound by applyPayType for every other pay type.
     */
    public static void showWechatExample(MerchantTradeNumber merchantTradeNumber, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "a03060ea30f7fbc3f39d97a781f80f88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, merchantTradeNumber, redirectTarget, false, "a03060ea30f7fbc3f39d97a781f80f88");
            return;
        }
        if (merchantTradeNumber.resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", YodaPlugins.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=wechat&appType=4");
            merchantTradeNumber.resultListener.onFailure(merchantTradeNumber.requestCode, 2147483644, bundle);
        }
    }

    /**
     * Runs from the task queued by onInputFinished, 66 ms after completion, so the entry sent is
     * whatever the cells hold at that moment.
     */
    public static void submitTradeNumber(MerchantTradeNumber merchantTradeNumber) {
        if (PatchProxy.isSupport(new Object[0], merchantTradeNumber, redirectTarget, false, "86e46f04f4c74c73df3ec999f4ed09aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], merchantTradeNumber, redirectTarget, false, "86e46f04f4c74c73df3ec999f4ed09aa");
            return;
        }
        merchantTradeNumber.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // getFullStr is read here, at send time, not when completion was reported.
        map.put("payOrderId", merchantTradeNumber.inputView.getFullStr());
        // A fresh listener is made for each submission and tied to this fragment.
        merchantTradeNumber.verify(map, new MerchantTradeNumberVerifyListener(merchantTradeNumber));
    }

    /**
     * The prompt the answer carries under "prompt" in its data (of the raw type given, a map here),
     * read as a Prompt; null when there is none or it does not read.
     */
    Prompt parsePrompt(YodaResult result, Class<?> rawType) {
        // A null result, a null data map or a missing prompt entry all give null here, and
        // isInstance(null) is false, so each of those cases returns null at the check below.
        Object raw = result == null || result.data == null ? null : result.data.get("prompt");
        if (!rawType.isInstance(raw)) {
            return null;
        }
        // The raw map is written back to JSON and read as a Prompt, so its keys must match
        // Prompt's JSON names for the values to carry over; unmatched keys are left at their
        // defaults.
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(raw), Prompt.class);
        } catch (Exception e) {
            // A parse failure shows a tip holding the raw value through
            // EventRecorder.YodaTipManager and returns null, which the caller then handles as an
            // answer with no prompt.
            EventRecorder.YodaTipManager.getInstance().showTip("merchant trade number prompt", this, String.valueOf(raw));
            return null;
        }
    }
}
