/*
 * Shows a page where the user types a transaction serial number and submits it for verification,
 * passing the outcome on to resultListener. onViewCreated sets the page up in a fixed order:
 * initViews finds the views and builds the tip text, then bindListeners wires the verify button,
 * the clear button and a text watcher, and then requestTradeInfo starts an info request whose
 * answer TradeNumberInfoCallback handles. The text watcher keeps the clear view visible and the
 * verify button enabled only while the input has text. submitTradeNumber disables the button and
 * shows loading until one of its result callbacks runs. typeOptions and selectedType hold a map
 * from trade type key to label and the chosen key, which a bottom sheet built once lets the user
 * pick from.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.YodaResultListener;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.drawable.IconDrawable;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment类，交易流水号输入页面
 */

public class TradeNumberFragment extends BaseFragment {
    /**
     * Read by the PatchProxy checks below: when a check reports a redirect, the call is handed to
     * PatchProxy and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private BaseEditText editText;
    private View clearView;
    private BaseButton verifyButton;
    private TextView tipView;
    /**
     * Created on the first showTypeDialog call that has options and reused after that, so its rows
     * reflect typeOptions as they were at that first call.
     */
    private BottomSheetDialog typeDialog;
    /**
     * Key of the chosen trade type. setTypeOptions sets it to the first entry, a tap on a dialog
     * row replaces it, and it stays null until one of these runs.
     */
    private String selectedType;
    /**
     * Maps each trade type key to the label shown on its dialog row; the initial capacity is 8.
     */
    private ArrayMap<String, String> typeOptions;

