/*
 * Runs a multi-step password or tenant recovery screen whose pages sit in a ViewFlipper and are
 * mirrored by a StepView header. The launch type read from the intent picks one of three modes.
 * Account mode asks for a business code and account, then an SMS code, then a new password. Phone
 * mode asks for a phone number and SMS code, then an account picked from a list, then a new
 * password. Tenant mode asks for a phone number and SMS code, then returns the picked account to
 * the caller. Widget events call the presenter, which calls back through the View2 methods such as
 * showNextPager, showAccountList and countdownSmsCode to advance pages and update widgets.
 * mPosition and mModeType are the shared state every click handler branches on, and the commit
 * button's enabled state is recomputed by text watchers and reset on each step change.
 */
package com.meituan.epassport.modules.password.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.modules.password.PasswordMvpContract;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.presenter.PasswordPresenter;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.core.extra.InputUtils;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.PhoneUtil;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.epassport.widgets.StepView;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Serves as both the presenter's view (PasswordMvpContract.View2) and the keyboard observer's
 * listener, so presenter results and keyboard changes both arrive as calls on this instance.
 */
public class FindPassWordActivity extends BaseActivity implements PasswordMvpContract.View2, KeyboardVisibilityObserver.VisibilityListener {

    /**
     * Launch-type values read from the LAUNCH_TYPE extra; an intent without that extra falls back
     * to TYPE_ACCOUNT in onCreate.
     */
    public static final int TYPE_ACCOUNT = 1;
    public static final int LOGIN_REQUEST = 1;
    public static final int TYPE_PHONE = 2;
    /**
     * Intent extra key that a caller sets to one of the TYPE_* values to choose the mode.
     */
    public static final String LAUNCH_TYPE = "launch_type";
    public static final int TYPE_TENANT = 3;
    /**
     * Static redirect consulted by the PatchProxy guards in this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // widget
    private StepView mStepView;
    private ImageView mIvArrow;
    /**
     * Holds one child per step; showNextPager advances it together with mPosition and the step
     * header.
     */
    private ViewFlipper mFlipper;
    /**
     * Clear buttons, each bound to one field in setListener: FirstOne to mCodeEdit, FirstTwo to
     * mAccountEdit, SecondOne to mCaptchaEdit, ThirdOne to mResetPwdEdit.
     */
    private ImageView mIvClearFirstOne;
    private ImageView mIvClearFirstTwo;
    private ImageView mIvClearSecondOne;
    private ImageView mIvClearThirdOne;
    /**
     * Tap target that opens the country-code popup through showPopupWindow.
     */
    private RelativeLayout mHeadCodeArrow;

    private TextView mCodeText;
    private TextView mAccountText;
    /**
     * Business number in account mode, phone number in phone and tenant modes; findView caps it at
     * 15 characters.
     */
    private EditText mCodeEdit;
    /**
     * Business account in account mode, SMS code in phone and tenant modes.
     */
    private EditText mAccountEdit;
    private LinearLayout mHeadCodeLayout;
    private View mCodeLayout;

    /**
     * Shows the selected country-code entry; getInterCode parses the dialling digits out of its
     * text.
     */
    private TextView mHeadCode;
    /**
     * Account-list page content, made visible in phone and tenant modes only.
     */
    private LinearLayout mAccountCheck;
    private EditText mCaptchaEdit;
    private ListView mAccountList;
    /**
     * SMS-code page content, made visible in account mode only.
     */
    private LinearLayout mCaptcha;
    private TextView mChooseViewHint;

    /**
     * Requests the password SMS on the second page of account mode.
     */
    private Button mCaptchaBtn;
    /**
     * Requests the SMS code for the phone typed in mCodeEdit; its label doubles as the countdown
     * display, and mCodeEdit's watcher reads that label.
     */
    private Button mCaptchaPhoneBtn;

    private EditText mResetPwdEdit;
    private ToggleButton passwordEye;
    /**
     * Single button serving every page; what a click does depends on mModeType and mPosition.
     */
    private Button mCommitBtn;
    private TextView mCaptchaPhone;
    private TextView mCallService;

    /**
     * Built by switchMode or switchForgetTenant and attached to mStepView at the end of
     * switchMode.
     */
    private StepView.StepAdapter mStepAdapter;
    private PasswordMvpContract.Presenter mPresenter;
    /**
     * Created only in phone and tenant modes by initPopupWindow and null in account mode, which is
     * why showPopupWindow and onVisibilityChanged check for null.
     */
    private ListPopupWindow mCountryListPopup;
    private PopupListAdapter<String> mCountryListAdapter;
    /**
     * Updated by onVisibilityChanged; while it is true, showPopupWindow hides the keyboard instead
     * of opening the popup.
     */
    private boolean isKeyboardVisible; // 软键盘可见
    /**
     * Attached to this activity in setListener, with this activity as its listener.
     */
    private KeyboardVisibilityObserver mKeyboardDetector;
    /**
     * Optional extra link, shown only in phone mode when the theme supplies both text and a
     * listener.
     */
    private TextView mAnotherWayTv;
    private String TAG;

