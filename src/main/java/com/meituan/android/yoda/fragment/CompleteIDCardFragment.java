/*
 * Shows a six-cell text input and a tips line, and sends the entered string for verification under
 * the key "identity". When the view is created, initViews styles the input, attaches its
 * listeners, sets six cells and calls requestVerify. requestVerify shows loading and calls
 * requestInfo with an IDCardPromptCallback, which writes a prompt into tipsView. submitIdentity
 * sends the input through verify with an IDCardVerifyListener, which passes the outcome on. Nearly
 * every method first asks PatchProxy whether it has a replacement body and, if so, runs that
 * instead of its own.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CompleteIDCardFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields stay null until initViews runs in onViewCreated, so any method that uses them
     * needs the view to exist first.
     */
    private BaseTextView tipsView;
    private TextInputView idInput;

    public final int getSceneCode() {
        return 110;
    }

    public final String getCidKey() {
        // The same key goes as the last argument of the click statistic that submitIdentity
        // writes.
        return "c_techportal_ncwddppu";
    }

    public final int getMode() {
        return 0;
    }

    public final void onVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, accessDispatch runs it and the
        // local branch is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "0e7c0ccc54fecfb09cc021eb365876ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "0e7c0ccc54fecfb09cc021eb365876ef");
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "083745087bd47782bba8645b4a8523df", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "083745087bd47782bba8645b4a8523df");
        }
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the view.
        return inflater.inflate(R.layout.yoda_fragment_complete_idcard_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9e21083f132432300ab26b6e6b0259fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9e21083f132432300ab26b6e6b0259fe");
        } else {
            super.onViewCreated(view, savedInstanceState);
            // initViews needs the inflated view to look up tipsView and idInput by id.
            initViews(view);
        }
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "14669df0194fe7993dbe11b07e64aa8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "14669df0194fe7993dbe11b07e64aa8d");
            return;
        }
        tipsView = (BaseTextView) view.findViewById(R.id.tv_complete_id_tips);
        idInput = (TextInputView) view.findViewById(R.id.text_input_enter_id);
        // Each call's return value is what the next field or call applies to, so the chain's order
        // matters: setCellCount at the end goes through idInput directly.
        TextInputView colored = idInput.setStrokeColor(Color.parseColor("#999999"));
        colored.filledColor = Color.parseColor("#000000");
        TextInputView lined = colored.setStrokeWidth(YodaUtils.dp2px(0.5f));
        lined.cellSpacing = YodaUtils.dp2px(11f);
        lined.cellWidth = YodaUtils.dp2px(37f);
        TextInputView sized = lined.setTextSize(YodaUtils.dp2px(27f));
        sized.decorationMode = TextInputView.MODE_UNDERLINE;
        // The input is plain text with suggestions turned off.
        TextInputView typed = sized.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        typed.textListener = IdCardStringEventListener.create(this);
        typed.requestFocus();
        // Layout is rebuilt only after stroke, spacing, cell width, text size and input type are
        // set.
        TextInputView built = typed.relayout();
        built.completeListener = IdCardBooleanEventListener.create(this);
        built.enterListener = IdCardResetListener.getInstance();
        // The cell count is set after the listeners are attached.
        idInput.setCellCount(6);
        // The prompt request starts last, once tipsView is assigned, because its callback writes
        // the name into it.
        requestVerify();
    }

    private void recordInput(String input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, patchRedirect, false, "1c399d9a37f7fe4acac7a5f656f4f81e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{input}, this, patchRedirect, false, "1c399d9a37f7fe4acac7a5f656f4f81e");
        } else {
            // Passes the input view together with the entered text to BehaviorRecorder.
            BehaviorRecorder.record(idInput, input);
        }
    }

    /**
     * Precondition: the view must already be created, since idInput is null before initViews.
     */
    public final void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "92f92cc03778727f9c46f771a64c1bb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "92f92cc03778727f9c46f771a64c1bb9");
        } else {
            idInput.clear();
        }
    }

    private void submitIdentity(Boolean eventMaskInput) {
        if (PatchProxy.isSupport(new Object[]{eventMaskInput}, this, patchRedirect, false, "976bd7a020b00751b76f579b707c3871", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventMaskInput}, this, patchRedirect, false, "976bd7a020b00751b76f579b707c3871");
            return;
        }
        // Nothing happens unless the flag is true; a null Boolean would throw on unboxing.
        if (eventMaskInput) {
            // The click statistic is written before loading starts and before the request is sent.
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_yz44ewby_mc", null, getCidKey());
            showLoading();
            // Clearing focus before the request stops further typing while verification runs.
            idInput.clearFocus();
            HashMap<String, String> params = new HashMap<>();
            // The map holds one entry, the full entered string under "identity".
            params.put("identity", idInput.getFullStr());
            verify(params, new IDCardVerifyListener(this));
        }
    }

    private void requestVerify() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "25968d8485453914e70accc0ea3f4662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "25968d8485453914e70accc0ea3f4662");
        } else {
            showLoading();
            // requestInfo gets null params; the result only fills in the tips text and does not
            // gate input.
            requestInfo(null, new IDCardPromptCallback(this));
        }
    }

    private static void prepare() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "25d976a83621d5e6644debb74d752237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "25d976a83621d5e6644debb74d752237");
        }
    }

    public static void reset() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "25d976a83621d5e6644debb74d752237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "25d976a83621d5e6644debb74d752237");
        }
    }

    /**
     * These static accessors give code outside the class access to the private methods and fields.
     */
    public static void recordInputOf(CompleteIDCardFragment target, String input) {
        target.recordInput(input);
    }

    public static void submitIdentityOf(CompleteIDCardFragment target, Boolean eventMaskInput) {
        target.submitIdentity(eventMaskInput);
    }

    public static BaseTextView getTipsView(CompleteIDCardFragment target) {
        return target.tipsView;
    }

    public static TextInputView getIdInput(CompleteIDCardFragment target) {
        return target.idInput;
    }
}
