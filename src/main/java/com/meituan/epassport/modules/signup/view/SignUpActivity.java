/*
 * Drives a two-page sign-up screen: page 0 takes a country code, phone number and SMS code, and
 * page 1 takes an account name and password. onCreate builds the presenter, looks up the views,
 * installs the step header and country-code popup, and wires RxBinding streams that enable buttons
 * and forward clicks to the presenter. The pagerPosition field is shared state: it decides which
 * presenter call the commit button makes, and only showNextPager advances it. The presenter
 * reports back through the SignUpView methods at the bottom, which show toasts and countdowns and
 * route the final result to a sign-up callback.
 */
package com.meituan.epassport.modules.signup.view;

import com.meituan.epassport.modules.signup.presenter.SignUpPresenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.base.BaseView;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.signup.SignUpContract;
import com.meituan.epassport.modules.signup.SignUpViewUtils;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.plugins.callbacks.RegisterCallback2;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.epassport.widgets.StepView;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 注册页面
 */
public class SignUpActivity extends BaseActivity implements SignUpContract.SignUpView {

    /**
     * Static hook read by PatchProxy.isSupport at the top of almost every method. When isSupport
     * returns true, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped; each anonymous class below declares its own field of the same kind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StepView mStepView;
    private ViewFlipper mMFlipper;
    private EditText mPhoneEdit;
    private EditText mMsgEdit;
    private Button mCaptchaBtn;
    private ImageView mClearOne;
    private ImageView mClearTwo;
    private EditText mAccountEdit;
    private ImageView mClearAcc;
    private EditText mPasswordEdit;
    private ImageView mClearPassword;
    private ToggleButton mPasswordEye;
    private Button mCommitBtn;
    private PopupListAdapter<?> mCountryListAdapter;
    private ListPopupWindow mCountryListPopup;
    private TextView mHeadCode;
    private ImageView mCodeArrow;

    /**
     * Index of the visible ViewFlipper page, 0 for phone and code or 1 for account and password;
     * it selects the presenter call made on commit and is raised from 0 to 1 only in
     * showNextPager.
     */
    private int pagerPosition;
    private SignUpContract.SignUpPresenter mPresenter;

