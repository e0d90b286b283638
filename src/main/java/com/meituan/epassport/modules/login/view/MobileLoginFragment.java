/*
 * Runs the phone-number and SMS-code login screen, wiring its widgets to a presenter through
 * RxJava streams built with RxBinding. onCreate reads the button label and behavior flag from the
 * arguments. onViewCreated then gets the presenter, binds the views and subscribes the streams, in
 * that order, because the streams use the bound views. Text streams of the phone, country and code
 * fields set whether the get-code and login buttons are enabled, and clicks on those buttons send
 * the latest RetrieveInfo or MobileLoginInfo to the presenter or to an outside click listener. The
 * presenter calls setCountdownWork and updateCodeCountDown to run the resend timer on the get-code
 * button, and a non-zero behavior flag hides the warning and waimai views.
 */
package com.meituan.epassport.modules.login.view;

import com.meituan.epassport.modules.login.presenter.MobileLoginPresenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.modules.login.MobileLoginContract;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.track.StatTracker;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * 手机登录Fragment
 */
public class MobileLoginFragment extends BaseLoginFragment implements MobileLoginContract.MobileLoginView {

    /**
     * Static redirect that PatchProxy.isSupport checks at the top of each method here; when it
     * reports support, PatchProxy.accessDispatch runs with the same arguments and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect sPatchRedirect;

    /**
     * Behavior flag from the "Behavior" argument, 0 when that argument is absent. Only 0 lets the
     * warning and waimai views show. setCountdown overwrites it and getLoginType returns it.
     */
    private int mBehavior;

    @Override
    public int getLoginType() {
        return mBehavior;
    }

    @Override
    public void setCountdown(int behavior) {
        // Only stores the value; visibility already applied in bindViews and applyWaimaiStyle is
        // not recomputed by this call.
        mBehavior = behavior;
    }

