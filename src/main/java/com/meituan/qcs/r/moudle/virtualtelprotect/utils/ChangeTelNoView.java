/*
 * A FrameLayout that inflates a phone-number entry layout and reformats the number as the user
 * types. Every edit passes through TelTextWatcher, which updates the tip text and colours, enables
 * or disables the attached dialog's continue action, shows or hides the clear icon, and then
 * reformats the text. Callers should call setDialogContianer so edits can gate the dialog, and
 * read the number back with getInputTel. At the start of each method, PatchProxy is checked
 * against the static patchRedirect; if it reports a redirect, accessDispatch runs instead and the
 * local body is skipped.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.moudle.virtualtelprotect.R;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description： 切换号码的view
 */

public class ChangeTelNoView extends FrameLayout {
    /**
     * Static hook read at the top of every method here; while PatchProxy does not report a
     * redirect, the normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private EditText telNoInput;
    private TextView changeTipView;
    private TextView dividerView;
    private ImageView clearView;
    /**
     * Null until setDialogContianer is called; while null, typing still updates the tip and clear
     * icon but gates no dialog button.
     */
    private QcsDialog dialog;

    public ChangeTelNoView(Context context) {
        // Delegates to the two-argument constructor, which delegates to the three-argument one, so
        // the layout is inflated exactly once; the patch check here runs only after that chain has
        // finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9467fba91795e2e1e147aef11228d5db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9467fba91795e2e1e147aef11228d5db");
        }
    }

    public ChangeTelNoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e519161b6bf0d6dc998efabacaa201ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e519161b6bf0d6dc998efabacaa201ed");
        }
    }

    public ChangeTelNoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // This is the only constructor that inflates, and it does so only when no patch redirect
        // takes over.
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b934159ae3b2cbfae7847eca9745a9c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b934159ae3b2cbfae7847eca9745a9c6");
        } else {
            inflateLayout(context);
        }
    }

    /**
     * 提供给外部用户获取的用户输入的手机号
     *
     * @return 手机号
     */
    public String getInputTel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56f8d1a55c6781be9aec76c3f7836a12", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56f8d1a55c6781be9aec76c3f7836a12");
        } else if (telNoInput == null || telNoInput.getText() == null) {
            return "";
        } else {
            return telNoInput.getText().toString();
        }
    }

    /**
     * Edits made before this call do not set the continue state, so attach the dialog before the
     * user can type.
     */
    public void setDialogContianer(QcsDialog qcsDialog) {
        dialog = qcsDialog;
    }

    private void inflateLayout(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20da2d0e1eda27966b77ffd8f5a93124", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20da2d0e1eda27966b77ffd8f5a93124");
            return;
        }
        // Attaching to this view (root = this) must happen before bindViews, whose findViewById
        // calls would otherwise return null.
        LayoutInflater.from(context).inflate(R.layout.virtual_tel_dialog_change_no, this);
        bindViews();
    }

    /**
     * 查找子View并设置输入监听和清除按钮
     */
    private void bindViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bbb19024879874df5145b43e7ac2cbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bbb19024879874df5145b43e7ac2cbe");
            return;
        }
        telNoInput = (EditText) findViewById(R.id.tel_no);
        changeTipView = (TextView) findViewById(R.id.tel_no_change_tips);
        dividerView = (TextView) findViewById(R.id.divider_tv);
        clearView = (ImageView) findViewById(R.id.iv_clear);
        // Registered before any text is set, so every later setText, including the clear button's,
        // runs through the watcher.
        telNoInput.addTextChangedListener(new TelTextWatcher());
        clearView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr2 = {v};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fe1cd4b31817b04e062eb87f2171bade", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fe1cd4b31817b04e062eb87f2171bade");
                } else {
                    // Clearing the text fires onTextChanged with an empty value, which hides this
                    // icon, disables the dialog's continue action and resets the tip.
                    telNoInput.setText(null);
                }
            }
        });
    }

    /**
     * True shows the warning tip, warning text colour and warning divider colour; false restores
     * all three to the normal style.
     */
    private void updateTipStyle(boolean isWarning) {
        Object[] objArr = {isWarning ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05d4f904d08510a6074638957115deb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05d4f904d08510a6074638957115deb8");
            return;
        }
        changeTipView.setText(isWarning ? R.string.virtualtelprotect_change_no_tip_warning : R.string.virtualtelprotect_change_no_tip);
        changeTipView.setTextColor(getResources().getColor(isWarning ? R.color.virtualtelprotect_change_tip_warning : R.color.virtualtelprotect_change_tip_normal));
        dividerView.setBackgroundColor(getResources().getColor(isWarning ? R.color.qcs_c5_2 : R.color.qcs_c1_8));
    }

    /**
     * The count parameter receives the watcher's before value, that is, how many characters the
     * edit replaced: 0 for a plain insertion, 1 for a single-character deletion.
     */
    private void formatTelNo(CharSequence s, int start, int count) {
        Object[] objArr = {s, Integer.valueOf(start), Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b586cb6b1da1cd9d8717c770788dac09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b586cb6b1da1cd9d8717c770788dac09");
            return;
        }
        StringBuilder inputAfterUpdate = VirtualTelUtils.formatPhoneNumber(s.toString());
        // setText below fires the watcher again; this comparison is what lets the nested pass stop
        // when formatting leaves the text unchanged.
        if (!inputAfterUpdate.toString().equals(s.toString())) {
            // The cursor placement follows these cases. Typing at start 3 with a space at
            // formatted index 3 gives 3+1+1 = 5, stepping past the inserted space. Deleting one
            // character at start 3 gives 3, whether or not the character there is a space. Any
            // other case lands just after the edited character, at start+1.
            int index = start + 1;
            char target = inputAfterUpdate.charAt(start);
            if (target == ' ') {
                if (count == 0) {
                    index++;
                } else {
                    index--;
                }
            } else if (count == 1) {
                index--;
            }
            telNoInput.setText(inputAfterUpdate.toString());
            // setText resets the cursor, so it is restored explicitly from the index computed
            // above.
            telNoInput.setSelection(index);
        }
    }

    /**
     * A single instance is created in bindViews and attached to telNoInput; it does all its work
     * in onTextChanged.
     */
    final class TelTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean continueEnabled = true;
            Object[] objArr = {s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be0380099805516ca902de6dca2832c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be0380099805516ca902de6dca2832c3");
                return;
            }
            // Empty input shows the normal tip, not the warning; only non-empty text that fails
            // VirtualTelUtils.isValidPhone turns it red.
            updateTipStyle(!TextUtils.isEmpty(s) && !VirtualTelUtils.isValidPhone(s.toString()));
            if (dialog != null) {
                QcsDialog qcsDialog = dialog;
                // Unlike the tip, empty input also disables continue, so only a non-empty number
                // that passes VirtualTelUtils.isValidPhone enables it.
                if (TextUtils.isEmpty(s) || !VirtualTelUtils.isValidPhone(s.toString())) {
                    continueEnabled = false;
                }
                qcsDialog.setContinueEnabled(continueEnabled);
            }
            if (TextUtils.isEmpty(s)) {
                // With View.INVISIBLE the clear icon keeps its layout space.
                clearView.setVisibility(View.INVISIBLE);
                return;
            }
            clearView.setVisibility(View.VISIBLE);
            // Formatting runs last, after the style and dialog updates, and is skipped for empty
            // text.
            formatTelNo(s, start, before);
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }

        /**
         * Private, but still reachable from the enclosing class, which is where bindViews
         * constructs it.
         */
        private TelTextWatcher() {
            Object[] objArr = {ChangeTelNoView.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8c0c65f1dde1e58b898694d567daf62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8c0c65f1dde1e58b898694d567daf62");
            }
        }
    }
}
