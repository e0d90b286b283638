/*
 * Shows bank card details loaded through requestInfo and collects a six-digit numeric entry that
 * is submitted through verify. When the view is created it binds and styles the views, shows a
 * loading indicator and calls requestInfo, whose success callback reads a "prompt" map to fill in
 * the holder name, bank name, bank icon and a card number grouped in fours, then reveals the info
 * block. Each input change goes to BehaviorRecorder, and the input's completion callback reaches
 * onEvent, which sends the digits under "bankCardNumber" to verify and forwards the outcome to
 * resultListener. Apart from the five methods that return a constant or do nothing, each method
 * and callback first asks PatchProxy.isSupport and, when it returns true, hands the call to
 * PatchProxy.accessDispatch and skips its own body.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  完善银行卡信息
 */
public class CompleteBankCardFragment extends BaseFragment implements com.meituan.android.yoda.interfaces.EventListener<Boolean> {

    /**
     * Static, so one value is shared by every instance; each isSupport check in the outer class
     * passes it, while each anonymous callback declares and passes its own field of the same name.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Six-cell numeric entry; onEvent reads its digits with getFullStr, the verify error path
     * clears it, and recordBehavior reports it with each change.
     */
    public TextInputView inputView;
    public BaseTextView bankNameView;
    public BaseTextView userNameView;
    public BaseTextView cardNumberView;
    public BaseImageView bankIconView;
    /**
     * Container of the card details, set visible only at the end of a requestInfo success that
     * throws nothing before that point.
     */
    public RelativeLayout blockView;


    /**
     * Returns a fixed code and reads no state, so every instance reports the same verify type.
     */
    @Override
    public final int getVerifyType() {
        return 111;
    }

    /**
     * Left empty, so a refresh keeps the loaded card details and any typed digits as they are.
     */
    public final void onRefresh() {

    }

    /**
     * The same page id is passed as the last argument of the click event in onEvent, so changing
     * one without the other splits the page's statistics.
     */
    public final String getPageCid() {
        return "c_techportal_739etd3c";
    }

    /**
     * Visibility changes are ignored; no reload or focus change happens here.
     */
    public final void onVisibleChanged(boolean visible) {

    }

    public final int getMode() {
        return 0;
    }