    /**
     * 收起验证码输入框的键盘
     */
    public void focusMsgCodeInput() {
        // Called just before each login dispatch, so the soft keyboard is down by the time the
        // presenter or listener takes over.
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        } else {
            //收起键盘
            KeyboardUtil.clearFocusAndHide(getActivity(),msgCodeInput);
        }
    }

    /**
     * Form rows. countryContainer is hidden unless the theme shows a country code, and it also
     * anchors the country popup.
     */
    private ViewGroup countryContainer;
    private ViewGroup phoneContainer;
    private ViewGroup msgCodeContainer;

    /**
     * Arrow image set to the up drawable when the country popup opens and back to the down
     * drawable when it is dismissed.
     */
    private ImageView countryArrow;
    private TextView countryCodeLeft;
    private TextView phoneLeft;
    private TextView msgCodeLeft;

    /**
     * Holds the selected country name; PhoneInterCodes.parseInterCode turns it into the code put
     * into RetrieveInfo and MobileLoginInfo.
     */
    private TextView countryCodeText;
    private AutoCompleteTextView phoneInput;
    private ImageView clearPhoneIcon;
    /**
     * Its label also acts as state: the enabling stream enables it only while the label equals the
     * retrieve-code string, so phone edits during a countdown keep it disabled.
     */
    private Button getCodeButton;

    /**
     * Package-visible; pressing Enter in this field clicks the login button.
     */
    AutoCompleteTextView msgCodeInput;
    private ImageView clearMsgCodeIcon;

    private Button loginButton;
    /**
     * Label from the arguments; when null, bindViews falls back to the default account-login
     * string.
     */
    private String loginBtnText;

    private TextView warningText;
    private TextView waimaiSignUpText;
    private ImageView waimaiIcon;

    /**
     * Created only when the theme shows a country code. Otherwise both stay null and showPopup and
     * dismissPopup return at once.
     */
    private ListPopupWindow popupWindow;
    private PopupListAdapter popupAdapter;

    /**
     * Set by onViewCreated through getPresenter. onPause and the click subscribers use it without
     * a null check.
     */
    private MobileLoginContract.MobileLoginCallback presenter;

    /**
     * Read from the theme once, when the fragment object is built, so later theme changes do not
     * reach it.
     */
    private boolean showWaimai = ThemeHolder.theme.showWaimai;

    /**
     * A public no-argument constructor lets the system re-create the fragment; state it needs
     * comes from the arguments Bundle instead.
     */
    public MobileLoginFragment() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        }
    }

    public static MobileLoginFragment newInstance(String loginBtnTxt) {
        if (PatchProxy.isSupport(new Object[]{loginBtnTxt}, null, sPatchRedirect, true, "", 4611686018427387904L)) {
            return (MobileLoginFragment) PatchProxy.accessDispatch(new Object[]{loginBtnTxt}, null, sPatchRedirect, true, "");
        }
        // No "Behavior" argument is stored, so onCreate reads 0 and the warning and waimai views
        // depend only on the theme.
        MobileLoginFragment mobileLoginFragment = new MobileLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginBtnTxt", loginBtnTxt);
        mobileLoginFragment.setArguments(bundle);
        return mobileLoginFragment;
    }

    public static MobileLoginFragment newInstance(String loginBtnTxt, EPassportSDK.LoginBtnClickListener listener, int behavior) {
        if (PatchProxy.isSupport(new Object[]{loginBtnTxt, listener, behavior}, null, sPatchRedirect, true, "", 4611686018427387904L)) {
            return (MobileLoginFragment) PatchProxy.accessDispatch(new Object[]{loginBtnTxt, listener, behavior}, null, sPatchRedirect, true, "");
        }
        MobileLoginFragment mobileLoginFragment = new MobileLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginBtnTxt", loginBtnTxt);
        bundle.putInt("Behavior", behavior);
        mobileLoginFragment.setArguments(bundle);
        // The listener goes into a field, not the arguments, so a fragment re-created by the
        // system from its arguments has no listener and login clicks go to the presenter.
        mobileLoginFragment.loginBtnClickListener = listener;
        return mobileLoginFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, sPatchRedirect, false, "");
        } else {
            super.onCreate(savedInstanceState);
            // Without arguments loginBtnText stays null and mBehavior keeps whatever it already
            // held; getInt falls back to 0 when "Behavior" is missing.
            if (getArguments() != null) {
                loginBtnText = getArguments().getString("loginBtnTxt");
                mBehavior = getArguments().getInt("Behavior",0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, sPatchRedirect, false, "");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.epassport_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, sPatchRedirect, false, "");
        } else {
            super.onViewCreated(view, savedInstanceState);
            // Order matters: bindRxEvents reads the views set by bindViews, and its subscribers
            // call the presenter set here.
            presenter = getPresenter();
            bindViews(view);
            bindRxEvents();
        }
    }

    private MobileLoginFragment setPresenter(MobileLoginContract.MobileLoginCallback presenter) {
        // Returns this for chaining; getPresenter is its only caller.
        this.presenter = presenter;
        return this;
    }

    public MobileLoginContract.MobileLoginCallback getPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            return (MobileLoginContract.MobileLoginCallback) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        }
        // Builds the presenter on first use, passing this view and the shared AppComponents, so
        // repeated calls return the same instance.
        if (presenter == null) {
            setPresenter(new MobileLoginPresenter(this, AppComponents.getInstance()));
        }
        return presenter;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        } else {
            super.onPause();
            // Tells the presenter to finish its work on every pause; this relies on onViewCreated
            // having already set presenter.
            presenter.onComplete();
        }
    }

    private void bindViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, sPatchRedirect, false, "");
            return;
        }
        // init containers
        countryContainer = (ViewGroup) view.findViewById(R.id.biz_container_country);
        // Hidden with GONE, so the row takes no space when the theme has no country code.
        countryContainer.setVisibility(ThemeHolder.theme.showCountryCode ? View.VISIBLE : View.GONE);

        phoneContainer = (ViewGroup) view.findViewById(R.id.biz_container_phone);
        msgCodeContainer = (ViewGroup) view.findViewById(R.id.biz_container_msgcode);

        // init icons
        countryArrow = (ImageView) view.findViewById(R.id.biz_ic_country_code_arrow);

        countryCodeLeft = (TextView) view.findViewById(R.id.biz_tv_country_code_left);
        phoneLeft = (TextView) view.findViewById(R.id.biz_tv_phone_left);
        msgCodeLeft = (TextView) view.findViewById(R.id.biz_tv_msgcode_left);

        // init inputs
        countryCodeText = (TextView) view.findViewById(R.id.biz_tv_country_code);
        phoneInput = (AutoCompleteTextView) view.findViewById(R.id.biz_tv_phone);
        msgCodeInput = (AutoCompleteTextView) view.findViewById(R.id.biz_tv_msgcode);

        // init clear buttons
        clearPhoneIcon = (ImageView) view.findViewById(R.id.biz_ic_clear_phone);
        clearMsgCodeIcon = (ImageView) view.findViewById(R.id.biz_ic_clear_msgcode);

        // init buttons
        getCodeButton = (Button) view.findViewById(R.id.biz_btn_getCode);
        loginButton = (Button) view.findViewById(R.id.biz_login_btn_mobile);
        // A null label from the arguments falls back to the default account-login string.
        loginButton.setText(loginBtnText == null ? getString(R.string.epassport_account_login) : loginBtnText);
        loginButton.setBackgroundResource(ThemeHolder.theme.loginButtonBackground);

        // init label
        warningText = (TextView) view.findViewById(R.id.biz_mobile_login_warning_tv);
        waimaiSignUpText = (TextView) view.findViewById(R.id.biz_waimai_sign_up_tv);
        waimaiIcon = (ImageView) view.findViewById(R.id.biz_waimai_icon);
        waimaiSignUpText.setTextColor(ContextCompat.getColor(getActivity(), ThemeHolder.theme.textColor));
        // applyWaimaiStyle reads waimaiSignUpText and waimaiIcon, so both must be bound above
        // before this call.
        applyWaimaiStyle(warningText);
        // Shown only when the theme asks for a warning and the behavior flag is 0; any other flag
        // hides it.
        warningText.setVisibility(
                (ThemeHolder.theme.showWarning && mBehavior == 0) ? View.VISIBLE : View.GONE);
        warningText.setTextColor(ContextCompat.getColor(getActivity(), ThemeHolder.theme.textColor));
    }

    private void applyWaimaiStyle(TextView warningText) {
        if (PatchProxy.isSupport(new Object[]{warningText}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{warningText}, this, sPatchRedirect, false, "");
            return;
        }
        // Same gate as the warning: the theme's showWaimai flag and a behavior flag of 0;
        // otherwise the sign-up text and icon are hidden.
        if (showWaimai && mBehavior == 0) {
            waimaiSignUpText.setVisibility(View.VISIBLE);
            waimaiIcon.setVisibility(View.VISIBLE);
            waimaiSignUpText.setOnClickListener(v -> onSignUpClick(v));
            // getLayoutParams has the static type ViewGroup.LayoutParams, so this constructor
            // copies only width and height. Any earlier margins and rules on warningText are
            // replaced by the right margin and align-right rule set below.
            RelativeLayout.LayoutParams textViewLayoutParams =
                    new RelativeLayout.LayoutParams(warningText.getLayoutParams());
            // getRightMarginPx turns 16 dp into pixels; at density 3.0 that is 16 × 3 + 0.5 =
            // 48.5, cast to 48.
            textViewLayoutParams.rightMargin = getRightMarginPx(16);
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            warningText.setLayoutParams(textViewLayoutParams);
        } else {
            waimaiSignUpText.setVisibility(View.GONE);
            waimaiIcon.setVisibility(View.GONE);
        }
    }

    private void bindRxEvents() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
            return;
        }
        // textChanges emits the field's current text as soon as it is subscribed and then each
        // change, so every combined stream below has a value from the start.
        Observable<CharSequence> phoneInputSequence = RxTextView.textChanges(phoneInput);
        Observable<CharSequence> countryCodeSequence = RxTextView.textChanges(countryCodeText);
        Observable<CharSequence> msgCodeInputSequence = RxTextView.textChanges(msgCodeInput);

        msgCodeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, sPatchRedirect, false, "");
                }
                // Only the key-down half of Enter clicks login, so one press does not log in
                // twice; performClick goes through the same click stream as a tap.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    loginButton.performClick();
                }
                // Returning false leaves the key event to the field's normal handling.
                return false;
            }
        });
        Observable<Boolean> phoneInputFocusChange = RxView.focusChanges(phoneInput);
        Observable<Boolean> msgCodeInputFocusChange = RxView.focusChanges(msgCodeInput);
        // RxUtils ties each clear icon to its field's text and focus streams, then binds the icon
        // to its field as its clear button.
        RxUtils.bindVisibility(clearPhoneIcon, phoneInputSequence, phoneInputFocusChange);
        RxUtils.bindVisibility(clearMsgCodeIcon, msgCodeInputSequence, msgCodeInputFocusChange);

        RxUtils.bindClearButton(clearPhoneIcon, phoneInput);
        RxUtils.bindClearButton(clearMsgCodeIcon, msgCodeInput);

        if (ThemeHolder.theme.showCountryCode) {
            popupAdapter = new PopupListAdapter(
                    getActivity(),
                    PopupListAdapter.buildItems(
                            Arrays.asList(PhoneInterCodes.interCodeNames),
                            true));

            popupWindow = new ListPopupWindow(getActivity());
            // INPUT_METHOD_NEEDED lets the popup work alongside the soft keyboard; the transparent
            // background leaves the look to the adapter's rows.
            popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
                    } else {
                        countryArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
                    }
                }
            });
            // Modal, so a touch outside dismisses the list instead of reaching the form, and the
            // dismiss listener then resets the arrow.
            popupWindow.setModal(true);
            popupWindow.setAnchorView(countryContainer);
            popupWindow.setAdapter(popupAdapter);
            // Starts the field with the adapter's selected entry, so the country code can be
            // parsed before the user opens the list.
            countryCodeText.setText(popupAdapter.getSelectedText());
            RxView.clicks(countryCodeText).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, sPatchRedirect, false, "");
                    } else {
                        showPopup();
                    }
                }
            });
            RxView.clicks(countryArrow).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, sPatchRedirect, false, "");
                    } else {
                        // Unlike a tap on the text, a tap on the arrow replaces the adapter's
                        // items with a freshly built list before showing it.
                        popupAdapter.setItems(
                                PopupListAdapter.buildItems(
                                        Arrays.asList( PhoneInterCodes.interCodeNames),
                                        true));
                        showPopup();
                    }
                }
            });
        }

        List<Observable<?>> booleanObservableList = new ArrayList<>();
        booleanObservableList.add(
                phoneInputSequence.map(
                        new Func1<CharSequence, Boolean>() {
                            @Override
                            public Boolean call(CharSequence charSequence) {
                                if (PatchProxy.isSupport(new Object[]{charSequence}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                                    return (boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, sPatchRedirect, false, "");
                                } else {
                                    // Enabled only for a non-empty, valid phone while the button
                                    // still reads retrieve-code. For example, a valid number typed
                                    // mid-countdown yields false, because the label then holds the
                                    // timer text.
                                    return !TextUtils.isEmpty(charSequence)
                                            && InputValidator.isValidPhone(charSequence.toString())
                                            && TextUtils.equals(getCodeButton.getText(), getString(R.string.epassport_retrieve_code));
                                }
                            }
                        }));
        // With a single source, combineLatest simply passes on that stream's Boolean.
        Observable.combineLatest(booleanObservableList, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... args) {
                return (Boolean) args[0];
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, sPatchRedirect, false, "");
                } else {
                    getCodeButton.setEnabled(aBoolean);
                }
            }
        });

        // The list is reused for the retrieve stream, which combines phone text with country text
        // so a change to either field rebuilds the RetrieveInfo.
        booleanObservableList = new ArrayList<>();
        booleanObservableList.add(phoneInputSequence);
        booleanObservableList.add(countryCodeSequence);


        Observable<RetrieveInfo> retrieveObservable = Observable.combineLatest(booleanObservableList, new FuncN<RetrieveInfo>() {
            @Override
            public RetrieveInfo call(Object... args) {
                if (PatchProxy.isSupport(new Object[]{args}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    return (RetrieveInfo) PatchProxy.accessDispatch(new Object[]{args}, this, sPatchRedirect, false, "");
                } else {
                    RetrieveInfo retrieveInfo = new RetrieveInfo();
                    retrieveInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
                    retrieveInfo.setMobile(args[0].toString());
                    // The code is parsed from the widget's current text, not from args[1], and it
                    // is set even when the country row is hidden.
                    retrieveInfo.setIntercode(PhoneInterCodes.parseInterCode(countryCodeText.getText().toString()));
                    return retrieveInfo;
                }
            }
        });

        // Each click takes the most recent RetrieveInfo; a click before any RetrieveInfo exists
        // emits nothing, but textChanges' first emission fills it right away.
        retrieveObservable = RxView.clicks(getCodeButton).publish().refCount()
                .withLatestFrom(retrieveObservable, new Func2<Void, RetrieveInfo, RetrieveInfo>() {
                    @Override
                    public RetrieveInfo call(Void aVoid, RetrieveInfo retrieveInfo) {
                        return retrieveInfo;
                    }
                });

        retrieveObservable.filter(new Func1<RetrieveInfo, Boolean>() {
            @Override
            public Boolean call(RetrieveInfo retrieveInfo) {
                if (PatchProxy.isSupport(new Object[]{retrieveInfo}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{retrieveInfo}, this, sPatchRedirect, false, "");
                } else {
                    // Drops clicks while the phone field is empty, so the presenter never gets a
                    // request without a mobile number.
                    return !TextUtils.isEmpty(retrieveInfo.getMobile());
                }
            }
        }).subscribe(new Action1<RetrieveInfo>() {
            @Override
            public void call(RetrieveInfo retrieveInfo) {
                if (PatchProxy.isSupport(new Object[]{retrieveInfo}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{retrieveInfo}, this, sPatchRedirect, false, "");
                } else {
                    presenter.onRetrieve(retrieveInfo);
                }
            }
        });

        Observable<MobileLoginInfo> loginInfoObservable
                =
                Observable.combineLatest(phoneInputSequence, msgCodeInputSequence, new Func2<CharSequence, CharSequence, MobileLoginInfo>() {
                    @Override
                    public MobileLoginInfo call(CharSequence charSequence, CharSequence charSequence2) {
                        if (PatchProxy.isSupport(new Object[]{charSequence, charSequence2}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                            return (MobileLoginInfo) PatchProxy.accessDispatch(new Object[]{charSequence, charSequence2}, this, sPatchRedirect, false, "");
                        }
                        // Rebuilt on every phone or code edit. The country code is read at that
                        // moment, so the info holds the country shown at the last edit of either
                        // field.
                        MobileLoginInfo mobileLoginInfo = new MobileLoginInfo();
                        // Unlike RetrieveInfo, the intercode is set only when the theme shows a
                        // country code.
                        if (ThemeHolder.theme.showCountryCode) {
                            mobileLoginInfo.setInterCode(
                                    PhoneInterCodes.parseInterCode(countryCodeText.getText().toString()));
                        }
                        mobileLoginInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
                        mobileLoginInfo.setMobile(charSequence.toString());
                        mobileLoginInfo.setSmsCode(charSequence2.toString());
                        return mobileLoginInfo;
                    }
                });

        // The login button is enabled only while both the phone and code fields are non-empty;
        // validity of the phone is not checked here.
        Observable.combineLatest(
                phoneInputSequence.map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        if (PatchProxy.isSupport(new Object[]{charSequence}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, sPatchRedirect, false, "");
                        }
                        return !TextUtils.isEmpty(charSequence);
                    }
                }),
                msgCodeInputSequence.map(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        if (PatchProxy.isSupport(new Object[]{charSequence}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{charSequence}, this, sPatchRedirect, false, "");
                        }
                        return !TextUtils.isEmpty(charSequence);
                    }
                }),
                new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean phoneFilled, Boolean msgCodeFilled) {
                        if (PatchProxy.isSupport(new Object[]{phoneFilled, msgCodeFilled}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{phoneFilled, msgCodeFilled}, this, sPatchRedirect, false, "");
                        } else {
                            return phoneFilled && msgCodeFilled;
                        }
                    }
                }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, sPatchRedirect, false, "");
                } else {
                    loginButton.setEnabled(aBoolean);
                }
            }
        });

        // Each login click takes the latest MobileLoginInfo, the same way the get-code button does
        // above.
        loginInfoObservable = RxView.clicks(loginButton).publish().refCount()
                .withLatestFrom(loginInfoObservable, new Func2<Void, MobileLoginInfo, MobileLoginInfo>() {
                    @Override
                    public MobileLoginInfo call(Void aVoid, MobileLoginInfo mobileLoginInfo) {
                        return mobileLoginInfo;
                    }
                });

        loginInfoObservable.filter(new Func1<MobileLoginInfo, Boolean>() {
            @Override
            public Boolean call(MobileLoginInfo loginInfo) {
                if (PatchProxy.isSupport(new Object[]{loginInfo}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{loginInfo}, this, sPatchRedirect, false, "");
                } else {
                    // Checks the live widget text rather than loginInfo. Enter in the code field
                    // uses performClick, which runs click listeners whatever the enabled state, so
                    // this filter still blocks logins with empty fields.
                    if (ThemeHolder.theme.showCountryCode) {
                        return !(TextUtils.isEmpty(countryCodeText.getText())
                                || TextUtils.isEmpty(phoneInput.getText())
                                || TextUtils.isEmpty(msgCodeInput.getText()));

                    }
                    return !(TextUtils.isEmpty(phoneInput.getText())
                            || TextUtils.isEmpty(msgCodeInput.getText()));
                }
            }
        }).subscribe(new Action1<MobileLoginInfo>() {
            @Override
            public void call(MobileLoginInfo loginInfo) {
                if (PatchProxy.isSupport(new Object[]{loginInfo}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{loginInfo}, this, sPatchRedirect, false, "");
                } else {
                    //收起键盘
                    focusMsgCodeInput();
                    //点击手机登录
                    StatTracker.trackClick("",
                            "", "");
                    // An outside listener, when given to newInstance, takes over login completely
                    // and the presenter is not called.
                    if (loginBtnClickListener != null) {
                        loginBtnClickListener.onMobileLoginClick(loginInfo);
                    } else {
                        presenter.onMobileLogin(loginInfo);
                    }
                }
            }
        });

        RxView.clicks(warningText).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, sPatchRedirect, false, "");
                } else {
                    // Tapping the warning text opens the find-account dialog.
                    showFindAccountDialog();
                }
            }
        });
    }

    private void showPopup() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        } else {
            // No popup exists when the country row is off, and a list that is already showing is
            // not shown twice.
            if (popupWindow == null || popupWindow.isShowing()) {
                return;
            }
            // 键盘弹出时先收起键盘，不显示列表
            if( KeyboardUtil.isKeyboardShown(getActivity())){
                KeyboardUtil.hideKeyboardForActivity(getActivity());
            }else{
                popupWindow.show();
                countryArrow.setImageResource(R.drawable.epassport_ic_arrow_up);

                // The ListView exists only after show(), so item clicks are subscribed here, on
                // each opening.
                ListView listView =  popupWindow.getListView();
                if (listView != null) {
                    RxAdapterView.itemClicks(listView).subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer position) {
                            if (PatchProxy.isSupport(new Object[]{position}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{position}, this, sPatchRedirect, false, "");
                            } else {
                                // Clears the first selected entry before marking the tapped one.
                                // This keeps a single selection as long as the list started with
                                // at most one.
                                for(Object entry : popupAdapter.items){
                                    PopupListAdapter.PopupListItem item = (PopupListAdapter.PopupListItem) entry;
                                    if(item.selected){
                                        item.selected = false;
                                        break;
                                    }
                                }

                                PopupListAdapter.PopupListItem item = (PopupListAdapter.PopupListItem) popupAdapter.getItem(position);
                                item.selected = true;

                                // Setting the text fires countryCodeSequence, which rebuilds the
                                // RetrieveInfo with the new country.
                                countryCodeText.setText(item.name);

                                popupAdapter.notifyDataSetChanged();
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
            }
        }
    }

    public void dismissPopup() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        } else {
            // Does nothing when there is no popup or it is not showing.
            if (popupWindow == null || !popupWindow.isShowing()) {
                return;
            }
            popupWindow.dismiss();
        }
    }
    
    private int getRightMarginPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{16.0f}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{16.0f}, this, sPatchRedirect, false, "");
        } else {
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density 1.5
            // gives 16 × 1.5 + 0.5 = 24.5, which becomes 24.
            return (int) (16.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    @Override
    public void setCountdownWork() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "");
        } else {
            // Once the label moves off the retrieve-code string, the enabling stream keeps the
            // button disabled during later phone edits as well.
            getCodeButton.setText(R.string.epassport_retrieve_code_send);
            getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void updateCodeCountDown(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, sPatchRedirect, false, "");
        } else {
            // Each tick formats the timer string with the remaining count. At 0 the retrieve-code
            // label returns, which the enabling stream needs before it can enable the button
            // again.
            getCodeButton.setText(String.format(Locale.getDefault(),
                    StringUtils.getString3( R.string.epassport_timer_retry),
                    count));
            if (count == 0) {
                getCodeButton.setText(R.string.epassport_retrieve_code);
                // Re-enabled directly at 0, because the enabling stream only re-checks when the
                // phone text changes.
                getCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void saveUserInfo(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, sPatchRedirect, false, "");
        } else {
            // Saves the logged-in user through AccountStorage with this fragment's context.
            AccountStorage.saveUser(getContext(), user);
        }
    }

    public void setLoginBtnText(String text){
        if (PatchProxy.isSupport(new Object[]{text}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, sPatchRedirect, false, "");
        } else {
            // loginButton is set in bindViews, so this must only be called after onViewCreated.
            loginButton.setText(text);
        }
    }

    private void onSignUpClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, sPatchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, sPatchRedirect, false, "");
            return;
        }
        CallbackRegistry
                .getInstance()
                .getThirdPartyCallback();
        getActivity();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onSignUpClick(MobileLoginFragment self, View v) {
        // Forwards to the private instance method on the given fragment.
        self.onSignUpClick(v);
    }
}