    public TradeNumberFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8535a73d99306eb0ee9b15a8fc4917d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8535a73d99306eb0ee9b15a8fc4917d5");
            return;
        }
        // The click listener is only attached in bindListeners, after initViews has set
        // verifyButton and clearView, whose ids it reads on every click.
        typeOptions = new ArrayMap<>(8);
        clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "a9401ad8dfa6505da375a3e062ba5f30", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "a9401ad8dfa6505da375a3e062ba5f30");
                    return;
                }
                if (v.getId() == verifyButton.getId()) {
                    submitTradeNumber();
                } else if (v.getId() == clearView.getId()) {
                    // Clearing the text fires the watcher, which hides clearView and disables the
                    // verify button.
                    editText.setText("");
                }
            }
        };
    }

    /**
     * Static accessor that lets TradeNumberInfoCallback read the private field; it returns null
     * before initViews has run.
     */
    public static BaseEditText getEditText(TradeNumberFragment fragment) {
        return fragment.editText;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "1247e4b9918c29439af56c3e6ceeec1a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "1247e4b9918c29439af56c3e6ceeec1a");
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_tradenumber, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "cf6f0a35233c6a971fa4d4420335c91b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "cf6f0a35233c6a971fa4d4420335c91b");
            return;
        }
        // initViews must run before bindListeners, which dereferences verifyButton, editText and
        // clearView. requestTradeInfo comes last, so its callback finds editText already set.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
        bindListeners();
        requestTradeInfo();
        // Hands the base class helper the choose-other-type view id and a bid string, with
        // clearEditFocus as its callback.
        setupChooseOtherType(view, R.id.yoda_tradeNumber_choose_other_type, "b_eidl1in8", this::clearEditFocus);
    }

    private void clearEditFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "210305599f962c284945df3ca944902a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "210305599f962c284945df3ca944902a");
            return;
        }
        // editText is null until initViews runs, so this check lets the callback fire early
        // without failing.
        if (editText != null) {
            editText.clearFocus();
        }

    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "2f7a9bffad2bb730a26c13ca4f5fc05f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "2f7a9bffad2bb730a26c13ca4f5fc05f");
            return;
        }
        TextView titleView = (TextView) view.findViewById(R.id.yoda_tradeNumber_title);
        ViewUtil.styleTitle(titleView);

        IconDrawable bd = new IconDrawable()
                .setColor(Color.parseColor("#BFBFBF")).setRadius(8.0F).setStrokeWidth(1.0F).build();
        // dp2px scales by screen density; at density 3, 12 dp becomes 36 px, which gives bounds of
        // 36 by 36.
        int rad = (int) YodaUtils.dp2px(12.0F);
        bd.setBounds(0, 0, rad, rad);
        editText = (BaseEditText) view.findViewById(R.id.yoda_tradeNumber_editText);
        // The input and the verify button each get their own bid string through the base class's
        // bindBid.
        bindBid(editText, "b_ns1fq6zs");
        clearView = view.findViewById(R.id.yoda_tradeNumber_clearInput);
        verifyButton = (BaseButton) view.findViewById(R.id.yoda_tradeNumber_verify_btn);
        bindBid(verifyButton, "b_2zo66yoa");
        tipView = (TextView) view.findViewById(R.id.yoda_tradeNumber_tip);
        // initTipText writes into tipView, so it must stay after the lookup above.
        initTipText();
    }

    private void initData() {
    }

    /***
     * 给各部件绑定监听器
     */
    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1dc0b8b9ca273d62a4226dfebd296a51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1dc0b8b9ca273d62a4226dfebd296a51");
            return;
        }
        // One clickListener serves both the verify and the clear view and tells them apart by view
        // id.
        verifyButton.setOnClickListener(clickListener);
        editText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, patchRedirect, false, "c0cf3be81bb0e121ddc98e3bc511fafd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, patchRedirect, false, "c0cf3be81bb0e121ddc98e3bc511fafd");
                    return;
                }
                // Typing "12" gives length 2, so the clear view shows and the button is enabled.
                // Deleting both characters gives length 0, which sets the clear view to GONE and
                // disables the button. Until the first edit, the button keeps whatever state the
                // layout gives it.
                boolean isInputEmpty = editable.length() <= 0;
                clearView.setVisibility(isInputEmpty ? View.GONE : View.VISIBLE);
                setButtonEnabled(!isInputEmpty);
            }
        });

        clearView.setOnClickListener(clickListener);
    }

    /**
     * 请求交易流水相关信息
     */
    private void requestTradeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c2c30b8c9d2110ad7b5936c7e58453d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c2c30b8c9d2110ad7b5936c7e58453d");
            return;
        }
        // Passes null as the request parameters; the result is handled by TradeNumberInfoCallback.
        this.requestInfo(null, new TradeNumberInfoCallback(this));
    }

    /**
     * 设置交易类型选项
     *
     * @param types 交易类型选项
     */
    private void setTypeOptions(Map<String, String> types) {
        if (PatchProxy.isSupport(new Object[]{types}, this, patchRedirect, false, "669d84181f73339e41b82c111d102daf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{types}, this, patchRedirect, false, "669d84181f73339e41b82c111d102daf");
            return;
        }
        // A null or empty map leaves the earlier options and selection as they were. Otherwise the
        // contents are replaced, and the first key in the given map's iteration order becomes
        // selectedType.
        if (types != null && types.size() > 0) {
            typeOptions.clear();
            // Entries are copied into the ArrayMap, which iterates in its own key order, so dialog
            // rows may come in a different order than the caller's map.
            typeOptions.putAll(types);
            // 把第一个当成默认选择的
            for (Map.Entry<String, String> entry : types.entrySet()) {
                selectedType = entry.getKey();
                break;
            }
        }
    }

    private void submitTradeNumber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ae06bbbe43f5c71ce650b8f060dc9009", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ae06bbbe43f5c71ce650b8f060dc9009");
            return;
        }
        // Showing loading and disabling the button first keeps a second tap from resubmitting
        // while the request is in flight.
        showLoading();
        setButtonEnabled(false);
        Map<String, String> params = new HashMap<>();
        // orderId is the typed text, sent untrimmed. The watcher only enables the button for
        // non-empty text, so it is normally non-empty here. channel is the fixed string "0".
        params.put("orderId", this.editText.getText().toString());
        params.put("channel", "0");
        verify(params, new YodaResultListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(String requestCode, int action, Bundle data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(action), data}, this, patchRedirect, false, "6ff44e40678e74e690d012eb2698b81d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(action), data}, this, patchRedirect, false, "6ff44e40678e74e690d012eb2698b81d");
                    return;
                }
                hideLoading();
                // With no resultListener the result is dropped, and only the loading state and the
                // button are restored.
                if (resultListener != null) {
                    resultListener.onSuccess(requestCode, action, data);
                }
                setButtonEnabled(true);
            }

            @Override
            public void onFailure(String requestCode, int action, Bundle data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(action), data}, this, patchRedirect, false, "019ae39fd0126ecdd4ed86eee77ff17f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(action), data}, this, patchRedirect, false, "019ae39fd0126ecdd4ed86eee77ff17f");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onFailure(requestCode, action, data);
                }
                setButtonEnabled(true);
            }

            @Override
            public void onYodaResponse(String requestCode, String data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, patchRedirect, false, "bf4454bb736d69fb12a2066918689868", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, patchRedirect, false, "bf4454bb736d69fb12a2066918689868");
                    return;
                }
                // Unlike the success, failure and cancel paths, this one does not enable the
                // button again.
                hideLoading();
                if (resultListener != null) {
                    resultListener.onYodaResponse(requestCode, data);
                }
            }

            @Override
            public void onCancel(String requestCode) {
                if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "ee11e46b11820535748bb9c4b342eed9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "ee11e46b11820535748bb9c4b342eed9");
                    return;
                }
                // A cancel is not passed on to resultListener; only loading and the button are
                // restored.
                hideLoading();
                setButtonEnabled(true);
            }

            @Override
            public void onError(String token, com.meituan.android.yoda.retrofit.Error error) {
                if (PatchProxy.isSupport(new Object[]{token, error}, this, patchRedirect, false, "539ed1c9080adeb7215c91ed78e78acd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{token, error}, this, patchRedirect, false, "539ed1c9080adeb7215c91ed78e78acd");
                    return;
                }
                hideLoading();
                // Here handleError gets true as its third argument, while TradeNumberInfoCallback
                // passes false. When it returns false, setText("") fires the watcher, which
                // disables the button, and the next line enables it again, leaving an empty input
                // with the button on.
                if (!handleError(token, error, true)) {
                    editText.setText("");
                    setButtonEnabled(true);
                }
            }
        });
    }

    private void setButtonEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddb4d32210252cb89caa884bee7a117c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "ddb4d32210252cb89caa884bee7a117c");
            return;
        }
        // Delegates to the base class overload that takes the button to change.
        setButtonEnabled(verifyButton, enabled);
    }

    /**
     * 弹出底部交易类型选择框
     */
    private void showTypeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "71214455f77f99e0d3fc447e0cdfff52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "71214455f77f99e0d3fc447e0cdfff52");
            return;
        }
        // With no options nothing is shown, so setTypeOptions must first have been given a
        // non-empty map.
        if (typeOptions.size() == 0) {
            return;
        }
        if (typeDialog == null) {
            FragmentActivity context = getActivity();
            typeDialog = new BottomSheetDialog(context);
            typeDialog.setCancelable(true);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Each row gets 22 dp of horizontal and 10 dp of vertical padding, which is 44 px and
            // 20 px at density 2. The container itself only gets 10 dp of bottom padding.
            int padding = (int) YodaUtils.dp2px(22.0F);
            int paddingV = (int) YodaUtils.dp2px(10.0F);
            layout.setPadding(0, 0, 0, paddingV);
            for (Map.Entry<String, String> entry : typeOptions.entrySet()) {
                AppCompatTextView item = new AppCompatTextView(context);
                item.setPadding(padding, paddingV, padding, paddingV);
                // key is copied into a final local so that each row's lambda reports its own type
                // key.
                final String key = entry.getKey();
                item.setText(entry.getValue());
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                item.setOnClickListener(v -> dismissTypeDialog(key, v));
                layout.addView(item);
            }
            typeDialog.setContentView(layout);
        }
        typeDialog.show();
    }

    private void dismissTypeDialog(String key, View view) {
        if (PatchProxy.isSupport(new Object[]{key, view}, this, patchRedirect, false, "665fb8c0d3f7a939991da60c895b62a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, view}, this, patchRedirect, false, "665fb8c0d3f7a939991da60c895b62a1");
            return;
        }
        // Only selectedType is updated; no view shows the new choice.
        typeDialog.dismiss();
        selectedType = key;
    }

    /**
     * Declared here but assigned in the constructor, so it is set before bindListeners attaches
     * it.
     */
    private View.OnClickListener clickListener;

    private void initTipText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f198df9309de8f07a4e35f1a5af0b47b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f198df9309de8f07a4e35f1a5af0b47b");
            return;
        }
        String helpText = getResources().getString(R.string.yoda_tradeNumber_tips);
        String helpText2 = getResources().getString(R.string.yoda_tradeNumber_tips2);
        int numberHelpColor = UiConfigManager.getThemeConfig().getPrimaryColor();
        // The tip is the two strings joined, and only the second part is made clickable and
        // tinted. If the first string has 10 characters and the second 4, start is 10 and end is
        // 14, which covers exactly the second part.
        int start = helpText.length();
        int end = helpText.length() + helpText2.length();
        SpannableString spannable = new SpannableString(helpText + helpText2);
        ClickableSpan span = new ClickableSpan() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View widget) {
                if (PatchProxy.isSupport(new Object[]{widget}, this, patchRedirect, false, "e9a2f27088abf3fdfa9c21df4a34fe09", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{widget}, this, patchRedirect, false, "e9a2f27088abf3fdfa9c21df4a34fe09");
                    return;
                }
                // Logs the click with this page's key, a bid string and getFragmentId before doing
                // anything else.
                Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(TradeNumberFragment.this), "b_x17z9t6v", null, getFragmentId());
                //加载url地址
                if (resultListener != null) {
                    // The base URL and the relative path are joined with no separator between
                    // them.
                    String url = PluginManager.getInstance().getBaseUrl() + "v2/app/orderIdExa?requestCode=xxx";
                    Bundle data = new Bundle();
                    data.putString("wenview_url", url);
                    // The link is reported through onFailure, using the inherited requestCode, a
                    // fixed action code and a Bundle holding the URL under the key "wenview_url".
                    resultListener.onFailure(requestCode, 2147483644, data);
                }
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(numberHelpColor);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing when text is inserted at either
        // edge.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onLoadingChanged(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c6944e99f960107401a735c220b80cce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c6944e99f960107401a735c220b80cce");
            return;
        }
        // A true value clears the input, and the watcher then hides the clear view and disables
        // the button; false leaves the text as it is.
        if (success) {
            editText.setText("");
        }
    }

    public void onRetry() {

    }

    public int getRequestCode() {
        return 90;
    }

    public int getPageType() {
        return 0;
    }

    @Nullable
    public String getFragmentId() {
        // The same id goes with the tip link's click statistic in initTipText.
        return "c_ju1938mx";
    }
}