    /**
     * 卡号显示4-4-4-...
     *
     * @param cardNumber 卡号
     * @return 卡号
     */
    public static String formatCardNumberFor(CompleteBankCardFragment completeBankCardFragment, String cardNumber) {
        // Inserts a space after every fourth character: "12345" becomes "1234 5", and a 16-digit
        // number gets a trailing space after its final group. An empty string gives "". Callers
        // pass only strings that passed TextUtils.isEmpty, since a null would fail at toCharArray.
        if (PatchProxy.isSupport(new Object[]{cardNumber}, completeBankCardFragment, redirect, false, "8b543870cad5533319b8277b9d97083b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cardNumber}, completeBankCardFragment, redirect, false, "8b543870cad5533319b8277b9d97083b");
        }
        StringBuilder sb = new StringBuilder();
        char[] cardArray = cardNumber.toCharArray();
        for (int i = 0; i < cardArray.length; i++) {
            sb.append(cardArray[i]);
            // Index 3, 7, 11 and so on is the last character of a group of four, because indices
            // start at zero.
            if (i % 4 == 3) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, "ab34de8e9cfd1b76c91e25719423b78b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, "ab34de8e9cfd1b76c91e25719423b78b");
            return;
        }
        // No state of its own is set up; creation is left entirely to BaseFragment.
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, "fc24f585083d8bcaea4b6c3a515e71ef", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, "fc24f585083d8bcaea4b6c3a515e71ef");
        }
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_complete_bank_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, "6e4ee77b8fba389837e935a32456780b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirect, false, "6e4ee77b8fba389837e935a32456780b");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // This second check uses the same id as initViews, so dispatching here replaces all view
        // binding and the info load that follow, not just part of them.
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "03a1339024d579a952e06f3d7c33d7b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "03a1339024d579a952e06f3d7c33d7b4");
            return;
        }
        // Each lookup is cast to the type the layout is expected to hold; a missing id or a
        // different view class fails here before any request is made.
        blockView = (RelativeLayout) view.findViewById(R.id.yoda_complete_bank_block_view);

        bankNameView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_name);
        // Texts are cleared so that nothing appears in these fields until the prompt data fills
        // them.
        bankNameView.setText("");

        userNameView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_user_name);
        userNameView.setText("");

        cardNumberView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_number);
        cardNumberView.setText("");

        inputView = (TextInputView) view.findViewById(R.id.yoda_bank_card_input_text_view);

        bankIconView = (BaseImageView) view.findViewById(R.id.yoda_bank_icon);
        // The bank icon stays out of the layout until a non-empty bank shorthand arrives.
        bankIconView.setVisibility(View.GONE);

        // The setters return the TextInputView so they chain, with plain field assignments in
        // between on the same object.
        TextInputView textInputView = inputView.setStrokeColor(Color.parseColor("#999999"));
        textInputView.filledColor = Color.parseColor("#000000");
        textInputView = textInputView.setStrokeWidth(YodaUtils.dp2px(0.5f));
        // All sizes are given in dp and converted to pixels with dp2px so the cells look the same
        // across screen densities.
        textInputView.cellSpacing = YodaUtils.dp2px(11);
        textInputView.cellWidth = YodaUtils.dp2px(37);
        textInputView = textInputView.setTextSize(YodaUtils.dp2px(27));
        textInputView.decorationMode = TextInputView.MODE_UNDERLINE;
        textInputView = textInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 输入变化时记录用户行为
        textInputView.textListener = this::recordBehavior;
        // Once all cells are filled the keyboard closes by itself.
        textInputView.hideKeyboardOnFull = true;
        // The fragment is the completion listener, so the input's completion event arrives in
        // onEvent.
        textInputView.completeListener = this;
        // An empty lambda, so pressing enter on the keyboard triggers nothing; submission happens
        // only through completion.
        textInputView.enterListener = () -> {
        };
        // Six cells bound the entry, so getFullStr in onEvent returns at most six digits.
        inputView.setCellCount(6);


        // Shares its patch id with loadBankCardInfo, so a patch for that method also takes over
        // the info load performed inline below; returning skips showLoading and requestInfo.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c0085995bf1b1596d2c7fa77668de18d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c0085995bf1b1596d2c7fa77668de18d");
            return;
        }
        // The loading indicator shown here is hidden in both onSuccess and onError, so
        // every completion of requestInfo clears it.
        showLoading();
        // requestInfo gets null as its first argument; the callback below consumes the result.
        requestInfo(null, new com.meituan.android.yoda.interfaces.DetectionCallback<YodaResult>() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onSuccess(String str, @NonNull YodaResult yodaResult) {
                if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, redirect, false, "f4349b29924d32bedbdd632f02d5db7a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, redirect, false, "f4349b29924d32bedbdd632f02d5db7a");
                    return;
                }
                // Loading is hidden before any parsing, so the indicator clears even if the prompt
                // data later throws inside the try block.
                hideLoading();
                try {
                    final String bankName;
                    final String bankShorthand;
                    // A "prompt" value that is not a Map throws ClassCastException, which the
                    // outer catch swallows, leaving the info block's visibility unchanged.
                    Map map = (Map) yodaResult.data.get("prompt");
                    if (map != null) {
                        String userName = (String) map.get("name");
                        // A missing or empty name keeps the empty text set in onViewCreated.
                        if (!TextUtils.isEmpty(userName)) {
                            if (userNameView != null) {
                                userNameView.setText(userName);
                            }
                        }
                        // A key present with a null value and an absent key both leave bankName null,
                        // which the isEmpty check below treats the same way.
                        String bankNameKey = "bankName";
                        if (map.containsKey(bankNameKey)) {
                            bankName = (String) map.get(bankNameKey);
                        } else {
                            bankName = null;
                        }
                        String shorthandKey = "bankNameShorthand";
                        if (map.containsKey(shorthandKey)) {
                            bankShorthand = (String) map.get(shorthandKey);
                        } else {
                            bankShorthand = null;
                        }

                        // With a bank name the holder name is pushed 25dp right, only when its
                        // margin is still zero, so a repeated success does not add the margin
                        // twice; without one the margin goes back to zero.
                        if (!TextUtils.isEmpty(bankName)) {
                            // userNameView is used here without the null check applied to the
                            // other views; a null would throw and be swallowed by the outer catch.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            if (layoutParams.leftMargin == 0) {
                                layoutParams.leftMargin = (int) YodaUtils.dp2px(25);
                                userNameView.setLayoutParams(layoutParams);
                            }
                            if (bankNameView != null) {
                                bankNameView.setText(bankName);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            layoutParams.leftMargin = 0;
                            userNameView.setLayoutParams(layoutParams);
                        }

                        // The icon address is the fixed base followed by the shorthand and ".png",
                        // so the shorthand must match an image name under that base.
                        if (!TextUtils.isEmpty(bankShorthand)) {
                            final String iconUrl = "http://resources.example/v1/YOUR_BUCKET_ID/yoda-resources/" + bankShorthand + ".png";
                            if (bankIconView != null) {
                                try {
                                    Picasso.with(getContext());
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                try {
                                    // Loads the icon into bankIconView, which onViewCreated hid
                                    // with GONE, and makes it visible again.
                                    bankIconView.setVisibility(View.VISIBLE);
                                    Picasso.with(getContext()).load(iconUrl).into(bankIconView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The card number is shown exactly as received, only regrouped into fours
                        // by formatCardNumberFor.
                        String cardNumber = (String) map.get("bankCard");
                        if (!TextUtils.isEmpty(cardNumber)) {
                            String formatCardNumberFor = CompleteBankCardFragment.formatCardNumberFor(CompleteBankCardFragment.this, cardNumber);
                            if (cardNumberView != null) {
                                cardNumberView.setText(formatCardNumberFor);
                            }
                        }
                    }
                    // Also runs when the prompt map is null, so the block is shown with the empty
                    // texts and hidden icon from onViewCreated.
                    if (blockView != null) {
                        blockView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onError(final String str, @NonNull final com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{str, error}, this, redirect, false, "a7ce241aa101fd476c5ee18e64f3377c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, error}, this, redirect, false, "a7ce241aa101fd476c5ee18e64f3377c");
                    return;
                }
                hideLoading();
                // Errors from loading the info pass false as the third argument of handleError,
                // while the verify error path in onEvent passes true.
                handleError(str, error, false);
            }
        });
    }

    /**
     * Performs the same binding and styling as onViewCreated and then starts the info load through
     * loadBankCardInfo.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, "03a1339024d579a952e06f3d7c33d7b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, "03a1339024d579a952e06f3d7c33d7b4");
            return;
        }
        blockView = (RelativeLayout) view.findViewById(R.id.yoda_complete_bank_block_view);

        bankNameView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_name);
        bankNameView.setText("");

        userNameView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_user_name);
        userNameView.setText("");

        cardNumberView = (BaseTextView) view.findViewById(R.id.yoda_bank_card_number);
        cardNumberView.setText("");

        inputView = (TextInputView) view.findViewById(R.id.yoda_bank_card_input_text_view);

        bankIconView = (BaseImageView) view.findViewById(R.id.yoda_bank_icon);
        bankIconView.setVisibility(View.GONE);

        // Colors are parsed from hex strings: grey for the cell stroke and black for filled cells.
        TextInputView textInputView = inputView.setStrokeColor(Color.parseColor("#999999"));
        textInputView.filledColor = Color.parseColor("#000000");
        textInputView = textInputView.setStrokeWidth(YodaUtils.dp2px(0.5f));
        textInputView.cellSpacing = YodaUtils.dp2px(11);
        textInputView.cellWidth = YodaUtils.dp2px(37);
        textInputView = textInputView.setTextSize(YodaUtils.dp2px(27));
        textInputView.decorationMode = TextInputView.MODE_UNDERLINE;
        textInputView = textInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 输入变化时记录用户行为
        textInputView.textListener = this::recordBehavior;
        textInputView.hideKeyboardOnFull = true;
        textInputView.completeListener = this;
        textInputView.enterListener = () -> {
        };
        // Setting the cell count after the styling fields keeps the six cells using the sizes
        // assigned above.
        inputView.setCellCount(6);

        // Loading runs only after every view field is bound, because the callbacks write into
        // those fields.
        loadBankCardInfo();
    }

    /**
     * Receives each text change of the input and records it together with inputView.
     */
    private void recordBehavior(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, redirect, false, "96b9bb4fa92eee5890c6f899c091c56c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, redirect, false, "96b9bb4fa92eee5890c6f899c091c56c");
            return;
        }
        // Reads the inputView field, so it relies on the binding done before the text listener is
        // set.
        BehaviorRecorder.record(inputView, str);
    }

    /**
     * Shares its PatchProxy id with the inline load in onViewCreated, so both paths take the same
     * dispatch.
     */
    private void loadBankCardInfo() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c0085995bf1b1596d2c7fa77668de18d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c0085995bf1b1596d2c7fa77668de18d");
            return;
        }
        // Every completion of requestInfo hides this indicator again, on success and on error
        // alike.
        showLoading();
        requestInfo(null, new com.meituan.android.yoda.interfaces.DetectionCallback<YodaResult>() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onSuccess(String str, @NonNull YodaResult yodaResult) {
                if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, redirect, false, "f4349b29924d32bedbdd632f02d5db7a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, redirect, false, "f4349b29924d32bedbdd632f02d5db7a");
                    return;
                }
                hideLoading();
                try {
                    final String bankName;
                    final String bankShorthand;
                    // The map is read as raw types, so each value is cast to String as it is taken
                    // out.
                    Map map = (Map) yodaResult.data.get("prompt");
                    if (map != null) {
                        String userName = (String) map.get("name");
                        if (!TextUtils.isEmpty(userName)) {
                            if (userNameView != null) {
                                userNameView.setText(userName);
                            }
                        }
                        String bankNameKey = "bankName";
                        if (map.containsKey(bankNameKey)) {
                            bankName = (String) map.get(bankNameKey);
                        } else {
                            bankName = null;
                        }
                        String shorthandKey = "bankNameShorthand";
                        if (map.containsKey(shorthandKey)) {
                            bankShorthand = (String) map.get(shorthandKey);
                        } else {
                            bankShorthand = null;
                        }

                        // The bank name decides the holder name's left margin: 25dp with a name,
                        // zero without one.
                        if (!TextUtils.isEmpty(bankName)) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            if (layoutParams.leftMargin == 0) {
                                layoutParams.leftMargin = (int) YodaUtils.dp2px(25);
                                userNameView.setLayoutParams(layoutParams);
                            }
                            if (bankNameView != null) {
                                bankNameView.setText(bankName);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userNameView.getLayoutParams();
                            layoutParams.leftMargin = 0;
                            userNameView.setLayoutParams(layoutParams);
                        }

                        // With no shorthand the icon stays GONE from the initial binding.
                        if (!TextUtils.isEmpty(bankShorthand)) {
                            final String iconUrl = "http://resources.example/v1/YOUR_BUCKET_ID/yoda-resources/" + bankShorthand + ".png";
                            if (bankIconView != null) {
                                try {
                                    Picasso.with(getContext());
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                try {
                                    bankIconView.setVisibility(View.VISIBLE);
                                    Picasso.with(getContext()).load(iconUrl).into(bankIconView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        String cardNumber = (String) map.get("bankCard");
                        if (!TextUtils.isEmpty(cardNumber)) {
                            String formatCardNumberFor = CompleteBankCardFragment.formatCardNumberFor(CompleteBankCardFragment.this, cardNumber);
                            if (cardNumberView != null) {
                                cardNumberView.setText(formatCardNumberFor);
                            }
                        }
                    }
                    // Reached only when no exception is thrown above, including the case where the
                    // prompt map is null.
                    if (blockView != null) {
                        blockView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onError(final String str, @NonNull final com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{str, error}, this, redirect, false, "a7ce241aa101fd476c5ee18e64f3377c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, error}, this, redirect, false, "a7ce241aa101fd476c5ee18e64f3377c");
                    return;
                }
                hideLoading();
                // Hands the failure to BaseFragment's handleError without clearing any input,
                // since nothing has been typed against this request.
                handleError(str, error, false);
            }
        });
    }

    /**
     * 银行卡显示4-4-4-...
     *
     * @param str 卡号
     * @return 卡号
     */
    private String formatCardNumber(String str) {
        // Gives the same result as formatCardNumberFor, for example "123456789" becomes "1234 5678
        // 9", and shares its PatchProxy id, so a dispatch for one serves both.
        if (PatchProxy.isSupport(new Object[]{str}, this, redirect, false, "8b543870cad5533319b8277b9d97083b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, redirect, false, "8b543870cad5533319b8277b9d97083b");
        }
        StringBuilder sb = new StringBuilder();
        char[] toCharArray = str.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            sb.append(toCharArray[i]);
            if (i % 4 == 3) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }


    /**
     * Called by the input with a Boolean; only true submits, and false leaves the entry and screen
     * unchanged.
     */
    @Override
    public void onEvent(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, redirect, false, "05afb0a1c1685919d470f66198104f3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, redirect, false, "05afb0a1c1685919d470f66198104f3c");
            return;
        }
        // 输入完成后提交卡号校验
        if (bool) {
            // Logs a click on the statistics channel with this fragment's page key, the event id
            // and the page id from getPageCid before the request starts.
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_0jjqthz3_mc", null, "c_techportal_739etd3c");
            // Dropping focus before the request keeps further typing from changing the digits
            // being sent.
            inputView.clearFocus();
            HashMap<String, String> hashMap = new HashMap<>();
            // The full entry from the six cells is the only parameter sent to verify.
            hashMap.put("bankCardNumber", inputView.getFullStr());
            showLoading();
            // The loading indicator shown just above is hidden at the start of each of the five
            // callbacks below.
            verify(hashMap, new com.meituan.android.yoda.interfaces.YodaResultListener() {

                public static ChangeQuickRedirect redirect;

                @Override
                public final void onSuccess(String str, int i, @Nullable Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, redirect, false, "a1ed2212e05b0a4f3a69058748982086", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, redirect, false, "a1ed2212e05b0a4f3a69058748982086");
                        return;
                    }
                    hideLoading();
                    // Every verify outcome hides loading first and then forwards to
                    // resultListener only when one is set; with none, the result is dropped
                    // after loading ends.
                    if (resultListener != null) {
                        resultListener.onSuccess(str, i, bundle);
                    }
                }

                @Override
                public final void onFailure(String str, int i, @Nullable Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, redirect, false, "3ac4a9212353c4998c17a870a6932d08", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, redirect, false, "3ac4a9212353c4998c17a870a6932d08");
                        return;
                    }
                    hideLoading();
                    if (resultListener != null) {
                        // A rejected entry is not cleared here; what happens next is left to
                        // resultListener.
                        resultListener.onFailure(str, i, bundle);
                    }
                }

                @Override
                public final void onYodaResponse(String requestCode, String responseCode) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, redirect, false, "826295fecb21da434c52aaa1da223614", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, redirect, false, "826295fecb21da434c52aaa1da223614");
                        return;
                    }
                    hideLoading();
                    if (resultListener != null) {
                        // The request and response codes are passed on unchanged.
                        resultListener.onYodaResponse(requestCode, responseCode);
                    }
                }

                @Override
                public final void onCancel(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, redirect, false, "121b10c49f760ae50ef81ae42f4c5594", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, redirect, false, "121b10c49f760ae50ef81ae42f4c5594");
                        return;
                    }
                    hideLoading();
                    if (resultListener != null) {
                        // A cancel clears loading and notifies resultListener but leaves the typed
                        // digits in place.
                        resultListener.onCancel(str);
                    }
                }

                @Override
                public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                    if (PatchProxy.isSupport(new Object[]{str, error}, this, redirect, false, "4bbb90d4e875527737244c5a60e89f84", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, error}, this, redirect, false, "4bbb90d4e875527737244c5a60e89f84");
                        return;
                    }
                    hideLoading();
                    // The input may be cleared up to twice, and handleError runs once.
                    if (shouldShowToast(str, error)) {
                        // The toast text is error.message, so this path relies on error being
                        // non-null.
                        YodaUtils.showToast(getActivity(), error.message);
                        inputView.clear();
                    }
                    // handleError returns whether it dealt with the error; when it returns false
                    // the entry is cleared so the user can type again.
                    if (!handleError(str, error, true)) {
                        inputView.clear();
                    }
                }
            });
        }
    }
}