    public FindPassWordActivity() {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs in its
        // place and the rest of the body is skipped; most methods below open with this same guard.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        TAG = FindPassWordActivity.class.getSimpleName();
    }

    /**
     * The order of steps matters. mModeType must be read before switchMode and setListener branch
     * on it. findView must bind the widgets before either of those touches them. The presenter
     * must exist before any listener that calls it can fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_pass_word_activity, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        mModeType = getIntent().getIntExtra(LAUNCH_TYPE, TYPE_ACCOUNT);
        mPresenter = createPresenter();
        findView();
        switchMode();
        setListener();
    }

    /**
     * Builds the presenter with this activity as its view; from then on the presenter drives page
     * changes and widget updates through the View2 callbacks.
     */
    public PasswordMvpContract.Presenter createPresenter() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PasswordMvpContract.Presenter) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
        }
        return new PasswordPresenter(this, AppComponents.getInstance());
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // Asks the presenter to cancel its pending requests each time the screen is paused.
        super.onPause();
        mPresenter.cancelRequests();
    }

    /**
     * Binds every widget field; switchMode and setListener dereference these fields, so this must
     * run before them.
     */
    private void findView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        mStepView = (StepView) findViewById(R.id.step_header);
        mIvClearFirstOne = (ImageView) findViewById(R.id.biz_iv_clear_one);
        mIvClearFirstTwo = (ImageView) findViewById(R.id.biz_iv_clear_two);
        mCodeLayout = findViewById(R.id.biz_code_layout);
        mCodeText = (TextView) findViewById(R.id.code_text);
        mCodeEdit = (EditText) findViewById(R.id.code_edit);
        mAccountText = (TextView) findViewById(R.id.account_text);
        mAccountEdit = (EditText) findViewById(R.id.account_edit);
        mCaptchaPhoneBtn = (Button) findViewById(R.id.code_btn);
        // Limits the business number or phone number field to 15 characters of input.
        mCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        mHeadCodeLayout = (LinearLayout) findViewById(R.id.head_code_layout);
        mHeadCodeArrow = (RelativeLayout) findViewById(R.id.head_code_arrow);
        mHeadCode = (TextView) findViewById(R.id.head_code);
        mIvArrow = (ImageView) findViewById(R.id.biz_ic_arrow);
        mIvClearSecondOne = (ImageView) findViewById(R.id.biz_iv_clear_second_one);
        mAccountCheck = (LinearLayout) findViewById(R.id.account_check);
        mAccountList = (ListView) findViewById(R.id.account_list);
        mChooseViewHint = (TextView) findViewById(R.id.choose_account_hint);
        mCaptcha = (LinearLayout) findViewById(R.id.captcha);
        mCaptchaPhone = (TextView) findViewById(R.id.captcha_phone);
        mCaptchaEdit = (EditText) findViewById(R.id.captcha_edit);
        mCaptchaBtn = (Button) findViewById(R.id.captcha_btn);
        mIvClearThirdOne = (ImageView) findViewById(R.id.biz_iv_clear_third_one);
        mResetPwdEdit = (EditText) findViewById(R.id.reset_password);
        // any non-zero limit setting caps the new password at 16 characters
        if (AccountGlobal.INSTANCE.getAccountParams().passwordLimit != 0) {
            InputUtils.limitInput(mResetPwdEdit, 16);
        }
        passwordEye = (ToggleButton) findViewById(R.id.password_eye);
        mCommitBtn = (Button) findViewById(R.id.commit_btn);
        // Button background and the service link colour come from the shared theme.
        mCommitBtn.setBackgroundResource(ThemeHolder.theme.buttonBackground);
        mCallService = (TextView) findViewById(R.id.call_service);
        mCallService.setTextColor(ContextCompat.getColor(this, ThemeHolder.theme.themeColor));
        mFlipper = (ViewFlipper) findViewById(R.id.mFlipper);
        mAnotherWayTv = (TextView) findViewById(R.id.another_way_tv);
    }

    /**
     * Called by the presenter after a step succeeds and by the account list in phone mode. It
     * stops at the last page, where mPosition is 2, so extra calls are ignored. Otherwise the
     * flipper, mPosition and the header advance together; for example, going from 0 to 1 shows the
     * second child and calls stepPosition(1).
     */
    @Override
    public void showNextPager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        if (mPosition == 2)
            return;
        // mPosition is incremented before stepPosition runs, so that method's service-phone check
        // sees the new step.
        mPosition++;
        mFlipper.showNext();
        stepPosition(mPosition);
    }

    private void switchMode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // Account mode shows the SMS-code page as its second step and hides the account list.
        if (mModeType == TYPE_ACCOUNT) {
            // The business code row follows the theme flag; when it is hidden, the account field
            // alone decides whether commit is enabled.
            mCodeLayout.setVisibility(ThemeHolder.theme.showBizCode ? View.VISIBLE : View.GONE);
            setToolbarTitle(R.string.epassport_forget_password);
            mAccountText.setText(R.string.epassport_business_account);
            mCodeText.setText(R.string.epassport_business_number);
            mCodeEdit.setHint(R.string.epassport_please_input_bus_num);
            mAccountEdit.setHint(R.string.epassport_please_input_bus_acc);
            // The fetch-code button and country selector belong only to the phone-based flows.
            mCaptchaPhoneBtn.setVisibility(View.GONE);
            mHeadCodeLayout.setVisibility(View.GONE);
            // Uses an email-address keyboard for the business account field.
            mAccountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mAccountCheck.setVisibility(View.GONE);
            mCaptcha.setVisibility(View.VISIBLE);
            // Three header steps; getTitle maps a position to a string resource from titleIds and
            // returns null for any position past its end.
            mStepAdapter = new StepView.StepAdapter() {
                public int[] titleIds = {};

                @Override
                public final String getTitle(int position) {
                    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                    }
                    return position < titleIds.length ? getString(titleIds[position]) : null;
                }

                @Override
                public final int getCount() {
                    return 3;
                }
            };
        } else if (mModeType == TYPE_PHONE) {
            // Phone mode reuses the first-page fields: mCodeEdit takes the phone number and
            // mAccountEdit the SMS code, and the fetch-code button is shown next to them.
            mCodeLayout.setVisibility(View.VISIBLE);
            setToolbarTitle(R.string.epassport_forget_acc_pw);
            mCodeText.setText(R.string.epassport_phone_number);
            mAccountText.setText(R.string.epassport_captcha_number);
            mCodeEdit.setHint(R.string.epassport_please_input_phone_number);
            mAccountEdit.setHint(R.string.epassport_please_captcha_number);
            mCaptchaPhoneBtn.setVisibility(View.VISIBLE);
            // The country selector row is shown only if the theme allows it, but the popup is
            // built either way, so mHeadCode holds a code for getInterCode.
            mHeadCodeLayout.setVisibility(ThemeHolder.theme.showInterCode ? View.VISIBLE : View.GONE);
            initPopupWindow();
            mAccountCheck.setVisibility(View.VISIBLE);
            mCaptcha.setVisibility(View.GONE);
            mStepAdapter = new StepView.StepAdapter() {
                public int[] titleIds = {};

                @Override
                public final String getTitle(int position) {

                    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                    }
                    return position < titleIds.length ? getString(titleIds[position]) : null;
                }

                @Override
                public final int getCount() {
                    return 3;
                }
            };
        } else if (mModeType == TYPE_TENANT) {
            switchForgetTenant();
        }
        // Each branch only builds the adapter; attaching it and entering step 0 happen here for
        // every mode.
        mStepView.setAdapter(mStepAdapter);
        stepPosition(0);
        // Commit starts disabled; the text watchers in setListener enable it once the required
        // fields have text.
        mCommitBtn.setEnabled(false);
    }

    /**
     * Sets up tenant mode like phone mode on the first page, with its own title. The header has
     * two steps because the flow ends on the account list, where a pick returns to the caller,
     * rather than on a password page.
     */
    private void switchForgetTenant() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        setToolbarTitle(R.string.epassport_forget_tenant);
        mCodeText.setText(R.string.epassport_phone_number);
        mAccountText.setText(R.string.epassport_captcha_number);
        mCodeEdit.setHint(R.string.epassport_please_input_phone_number);
        mAccountEdit.setHint(R.string.epassport_please_captcha_number);
        mCaptchaPhoneBtn.setVisibility(View.VISIBLE);
        mHeadCodeLayout.setVisibility(ThemeHolder.theme.showInterCode ? View.VISIBLE : View.GONE);
        initPopupWindow();
        mAccountCheck.setVisibility(View.VISIBLE);
        mCaptcha.setVisibility(View.GONE);

        mStepAdapter = new StepView.StepAdapter() {

            public int[] titleIds = {};

            @Override
            public final String getTitle(int position) {

                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                }
                return position < titleIds.length ? getString(titleIds[position]) : null;
            }

            @Override
            public final int getCount() {
                return 2;
            }
        };

    }

    /**
     * Fills the account list from the presenter's lookup result. A null result, a null list or an
     * empty list returns early and leaves any earlier adapter in place.
     */
    @Override
    public void showAccountList(AccInfo accInfo) {
        if (PatchProxy.isSupport(new Object[]{accInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{accInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        if (accInfo == null || accInfo.getList() == null || accInfo.getList().isEmpty()) {
            return;
        }
        AccountListAdapter accountListAdapter = new AccountListAdapter();
        accountListAdapter.accounts = accInfo.getList();
        mAccountList.setAdapter(accountListAdapter);
    }

    /**
     * Returns the dialling digits taken from the selector text; for text of the form "+44(X)" the
     * substring from index 1 up to the '(' is "44". An empty or null text falls back to
     * PhoneInterCodes.getCurrentInterCode().
     */
    private String getInterCode(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "");
        }
        // the head code text starts with '+' and the digits end at '('
        if (!TextUtils.isEmpty(code)) {
            return code.substring(1, code.indexOf('('));
        } else {
            return String.valueOf(PhoneInterCodes.getCurrentInterCode());
        }
    }

    /**
     * Creates the country-code dropdown anchored under the selector row. The adapter is built from
     * PhoneInterCodes.interCodeNames, and mHeadCode is seeded from its getSelectedText(), so a
     * code is present before the user ever opens the list.
     */
    private void initPopupWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        mCountryListPopup = new ListPopupWindow(this);
        mCountryListPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCountryListPopup.setAnchorView(mHeadCodeLayout);
        mCountryListPopup.setModal(true);
        // Every dismissal (an item pick, an outside tap or a keyboard change) turns the arrow back
        // down; showPopupWindow turns it up.
        mCountryListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                mIvArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        mCountryListAdapter = new PopupListAdapter(this, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), true));
        mCountryListPopup.setAdapter(mCountryListAdapter);
        mHeadCode.setText(mCountryListAdapter.getSelectedText());
    }

    /**
     * Opens the country-code list. When the keyboard is up it only hides the keyboard and returns,
     * so the user taps again to open the list. It does nothing in account mode, where the popup is
     * never created, or when the list is already showing.
     */
    public void showPopupWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        if (isKeyboardVisible) {
            KeyboardUtil.hideKeyboardForActivity(this);
            return;
        }
        if (mCountryListPopup != null && !mCountryListPopup.isShowing()) {
            mCountryListPopup.show();
            mIvArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            // The popup's ListView exists only after show(), so item clicks are subscribed here at
            // each opening instead of in initPopupWindow.
            ListView listView = mCountryListPopup.getListView();
            if (listView != null) {
                RxAdapterView.itemClicks(listView).subscribe(new Action1<Integer>() {
                    @Override
                    public final void call(Integer position) {
                        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        selectIndex(position);
                    }

                    // Keeps a single selection: it clears the first item marked selected, marks
                    // the tapped one, shows its name in mHeadCode and closes the list. For
                    // example, tapping position 3 while item 0 is selected leaves only item 3
                    // selected.
                    private void selectIndex(Integer position) {
                        for (PopupListAdapter.PopupListItem item : mCountryListAdapter.items) {
                            if (item.selected) {
                                item.selected = false;
                                break;
                            }
                        }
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
     * Zero-based index of the visible page, from 0 to 2, advanced only by showNextPager.
     */
    private int mPosition;
    /**
     * One of the TYPE_* values, fixed in onCreate before any listener is attached.
     */
    private int mModeType;

    /**
     * Wires the keyboard observer, the commit routing, the enable rules for the commit and
     * fetch-code buttons, the clear buttons, Enter-to-commit and the account list. It runs once
     * from onCreate after switchMode, so the mode checks below see the final mModeType.
     */
    private void setListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // The observer reports keyboard changes to onVisibilityChanged through its listener field.
        mKeyboardDetector = new KeyboardVisibilityObserver();
        mKeyboardDetector.attachToActivity(this);
        mKeyboardDetector.listener = this;
        mHeadCodeArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                showPopupWindow();
            }
        });
        // Hides the keyboard first, then routes to the handler for the current mode; tenant mode
        // shares the phone handler because its first page works the same way.
        mCommitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                KeyboardUtil.hideKeyboardForActivity(FindPassWordActivity.this);
                if (mModeType == TYPE_PHONE) {
                    clickPhoneCommitBtn();
                } else if (mModeType == TYPE_ACCOUNT) {
                    clickAccountCommitBtn();
                } else if (mModeType == TYPE_TENANT) {
                    clickPhoneCommitBtn();
                }
            }
        });

        // Enables commit when the first page is filled. With the business code row shown, both
        // this field and mCodeEdit need text; otherwise this field alone is enough. In phone and
        // tenant modes this field holds the SMS code.
        mAccountEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
                    return;
                }
                super.afterTextChanged(s);
                if (ThemeHolder.theme.showBizCode) {
                    mCommitBtn.setEnabled(!(s.length() == 0 || mCodeEdit.length() == 0));
                } else {
                    mCommitBtn.setEnabled(!(s.length() == 0));
                }
            }
        });

        rx.Observable<CharSequence> onCodeTextChange = RxTextView.textChanges(mCodeEdit);
        rx.Observable<CharSequence> onAccountTextChange = RxTextView.textChanges(mAccountEdit);
        rx.Observable<Boolean> onCodeFocusChange = RxView.focusChanges(mCodeEdit);
        rx.Observable<Boolean> onAccountFocusChange = RxView.focusChanges(mAccountEdit);

        // Each clear button's visibility follows its field's text and focus streams, and tapping
        // it empties that field; the exact rule lives in RxUtils.
        RxUtils.bindVisibility(mIvClearFirstOne, onCodeTextChange, onCodeFocusChange);
        RxUtils.bindVisibility(mIvClearFirstTwo, onAccountTextChange, onAccountFocusChange);

        RxUtils.bindClearButton(mIvClearFirstOne, mCodeEdit);
        RxUtils.bindClearButton(mIvClearFirstTwo, mAccountEdit);

        // Pressing Enter in the field clicks commit; returning false lets the field handle the key
        // event as well.
        mAccountEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "");
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mCommitBtn.performClick();
                }
                return false;
            }
        });

        rx.Observable<CharSequence> onCaptchaTextChange = RxTextView.textChanges(mCaptchaEdit);
        rx.Observable<Boolean> onCaptchaFocusChange = RxView.focusChanges(mCaptchaEdit);
        RxUtils.bindVisibility(mIvClearSecondOne, onCaptchaTextChange, onCaptchaFocusChange);
        RxUtils.bindClearButton(mIvClearSecondOne, mCaptchaEdit);

        mCaptchaEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "");
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mCommitBtn.performClick();
                }
                return false;
            }
        });


        rx.Observable<CharSequence> onResetTextChange = RxTextView.textChanges(mResetPwdEdit);
        rx.Observable<Boolean> onResetFocusChange = RxView.focusChanges(mResetPwdEdit);

        mResetPwdEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "");
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mCommitBtn.performClick();
                }
                return false;
            }
        });

        // The new-password field gets the same clear-button binding as the other fields.
        RxUtils.bindVisibility(mIvClearThirdOne, onResetTextChange, onResetFocusChange);
        RxUtils.bindClearButton(mIvClearThirdOne, mResetPwdEdit);

        mCaptchaEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "");
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mCommitBtn.performClick();
                }
                return false;
            }
        });

        // The account-mode SMS page needs only a non-empty SMS code to enable commit.
        mCaptchaEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
                    return;
                }
                super.afterTextChanged(s);
                mCommitBtn.setEnabled(!(s.length() == 0));
            }
        });

        // On the last page, commit is enabled exactly while a new password has been typed;
        // stepPosition(2) disables it on arrival, so it starts greyed out.
        mResetPwdEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
                    return;
                }
                super.afterTextChanged(s);
                if (s.length() == 0) {
                    mCommitBtn.setEnabled(false);
                } else {
                    mCommitBtn.setEnabled(true);
                }
            }
        });

        mCodeEdit.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "");
                    return;
                }
                super.afterTextChanged(s);
                // 账号登录模式会多一个ACCOUNT输入框-但都是在第一个页面,这里加上一个逻辑判断
                if (ThemeHolder.theme.showBizCode) {
                    if (s.length() == 0 || mAccountEdit.length() == 0) {
                        mCommitBtn.setEnabled(false);
                    } else {
                        mCommitBtn.setEnabled(true);
                    }
                }

                // The fetch-code button is enabled only for a valid phone number and only while
                // its label is the plain retrieve-code text. During a countdown that label has
                // been replaced, so typing cannot re-enable the button early.
                mCaptchaPhoneBtn.setEnabled(InputValidator.isValidPhone(s.toString())
                        && TextUtils.equals(mCaptchaPhoneBtn.getText(), getString(R.string.epassport_retrieve_code)));
            }
        });
        mAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "");
                    return;
                }
                // In phone mode a pick advances to the password page and passes the chosen login
                // and part_key to the presenter, which the later submitNewPasswordByCode call
                // relies on.
                if (mModeType == TYPE_PHONE) {
                    showNextPager();
                    AccInfo.Account account = (AccInfo.Account) parent.getAdapter().getItem(position);
                    if (account != null) {
                        mPresenter.setLogin(account.login);
                        mPresenter.setPartKey(account.part_key);
                    }
                }
                // In tenant mode a pick returns the chosen account's part_key and login to the
                // launching activity with RESULT_OK and closes this screen.
                if (mModeType == TYPE_TENANT) {
                    Intent intent = new Intent();
                    AccInfo.Account account = (AccInfo.Account) parent.getAdapter().getItem(position);
                    intent.putExtra("", account.part_key);
                    intent.putExtra("", account.login);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mCaptchaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                mPresenter.sendPasswordSms(false);
            }
        });
        // An empty phone field shows a prompt toast and stops; otherwise the request carries the
        // typed number and the digits parsed from the country selector.
        mCaptchaPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                String phone = mCodeEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showSafely(v.getContext(), StringUtils.getString3(R.string.epassport_please_input_phone_number));
                    return;
                }
                mPresenter.sendSmsCodeToMobile(phone, getInterCode(mHeadCode.getText().toString()));
            }
        });
        mCallService.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Dials the business service phone number from the account parameters.
                PhoneUtil.dial(FindPassWordActivity.this, AccountGlobal.INSTANCE.getAccountParams().bizServicePhone);
            }
        });
        // Attached last because it immediately performs a click on the eye toggle.
        setToggleEyeListener();

        // The extra link appears only in phone mode and only when the theme supplies both its text
        // and a click listener; otherwise the view is left as laid out.
        if (mModeType == TYPE_PHONE && !TextUtils.isEmpty(ThemeHolder.theme.anotherWayText) && ThemeHolder.theme.anotherWayListener != null) {
            mAnotherWayTv.setVisibility(View.VISIBLE);
            mAnotherWayTv.setText(ThemeHolder.theme.anotherWayText);
            mAnotherWayTv.setTextColor(ContextCompat.getColor(this, ThemeHolder.theme.themeColor));
            mAnotherWayTv.setOnClickListener(ThemeHolder.theme.anotherWayListener);
        }
    }

    /**
     * Adjusts the commit button and tracking for the page being entered. Step 0 just shows the
     * button. Step 1 disables it and hides it in phone and tenant modes, where a pick from the
     * account list advances instead; tenant mode also swaps the list hint. Step 2 relabels it with
     * the confirm text and disables it until a password is typed.
     */
    private void stepPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "");
            return;
        }
        if (position == 0) {
            mCommitBtn.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mCommitBtn.setEnabled(false);
            mCommitBtn.setVisibility(mModeType == TYPE_PHONE ? View.GONE : View.VISIBLE);
            if (mModeType == TYPE_TENANT) {
                mCommitBtn.setVisibility(View.GONE);
                mChooseViewHint.setText(getString(R.string.epassport_find_tenant_id));
            }
        } else if (position == 2) {
            mCommitBtn.setText(StringUtils.getString3(R.string.epassport_dialog_sure));
            mCommitBtn.setEnabled(false);
            mCommitBtn.setVisibility(View.VISIBLE);
        }
        // Reads mPosition rather than the parameter; both agree because switchMode calls this with
        // 0 while mPosition is 0, and showNextPager increments mPosition first. The service link
        // shows only on the account-mode SMS page, and only when a service phone is configured.
        if (mModeType == TYPE_ACCOUNT && mPosition == 1 && AccountGlobal.INSTANCE.isServicePhone()) {
            mCallService.setVisibility(View.VISIBLE);
            mCallService.setTextColor(ContextCompat.getColor(this, ThemeHolder.theme.themeColor));
        } else {
            mCallService.setVisibility(View.GONE);
        }
        // Ends tracking for the previous page and starts it for the new one; for step 0 the
        // previous index is -1, which exitTrack ignores.
        exitTrack(position - 1);
        enterTrack(position);
        mStepView.setStepPosition(position);
    }

    /**
     * Sends the current page's input to the presenter: on step 0 the business code and account, on
     * step 1 the SMS code, on step 2 the new password. Page changes come back through
     * showNextPager, not from here.
     */
    private void clickAccountCommitBtn() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (mPosition) {
            case 0:
                mPresenter.startPasswordVerify(mCodeEdit.getText().toString(), mAccountEdit.getText().toString());
                break;
            case 1:
                mPresenter.verifyPasswordSms(mCaptchaEdit.getText().toString());
                break;
            case 2:
                mPresenter.submitNewPassword(mResetPwdEdit.getText().toString());
                break;
        }
    }

    /**
     * Step 0 verifies the SMS code together with the phone number and the parsed country code.
     * Step 1 does nothing because a pick from the account list advances the flow. Step 2 submits
     * the new password after the login and part_key were set on the presenter by that pick.
     */
    private void clickPhoneCommitBtn() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        switch (mPosition) {
            case 0:
                String captcha = mAccountEdit.getText().toString(); // 验证码
                String phone = mCodeEdit.getText().toString();  // 手机号
                String interCode = getInterCode(mHeadCode.getText().toString());
                mPresenter.verifySmsCodeWithMobile(captcha, phone, interCode);
                break;
            case 1:
                break;
            case 2:
                mPresenter.submitNewPasswordByCode(mResetPwdEdit.getText().toString());
                break;
        }
    }

    @Override
    public void getMaskPhoneSuccess(PhoneInfo phoneInfo) {
        if (PatchProxy.isSupport(new Object[]{phoneInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneInfo}, this, changeQuickRedirect, false, "");
            return;
        }
        // Formats the masked mobile number from the presenter's result into the SMS page's prompt
        // text.
        mCaptchaPhone.setText(String.format(getString(R.string.epassport_phone_captcha), phoneInfo.maskMobile));
    }

    @Override
    public void showToast(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
            return;
        }
        // Shows presenter messages through ToastUtils2.showSafely.
        ToastUtils2.showSafely(this, str);
    }

    @Override
    public void countdownSmsPassword() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // Starts the resend countdown on mCaptchaBtn, the account-mode SMS button.
        countdown(mCaptchaBtn);
    }

    @Override
    public void countdownSmsCode() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // Starts the resend countdown on mCaptchaPhoneBtn, the phone-mode fetch-code button.
        countdown(mCaptchaPhoneBtn);
    }

    /**
     * Disables the button and shows the sent label, then runs a 60-second countdown on the main
     * thread. interval(2, 1, SECONDS) first emits 0 after two seconds and then one value per
     * second. map turns tick n into 60 - n, so the label reads 60, 59 and so on. takeUntil passes
     * the value 0 (tick 60, about 62 seconds in) and then completes.
     */
    private void countdown(final Button button) {

        if (PatchProxy.isSupport(new Object[]{button}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{button}, this, changeQuickRedirect, false, "");
            return;
        }
        button.setText(R.string.epassport_retrieve_code_send);
        button.setEnabled(false);
        rx.Observable.interval(2L, 1L, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public final Integer call(Long tick) {

                        if (PatchProxy.isSupport(new Object[]{tick}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return (Integer) PatchProxy.accessDispatch(new Object[]{tick}, this, changeQuickRedirect, false, "");
                        }
                        return 60 - tick.intValue();
                    }
                })
                .takeUntil(new Func1<Integer, Boolean>() {
                    @Override
                    public final Boolean call(Integer restTimes) {

                        if (PatchProxy.isSupport(new Object[]{restTimes}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{restTimes}, this, changeQuickRedirect, false, "");
                        }
                        return restTimes == 0;
                    }
                })
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public final void call(Integer restTimes) {

                        if (PatchProxy.isSupport(new Object[]{restTimes}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{restTimes}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        button.setText(String.format(Locale.getDefault(), StringUtils.getString3(R.string.epassport_timer_retry), restTimes));
                        // At 0 the retry text is replaced at once by the retrieve-code label, so
                        // the visible count ends at 1. Restoring that exact label is what lets
                        // mCodeEdit's watcher enable the button again.
                        if (restTimes == 0) {
                            button.setText(R.string.epassport_retrieve_code);
                            button.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Maps each tap on the eye toggle to its checked state: checked shows the new password as
     * plain text, unchecked masks it.
     */
    private void setToggleEyeListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        RxView.clicks(passwordEye)
                .map(new Func1<Void, Boolean>() {
                    @Override
                    public final Boolean call(Void aVoid) {

                        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "");
                        }
                        return passwordEye.isChecked();
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public final void call(Boolean visible) {

                        if (PatchProxy.isSupport(new Object[]{visible}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{visible}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        if (visible) {
                            mResetPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        } else {
                            mResetPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        // After the input type changes, the caret is put back at the end of any
                        // existing text so typing continues after the last character.
                        Editable text = mResetPwdEdit.getText();
                        if (!TextUtils.isEmpty(text)) {
                            Selection.setSelection(text, text.length());
                        }
                    }
                });
        // One click at setup toggles the button and runs the subscriber, so the field's input type
        // matches the toggle from the start.
        passwordEye.performClick();
    }

    /**
     * If the host registered a forgot callback, it is told about the reset and this method returns
     * with no dialog and no view tracking. Otherwise a one-button dialog confirms success, and
     * that button closes both the dialog and this screen. The view is tracked in account and phone
     * modes only.
     */
    @Override
    public void showFinishDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        if (AccountGlobal.INSTANCE.mIForgotCallback != null) {
            AccountGlobal.INSTANCE.mIForgotCallback.onResetPasswordSuccess(this);
            return;
        }
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        builder.content = StringUtils.getString3(R.string.epassport_modify_success_hint);
        builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
        builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftClick(View clickedView, DialogFragment dialogFragment) {

            }

            @Override
            public void onRightClick(View clickedView, DialogFragment dialogFragment) {
                if (PatchProxy.isSupport(new Object[]{clickedView, dialogFragment}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView, dialogFragment}, this, changeQuickRedirect, false, "");
                    return;
                }
                dialogFragment.dismiss();
                finish();
            }
        };
        builder.build()
                .show(getSupportFragmentManager(), "");

        if (mModeType == TYPE_ACCOUNT) {
            StatTracker.trackView("", "", "");

        } else if (mModeType == TYPE_PHONE) {
            StatTracker.trackView("", "", "");
        }

    }

    /**
     * Records the keyboard state for showPopupWindow. An open country list is dismissed on any
     * change and reopened only when the keyboard has just hidden, so it is shown again against the
     * new screen space; it stays closed when the keyboard appears.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {

        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        isKeyboardVisible = visible;
        if (mCountryListPopup != null && mCountryListPopup.isShowing()) {
            mCountryListPopup.dismiss();
            if (!visible) {
                mCountryListPopup.show();
            }
        }
    }

    /**
     * Maps a step index to the tracking page id for the current mode. The default label sits on
     * the account case, so an unrecognised mode uses the account ids; in tenant mode every step
     * after 0 shares one id.
     */
    private String getPageId(int step) {

        if (PatchProxy.isSupport(new Object[]{step}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{step}, this, changeQuickRedirect, false, "");
        }
        switch (mModeType) {
            default:
            case TYPE_ACCOUNT:
                if (step == 0) {
                    return "";
                } else if (step == 1) {
                    return "";
                } else {
                    return "";
                }
            case TYPE_PHONE:
                if (step == 0) {
                    return "";
                } else if (step == 1) {
                    return "";
                } else {
                    return "";
                }
            case TYPE_TENANT:
                if (step == 0) {
                    return "";
                } else {
                    return "";
                }
        }
    }

    /**
     * Uses the same layout as getPageId to give the tracking cid for each step of each mode.
     */
    private String getCid(int step) {
        if (PatchProxy.isSupport(new Object[]{step}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{step}, this, changeQuickRedirect, false, "");
        }
        switch (mModeType) {
            default:
            case TYPE_ACCOUNT:
                if (step == 0) {
                    return "";
                } else if (step == 1) {
                    return "";
                } else {
                    return "";
                }
            case TYPE_PHONE:
                if (step == 0) {
                    return "";
                } else if (step == 1) {
                    return "";
                } else {
                    return "";
                }
            case TYPE_TENANT:
                if (step == 0) {
                    return "";
                } else {
                    return "";
                }
        }
    }

    /**
     * Starts page tracking for a step; it is paired with exitTrack in stepPosition, and onDestroy
     * closes the last step.
     */
    private void enterTrack(int step) {
        if (PatchProxy.isSupport(new Object[]{step}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{step}, this, changeQuickRedirect, false, "");
            return;
        }
        StatTracker.trackPageStart(getPageId(step), getCid(step));
    }

    private void exitTrack(int step) {

        if (PatchProxy.isSupport(new Object[]{step}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{step}, this, changeQuickRedirect, false, "");
            return;
        }
        // A negative step, which comes from stepPosition(0) asking to close step -1, has no page
        // and is skipped.
        if (step < 0) {
            return;
        }
        StatTracker.trackPageEnd(getPageId(step), getCid(step));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // Closes tracking for whichever page was showing when the screen is destroyed, matching
        // the last enterTrack.
        exitTrack(mPosition);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns this activity for View2 callers that need a FragmentActivity.
        return this;
    }

    /**
     * No-op TextWatcher, so the anonymous watchers above override only afterTextChanged, and their
     * super.afterTextChanged calls do nothing. The private constructor still admits those
     * subclasses because they are nested in the same top-level class.
     */
    static class EmptyTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private EmptyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