    public SignUpActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Every sign-up starts on the phone and code page unless the constructor call is
            // redirected.
            pagerPosition = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        // The order matters: the presenter must exist and the views must be found before
        // subscribeEvent wires streams that read both. stepPosition(0) runs last, so the commit
        // button ends up disabled and labelled as the next step.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_sign_up_activity, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        setToolbarTitle(R.string.epassport_sign_up);
        mPresenter = createPresenter();
        findViews();
        initViews();
        subscribeEvent();
        stepPosition(pagerPosition);
        // Registers a RegisterCallback2 in the shared CallbackRegistry; signUpSuccess and
        // signUpFailure fall back to it when AccountGlobal holds no ISignUpCallback.
        CallbackRegistry.getInstance().setRegisterCallback(new RegisterCallback2());
    }

    public SignUpContract.SignUpPresenter createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SignUpContract.SignUpPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Hands this activity to the presenter as its view, together with the shared
            // AppComponents instance.
            return new SignUpPresenter(this, AppComponents.getInstance());
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onPause();
        mPresenter.onDestroy();
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mStepView = (StepView) findViewById(R.id.step_header);
        mMFlipper = (ViewFlipper) findViewById(R.id.mFlipper);
        // The international-code row is shown or removed entirely, as chosen by the current
        // theme's showInterCode flag.
        findViewById(R.id.inter_code_layout).setVisibility(ThemeHolder.theme.showInterCode ? View.VISIBLE : View.GONE);
        mCodeArrow = (ImageView) findViewById(R.id.code_arrow);
        mHeadCode = (TextView) findViewById(R.id.head_code);
        mPhoneEdit = (EditText) findViewById(R.id.phone_edit);
        mMsgEdit = (EditText) findViewById(R.id.msg_edit);
        mCaptchaBtn = (Button) findViewById(R.id.captcha_btn);

        mClearOne = (ImageView) findViewById(R.id.clear_one);
        mClearTwo = (ImageView) findViewById(R.id.clear_two);

        mAccountEdit = (EditText) findViewById(R.id.account_edit);
        mClearAcc = (ImageView) findViewById(R.id.clear_acc);
        mPasswordEdit = (EditText) findViewById(R.id.password_edit);
        mClearPassword = (ImageView) findViewById(R.id.clear_password);
        mPasswordEye = (ToggleButton) findViewById(R.id.password_eye);
        mCommitBtn = (Button) findViewById(R.id.commit_btn);
        // The commit button takes its background from the theme rather than from the layout.
        mCommitBtn.setBackgroundResource(ThemeHolder.theme.buttonBackground);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The popup is built before any click can reach showPopupWindow, and it also sets the
        // initial country-code text in mHeadCode.
        initPopupWindow();
        mStepView.setAdapter(new StepView.StepAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;
            // getTitle returns a string only for indexes inside titleIds and null for any index
            // outside it; getCount fixes the header at two steps, matching pagerPosition values 0
            // and 1.
            public int[] titleIds = new int[]{};

            @Override
            public final String getTitle(int i) {
                if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "");
                }
                return i < titleIds.length ? getString(titleIds[i]) : null;
            }

            @Override
            public final int getCount() {
                return 2;
            }
        });
        // Limits the phone field to 15 characters; typed or pasted text beyond that length is
        // dropped by the filter.
        mPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    private void subscribeEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // 输入框相关事件
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(mPhoneEdit).publish().refCount();
        // The phone and account text streams above are shared through publish().refCount(), so
        // their several subscribers below reuse one text-change source. Each clear icon is bound
        // to its field's text and focus streams, and a click on the icon is bound to that same
        // field.
        Observable<CharSequence> msgObservable = RxTextView.textChanges(mMsgEdit);
        Observable<Boolean> phoneFocusObservable = RxView.focusChanges(mPhoneEdit);
        Observable<Boolean> msgFocusObservable = RxView.focusChanges(mMsgEdit);
        RxUtils.bindVisibility(mClearOne, phoneObservable, phoneFocusObservable);
        RxUtils.bindVisibility(mClearTwo, msgObservable, msgFocusObservable);
        RxUtils.bindClearButton(mClearOne, mPhoneEdit);
        RxUtils.bindClearButton(mClearTwo, mMsgEdit);

        // 输入框相关事件
        Observable<CharSequence> accountObservable = RxTextView.textChanges(mAccountEdit).publish().refCount();
        Observable<CharSequence> passObservable = RxTextView.textChanges(mPasswordEdit);
        Observable<Boolean> accountFocusObservable = RxView.focusChanges(mAccountEdit);
        Observable<Boolean> passFocusObservable = RxView.focusChanges(mPasswordEdit);
        RxUtils.bindVisibility(mClearAcc, accountObservable, accountFocusObservable);
        RxUtils.bindVisibility(mClearPassword, passObservable, passFocusObservable);
        RxUtils.bindClearButton(mClearAcc, mAccountEdit);
        RxUtils.bindClearButton(mClearPassword, mPasswordEdit);

        // 验证手机号
        phoneObservable.map(new Func1<CharSequence, Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(CharSequence phone) {
                if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, "");
                }
                // The captcha button is enabled only when InputValidator accepts the phone text
                // and the button's label still equals epassport_retrieve_code. Any other label
                // keeps the button disabled even when the number is valid.
                return InputValidator.isValidPhone(phone.toString()) && TextUtils.equals(mCaptchaBtn.getText(), getString(R.string.epassport_retrieve_code));
            }
        }).subscribe(new Action1<Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "");
                    return;
                }
                mCaptchaBtn.setEnabled(aBoolean);
            }
        });

        Observable.combineLatest(phoneObservable, msgObservable, new Func2<CharSequence, CharSequence, Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(CharSequence accountSeq, CharSequence passwordSeq) {
                if (PatchProxy.isSupport(new Object[]{accountSeq, passwordSeq}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{accountSeq, passwordSeq}, this, changeQuickRedirect, false, "");
                }
                // combineLatest re-evaluates on every edit of either field. For example, a phone
                // number that InputValidator accepts with an empty code field gives false and
                // keeps page 0's commit button disabled.
                return !TextUtils.isEmpty(accountSeq) && !TextUtils.isEmpty(passwordSeq) && InputValidator.isValidPhone(accountSeq.toString());
            }
        }).subscribe(new Action1<Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "");
                    return;
                }
                // This stream and the account/password stream further down both write the same
                // commit button, so whichever emits last decides its enabled state.
                mCommitBtn.setEnabled(aBoolean);
            }
        });

        RxView.clicks(mCaptchaBtn).subscribe(new Action1<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The country code is taken from the header text through
                // PhoneInterCodes.parseInterCode, and the + "" turns its result into the String
                // the presenter expects.
                mPresenter.sendMsgCode(mPhoneEdit.getText().toString(), PhoneInterCodes.parseInterCode(mHeadCode.getText().toString()) + "");
            }
        });

        RxView.clicks(mHeadCode).subscribe(new Action1<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Tapping the country-code label opens the code list; showPopupWindow ignores the
                // tap if the list is already showing.
                showPopupWindow();
            }
        });

        RxView.clicks(mCommitBtn).subscribe(new Action1<Void>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The same button performs a different step on each page. On page 0 it signs up
                // with code, phone and country code; on page 1 it calls checkMsgCode with the
                // account and password text. Any other position does nothing.
                if (pagerPosition == 0) {
                    mPresenter.signUpWithCode(mMsgEdit.getText().toString(), mPhoneEdit.getText().toString(), PhoneInterCodes.parseInterCode(mHeadCode.getText().toString()) + "");
                } else if (pagerPosition == 1) {
                    mPresenter.checkMsgCode(mAccountEdit.getText().toString(), mPasswordEdit.getText().toString());
                }
            }
        });

        // 账号和密码都不为空时才可提交
        Observable.combineLatest(accountObservable, passObservable, new Func2<CharSequence, CharSequence, Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(CharSequence accountSeq, CharSequence passwordSeq) {
                if (PatchProxy.isSupport(new Object[]{accountSeq, passwordSeq}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{accountSeq, passwordSeq}, this, changeQuickRedirect, false, "");
                }
                // The account field's content is not validated here, only its presence, unlike the
                // phone check on page 0.
                return !TextUtils.isEmpty(accountSeq) && !TextUtils.isEmpty(passwordSeq);
            }
        }).subscribe(new Action1<Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "");
                    return;
                }
                mCommitBtn.setEnabled(aBoolean);
            }
        });

        RxView.clicks(mPasswordEye).map(new Func1<Void, Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "");
                }
                // The toggle's checked state is read after the click, so it already reflects the
                // new state: checked means the password is shown.
                return mPasswordEye.isChecked();
            }
        }).subscribe(new Action1<Boolean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (aBoolean) {
                    // Both branches keep TYPE_CLASS_TEXT and swap only the password variation,
                    // which switches between plain and masked display.
                    mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can reset the cursor, so it is moved back to the end of
                // any existing text; an empty field is left alone.
                Editable etext = mPasswordEdit.getText();
                if (!TextUtils.isEmpty(etext))
                    Selection.setSelection(etext, etext.length());
            }
        });
    }

    private void initPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mCountryListPopup = new ListPopupWindow(this);
        // A fully transparent background lets the adapter's item views supply all of the popup's
        // look.
        mCountryListPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mCountryListPopup.setAnchorView(mHeadCode);
        // A modal popup takes outside touches for itself and dismisses instead of passing them to
        // the views underneath.
        mCountryListPopup.setModal(true);
        mCountryListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                // Each dismissal, whether from an item pick or an outside tap, turns the arrow
                // back down to match the arrow-up set in showPopupWindow.
                mCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });

        // The list entries come from PhoneInterCodes.interCodeNames in array order. The header
        // starts with whatever item the adapter reports as selected after building.
        mCountryListAdapter = new PopupListAdapter(this, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), true));
        mCountryListPopup.setAdapter(mCountryListAdapter);
        mHeadCode.setText(mCountryListAdapter.getSelectedText());
    }

    public void showPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Showing only when not already visible prevents a second show() while the list is open.
        if (mCountryListPopup != null && !mCountryListPopup.isShowing()) {
            mCountryListPopup.show();
            mCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            // ListPopupWindow creates its ListView only once shown, so getListView is called after
            // show() and still null-checked before item clicks are subscribed.
            ListView listView = mCountryListPopup.getListView();
            if (listView != null) {
                RxAdapterView.itemClicks(listView).subscribe(new Action1<Integer>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Integer position) {
                        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Clears the first selected item and stops there, which keeps a single
                        // selection as long as at most one item was marked before.
                        for (PopupListAdapter.PopupListItem item : mCountryListAdapter.items) {
                            if (item.selected) {
                                item.selected = false;
                                break;
                            }
                        }
                        // The clicked item becomes the selection, its name becomes the header text
                        // later parsed into the country code, and dismissing the list triggers
                        // onDismiss to reset the arrow.
                        PopupListAdapter.PopupListItem item = (PopupListAdapter.PopupListItem) mCountryListAdapter.getItem(position);
                        item.selected = true;
                        mHeadCode.setText(item.name);
                        mCountryListAdapter.notifyDataSetChanged();
                        mCountryListPopup.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 显示下一个界面
     */
    @Override
    public void showNextPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The page only moves forward from 0: the first call sets pagerPosition to 1, updates the
        // step header and flips to the second child, and later calls change nothing.
        if (pagerPosition <= 0) {
            pagerPosition += 1;
            stepPosition(pagerPosition);
            mMFlipper.showNext();
        }
    }

    private void stepPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
            return;
        }
        mStepView.setStepPosition(position);
        // Every page change disables commit first, so the new page's field streams must emit again
        // before it can be pressed. Page 0 shows the next-step label and page 1 shows the sign-up
        // label.
        mCommitBtn.setEnabled(false);
        if (position == 0) {
            mCommitBtn.setText(R.string.epassport_next_step);
        } else if (position == 1) {
            mCommitBtn.setText(R.string.epassport_sign_up);
            CallbackRegistry.getInstance().getRegisterCallback();
        }
    }

    @Override
    public void countdownMsgCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The captcha button is passed to SignUpViewUtils.startCountdown, which therefore acts on
        // the same button whose label gates its enabling above.
        SignUpViewUtils.startCountdown(mCaptchaBtn);
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "");
            return;
        }
        // Toasts go through ToastUtils2.showSafely with this activity as context.
        ToastUtils2.showSafely(this, message);
    }

    public ListPopupWindow getCountryListPopup() {
        return mCountryListPopup;
    }

    /**
     * 注册成功提示框
     */
    public void showSuccessDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        // The dialog has only a right-hand button. Pressing it closes the dialog and finishes the
        // activity, and the left-hand callback is left empty.
        builder.content = StringUtils.getString3(R.string.epassport_register_normal);
        builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
        builder.listener = new SimpleDialogFragment.OnButtonClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightClick(View v, DialogFragment dialog) {
                if (PatchProxy.isSupport(new Object[]{v, dialog}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v, dialog}, this, changeQuickRedirect, false, "");
                    return;
                }
                dialog.dismiss();
                finish();
            }

            @Override
            public void onLeftClick(View v, DialogFragment dialog) {

            }
        };
        // The dialog is attached to the support fragment manager under the tag showSuccessDialog.
        builder.build().show(getSupportFragmentManager(), "showSuccessDialog");
    }

    @Override
    public void signUpSuccess(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, "");
            return;
        }
        // The user is stored first, so the stored account exists before any callback runs.
        AccountStorage.saveUser(this, user);
        // A one-shot ISignUpCallback from AccountGlobal wins and is reset with this activity right
        // after use. Only when none is set does the registry's register callback,
        // RegisterCallback2 unless replaced, get the result.
        EPassportSDK.ISignUpCallback callback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (callback != null) {
            callback.onSignUpSuccess(this, user);
            AccountGlobal.INSTANCE.resetSignUpCallback(this);
        } else {
            CallbackRegistry.getInstance().getRegisterCallback().onRegisterSuccess(this, user);
        }
    }

    @Override
    public void signUpFailure(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
            return;
        }
        // Failures follow the same routing as success, without saving anything: a one-shot
        // AccountGlobal callback first, otherwise the registry's register callback.
        EPassportSDK.ISignUpCallback callback = AccountGlobal.INSTANCE.getSignUpCallback();
        if (callback != null) {
            callback.onSignUpFailure(this, e);
            AccountGlobal.INSTANCE.resetSignUpCallback(this);
        } else {
            CallbackRegistry.getInstance().getRegisterCallback().onRegisterFailure(this, e);
        }
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
            return;
        }
        // The cast to BaseView selects the ApiErrorHandler.handleError overload that takes a view,
        // which then reports the error through this activity.
        ApiErrorHandler.handleError((BaseView) this, throwable);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // The SMS callback is cleared from the shared CallbackRegistry when this screen is
        // destroyed; the register callback set in onCreate is not cleared here.
        CallbackRegistry.getInstance().clearSmsCallback();
    }
}
