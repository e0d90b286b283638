/*
 * Runs the screen where a user binds a phone number by entering the phone, an SMS code and, when
 * the theme allows, a country code picked from a popup list. onCreate must call initView before
 * initEvent, because initEvent reads the view fields that initView fills. It also creates the
 * presenter before initEvent, because the click streams call it. initEvent turns text, focus and
 * click events from RxBinding into button enable states and into two presenter calls: onRetrieve
 * to request a code and onMobileLogin to complete. The presenter answers through the BindPhoneView
 * methods at the bottom, which update the send-code button, report bind success or failure, or add
 * a resume dialog.
 */
package com.meituan.epassport.modules.bindphone.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.dialog.BindResumeDialog;
import com.meituan.epassport.modules.bindphone.BindPhoneContract.BindPhoneResultCallback;
import com.meituan.epassport.modules.bindphone.BindPhoneContract.BindPhoneView;
import com.meituan.epassport.modules.bindphone.presenter.BindPhonePresenter;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.modules.login.model.RetrieveInfo;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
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

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

    /**
     * Read by the PatchProxy guards in this class's own methods. Each anonymous class below
     * declares its own field of the same name, so the guards inside those classes read that one
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mTvWaimaiSignUp;
    /**
     * Stays null until showBindDialogFragment runs, and publishBindObservable returns an empty
     * stream while it is null.
     */
    protected BindResumeDialog mBindResumeDialog;
    /**
     * Set once in onCreate by createPresenter and used by onPause and by the send-code and
     * complete click streams.
     */
    private BindPhoneResultCallback mPresenter;
    private Button mBtnSentMsgCode;
    private Button mCompleteBtn;
    private AutoCompleteTextView mTvMsgCode;
    private AutoCompleteTextView mTvPhone;
    private TextView mForgetAccOrPwdMobile;
    private TextView mTvCountryLeft;
    private TextView mTvPhoneLeft;
    private TextView mTvMsgCodeLeft;
    private TextView mTvCountryCode;
    private ViewGroup mVGCountry;
    private ViewGroup mVGPhone;
    private ViewGroup mVGMsgCode;
    private ImageView mIvCountryArrow;
    private ImageView mIvClearPhone;
    private ImageView mIvClearMsgCode;
    /**
     * The popup and its adapter are built only when ThemeHolder.theme.countryCodeEnabled is true,
     * so both stay null otherwise; showCountryListPopupWindow and getCountryListPopup must allow
     * for that.
     */
    private ListPopupWindow mCountryListPopup;
    private PopupListAdapter<?> mCountryListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and the body below is skipped; every guarded method in this class follows
        // the same pattern.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "46c6584dbca5e31bcb4516c843053ea9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "46c6584dbca5e31bcb4516c843053ea9");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout holds views this screen does not use, and initView hides them.
        initContentView(R.layout.epassport_mobile_login, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        setToolbarTitle(getString(R.string.epassport_bind_phone));
        // Order matters: the presenter must exist before initEvent subscribes handlers that call
        // it, and initView must fill the view fields before initEvent binds streams to them.
        mPresenter = createPresenter();
        initView();
        initEvent();
        // The back-press handler comes from the shared AccountGlobal state instead of being
        // defined on this screen.
        setBackPressedCallback(AccountGlobal.INSTANCE.getBackPressedCallback());
    }

    public BindPhoneResultCallback createPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fabb4a608aecba1f72324221197fc7f2", 4611686018427387904L)) {
            return (BindPhoneResultCallback) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fabb4a608aecba1f72324221197fc7f2");
        }
        // The presenter gets this activity as its view, so its results come back through the
        // BindPhoneView methods below.
        return new BindPhonePresenter(this, AppComponents.getInstance());
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a5995c5acaaa6867529dbaa639f6b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a5995c5acaaa6867529dbaa639f6b26");
            return;
        }
        super.onPause();
        // Runs on every pause, not only when the screen closes, so the presenter is told to
        // complete each time the activity leaves the foreground.
        mPresenter.onComplete();
    }

    private void initEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc11a985f0e0bb770c58a5d2156168ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc11a985f0e0bb770c58a5d2156168ae");
            return;
        }
        // RxTextView.textChanges emits the field's current text on subscribe and then each change.
        // The combineLatest streams below therefore have a value from the start, so a click is not
        // dropped for lack of one.
        Observable<CharSequence> phoneText = RxTextView.textChanges(mTvPhone);
        Observable<CharSequence> countryText = RxTextView.textChanges(mTvCountryCode);
        Observable<CharSequence> msgCodeText = RxTextView.textChanges(mTvMsgCode);
        mTvMsgCode.setOnKeyListener(new View.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (PatchProxy.isSupport(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "7924929d1a7a8a1157b77f07ae840e3d", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{v, keyCode, event}, this, changeQuickRedirect, false, "7924929d1a7a8a1157b77f07ae840e3d");
                }
                // Enter on the code field presses the complete button on key down only, so one
                // key press triggers one click; returning false leaves the event to default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mCompleteBtn.performClick();
                    }
                }
                return false;
            }
        });

        Observable<Boolean> phoneFocus = RxView.focusChanges(mTvPhone);
        Observable<Boolean> msgCodeFocus = RxView.focusChanges(mTvMsgCode);
        // Each clear icon is driven by its own field's text and focus streams, and clicking it
        // acts on that same field.
        RxUtils.bindVisibility(mIvClearPhone, phoneText, phoneFocus);
        RxUtils.bindVisibility(mIvClearMsgCode, msgCodeText, msgCodeFocus);
        RxUtils.bindClearButton(mIvClearPhone, mTvPhone);
        RxUtils.bindClearButton(mIvClearMsgCode, mTvMsgCode);
        // Everything in this block exists only when country codes are enabled; otherwise the
        // country container is hidden by initView and no country popup is ever shown.
        if (ThemeHolder.theme.countryCodeEnabled) {
            mCountryListAdapter = new PopupListAdapter(this,
                    PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), true));
            mCountryListPopup = new ListPopupWindow(this);
            mCountryListPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
            // A color of 0 is fully transparent, so the popup adds no background of its own around
            // the adapter's rows.
            mCountryListPopup.setBackgroundDrawable(new ColorDrawable(0));
            // Resets the arrow to point down whenever the popup closes, matching
            // showCountryListPopupWindow, which sets it up on show.
            mCountryListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0437d013ee212deb4140e56b83c4e208", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0437d013ee212deb4140e56b83c4e208");
                        return;
                    }
                    mIvCountryArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
                }
            });
            // Modal, so the popup takes focus while open and is anchored under the country row.
            mCountryListPopup.setModal(true);
            mCountryListPopup.setAnchorView(mVGCountry);
            mCountryListPopup.setAdapter(mCountryListAdapter);
            // Seeds the country field from the adapter's selected entry, so the first countryText
            // emission and parseInterCode already have a code before the user picks one.
            mTvCountryCode.setText(mCountryListAdapter.getSelectedText());
            RxView.clicks(mTvCountryCode).subscribe(new Action1<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Void anon) {
                    if (PatchProxy.isSupport(new Object[]{anon}, this, changeQuickRedirect, false, "c555dcef758f9ff91596832802bbc354", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{anon}, this, changeQuickRedirect, false, "c555dcef758f9ff91596832802bbc354");
                        return;
                    }
                    showCountryListPopupWindow();
                }
            });

            // Unlike a tap on the country text, a tap on the arrow first replaces the adapter's
            // items with a freshly built list and then shows the popup.
            RxView.clicks(mIvCountryArrow).subscribe(new Action1<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Void anon) {
                    if (PatchProxy.isSupport(new Object[]{anon}, this, changeQuickRedirect, false, "b03eecf10aa9f8ce6850d45f6e996548", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{anon}, this, changeQuickRedirect, false, "b03eecf10aa9f8ce6850d45f6e996548");
                        return;
                    }
                    ((PopupListAdapter) mCountryListAdapter).setItems(PopupListAdapter
                            .buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), true));

                    showCountryListPopupWindow();
                }
            });

        }

        // The enable rule for the send-code button is built as a one-item list so combineLatest
        // can take it; the combiner just passes that single value through.
        List<Observable<Boolean>> msgs = new ArrayList<>();

        msgs.add(phoneText.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(CharSequence s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "e04c0ee1256c56a37a581204dde76fed", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "e04c0ee1256c56a37a581204dde76fed");
                }
                // True only when the phone is non-empty, passes InputValidator.isValidPhone and
                // the button still shows the retrieve-code text. For example, while the countdown
                // text is showing, typing a valid number yields false. The rule runs only when the
                // phone text changes, so countdown and setBtnEnabled set the enabled state
                // directly.
                return !TextUtils.isEmpty(s) && InputValidator.isValidPhone(s.toString()) && TextUtils.equals(mBtnSentMsgCode.getText(), getString(R.string.epassport_retrieve_code));
            }
        }));

        Observable.combineLatest(msgs, new FuncN<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Object... objects) {
                // With a single source in the list, index 0 is the phone rule's latest result.
                return (Boolean) objects[0];
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aList) {
                if (PatchProxy.isSupport(new Object[]{aList}, this, changeQuickRedirect, false, "d9ec004c220e61c1b0d6c5ffc143eb88", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aList}, this, changeQuickRedirect, false, "d9ec004c220e61c1b0d6c5ffc143eb88");
                    return;
                }
                mBtnSentMsgCode.setEnabled(aList);
            }
        });

        List<Observable<CharSequence>> inputs = new ArrayList<>();
        inputs.add(phoneText);
        inputs.add(countryText);

        // Rebuilt whenever the phone or country text changes. The mobile comes from the emitted
        // phone text, but the intercode is parsed from the country view's current text, so both
        // always match what is on screen.
        Observable<RetrieveInfo> retrieveInfoObs = Observable.combineLatest(inputs, new FuncN<RetrieveInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public RetrieveInfo call(Object... objects) {
                if (PatchProxy.isSupport(new Object[]{objects}, this, changeQuickRedirect, false, "c55fddd9fa22512e46896e49dfc5b42a", 4611686018427387904L)) {
                    return (RetrieveInfo) PatchProxy.accessDispatch(new Object[]{objects}, this, changeQuickRedirect, false, "c55fddd9fa22512e46896e49dfc5b42a");
                }

                RetrieveInfo retrieveInfo = new RetrieveInfo();
                retrieveInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
                retrieveInfo.setMobile(objects[0].toString());
                retrieveInfo.setIntercode(PhoneInterCodes.parseInterCode(mTvCountryCode.getText().toString()));
                return retrieveInfo;
            }
        });

        // publish().refCount() shares one click listener. withLatestFrom pairs each click with the
        // latest RetrieveInfo and drops clicks until that stream has emitted, which textChanges
        // makes happen at subscribe.
        RxView.clicks(mBtnSentMsgCode)
                .publish()
                .refCount()
                .withLatestFrom(retrieveInfoObs, new Func2<Void, RetrieveInfo, RetrieveInfo>() {
                    @Override
                    public RetrieveInfo call(Void aVoid, RetrieveInfo retrieveInfo) {
                        return retrieveInfo;
                    }
                })
                .filter(new Func1<RetrieveInfo, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean call(RetrieveInfo retrieveInfo) {
                        if (PatchProxy.isSupport(new Object[]{retrieveInfo}, this, changeQuickRedirect, false, "2783e664b596886558c0280b89576b09", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{retrieveInfo}, this, changeQuickRedirect, false, "2783e664b596886558c0280b89576b09");
                        }
                        // Only emptiness is checked here; phone format is enforced only through
                        // the send-code button's enabled state.
                        return !TextUtils.isEmpty(retrieveInfo.getMobile());
                    }
                })
                .subscribe(new Action1<RetrieveInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(RetrieveInfo retrieveInfo) {
                        if (PatchProxy.isSupport(new Object[]{retrieveInfo}, this, changeQuickRedirect, false, "18c867eb95f92ff88a55f395a7d70024", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{retrieveInfo}, this, changeQuickRedirect, false, "18c867eb95f92ff88a55f395a7d70024");
                            return;
                        }
                        // Asks the presenter to request the SMS code; it later reports back
                        // through smsAlreadySend, countdown or setBtnEnabled.
                        mPresenter.onRetrieve(retrieveInfo);
                    }
                });

        // Rebuilt on each phone or code change. The intercode is set only when country codes are
        // enabled and is otherwise left at whatever MobileLoginInfo holds by default.
        Observable<MobileLoginInfo> loginObs = Observable.combineLatest(phoneText, msgCodeText, new Func2<CharSequence, CharSequence, MobileLoginInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final MobileLoginInfo call(CharSequence phoneText, CharSequence pwdText) {
                if (PatchProxy.isSupport(new Object[]{phoneText, pwdText}, this, changeQuickRedirect, false, "929de916e0c60a04262c107d9553f05f", 4611686018427387904L)) {
                    return (MobileLoginInfo) PatchProxy.accessDispatch(new Object[]{phoneText, pwdText}, this, changeQuickRedirect, false, "929de916e0c60a04262c107d9553f05f");
                }

                MobileLoginInfo accountInfo = new MobileLoginInfo();
                if (ThemeHolder.theme.countryCodeEnabled) {
                    accountInfo.setInterCode(PhoneInterCodes.parseInterCode(mTvCountryCode.getText().toString()));
                }
                accountInfo.setPartType(AccountGlobal.INSTANCE.getAccountParams().partType);
                accountInfo.setMobile(phoneText.toString());
                accountInfo.setSmsCode(pwdText.toString());
                return accountInfo;
            }
        });

        // The complete button is enabled only when both the phone and code fields are non-empty;
        // unlike the send-code rule, the phone format is not checked here.
        Observable.combineLatest(phoneText.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(CharSequence s) {

                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "ef53b9e91693f4d7d7e3c8a740e3bbcf", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "ef53b9e91693f4d7d7e3c8a740e3bbcf");
                }
                return !TextUtils.isEmpty(s);
            }
        }), msgCodeText.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(CharSequence s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "11215ba81cae5378dcb769bd94fa8fc3", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "11215ba81cae5378dcb769bd94fa8fc3");
                }
                return !TextUtils.isEmpty(s);
            }
        }), new Func2<Boolean, Boolean, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                if (PatchProxy.isSupport(new Object[]{aBoolean, aBoolean2}, this, changeQuickRedirect, false, "effc0ea456af4e985b2ab178af78de56", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{aBoolean, aBoolean2}, this, changeQuickRedirect, false, "effc0ea456af4e985b2ab178af78de56");
                }
                return aBoolean && aBoolean2;
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean aBoolean) {
                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false, "057d0b346590e452f5c35860a8c5433c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false, "057d0b346590e452f5c35860a8c5433c");
                    return;
                }
                mCompleteBtn.setEnabled(aBoolean);
            }
        });


        // Same click pattern as the send-code button: one shared listener, each click paired with
        // the latest MobileLoginInfo.
        RxView.clicks(mCompleteBtn)
                .publish()
                .refCount()
                .withLatestFrom(loginObs, new Func2<Void, MobileLoginInfo, MobileLoginInfo>() {
                    @Override
                    public MobileLoginInfo call(Void aVoid, MobileLoginInfo mobileLoginInfo) {
                        return mobileLoginInfo;
                    }
                })
                .filter(new Func1<MobileLoginInfo, Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Boolean call(MobileLoginInfo onlyAccountInfo) {
                        if (PatchProxy.isSupport(new Object[]{onlyAccountInfo}, this, changeQuickRedirect, false, "ed986dd3488498247355952911ef25b9", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{onlyAccountInfo}, this, changeQuickRedirect, false, "ed986dd3488498247355952911ef25b9");
                        }
                        // Checks the views' current text rather than the emitted info. When
                        // country codes are enabled the country text must be non-empty as well, so
                        // a click with an empty country field is dropped.
                        if (ThemeHolder.theme.countryCodeEnabled) {
                            return !TextUtils.isEmpty(mTvCountryCode.getText())
                                    && !TextUtils.isEmpty(mTvPhone.getText())
                                    && !TextUtils.isEmpty(mTvMsgCode.getText());
                        }
                        return !TextUtils.isEmpty(mTvPhone.getText())
                                && !TextUtils.isEmpty(mTvMsgCode.getText());
                    }
                })
                .subscribe(new Action1<MobileLoginInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(MobileLoginInfo onlyPhoneLoginInfo) {
                        if (PatchProxy.isSupport(new Object[]{onlyPhoneLoginInfo}, this, changeQuickRedirect, false, "e82afd7730351f925fc0d85c4c6b9c83", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{onlyPhoneLoginInfo}, this, changeQuickRedirect, false, "e82afd7730351f925fc0d85c4c6b9c83");
                            return;
                        }
                        // Hands the assembled phone, code, intercode and part type to the
                        // presenter, which ends in bindSuccess or bindFailure.
                        mPresenter.onMobileLogin(onlyPhoneLoginInfo);
                    }
                });
    }

    /**
     * 显示国家列表选择框
     */
    public void showCountryListPopupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49d3129faa552f8acca0b929f786f27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49d3129faa552f8acca0b929f786f27b");
            return;
        }
        // Does nothing when country codes are disabled (popup null) or the popup is already open,
        // so a second tap while open neither re-shows it nor subscribes again.
        if (mCountryListPopup != null && !mCountryListPopup.isShowing()) {
            mCountryListPopup.show();
            mIvCountryArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            // The list view is looked up after show(), and null is checked before subscribing to
            // item clicks.
            ListView lv = mCountryListPopup.getListView();
            if (lv != null) {
                RxAdapterView.itemClicks(lv).subscribe(new Action1<Integer>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Integer position) {
                        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "7fc6f21e935a37fe6486331df7d8beb8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "7fc6f21e935a37fe6486331df7d8beb8");
                            return;
                        }
                        // Clears the first selected item only, so the code keeps a single
                        // selection. For example, with item 0 selected and a tap on position 3,
                        // item 0 is cleared and item 3 is marked.
                        for (PopupListAdapter.PopupListItem i : mCountryListAdapter.items) {
                            if (i.selected) {
                                i.selected = false;
                                break;
                            }
                        }

                        PopupListAdapter.PopupListItem item = (PopupListAdapter.PopupListItem) mCountryListAdapter.getItem(position);
                        item.selected = true;
                        // Setting the text fires countryText, so retrieveInfoObs picks up the new
                        // intercode at once, while loginObs reads it on its next phone or code
                        // change.
                        mTvCountryCode.setText(item.name);
                        mCountryListAdapter.notifyDataSetChanged();
                        // Dismissing also runs the dismiss listener, which turns the arrow back
                        // down.
                        mCountryListPopup.dismiss();
                    }
                });
            }
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80478bfaf4b4f8bec8aefdd271dfab66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80478bfaf4b4f8bec8aefdd271dfab66");
            return;
        }
        mVGCountry = (ViewGroup) findViewById(R.id.biz_container_country);
        // The country row is hidden whenever country codes are disabled, matching the skipped
        // popup setup in initEvent.
        mVGCountry.setVisibility(ThemeHolder.theme.countryCodeEnabled ? View.VISIBLE : View.GONE);
        mVGPhone = (ViewGroup) findViewById(R.id.biz_container_phone);
        mVGMsgCode = (ViewGroup) findViewById(R.id.biz_container_msgcode);
        mIvCountryArrow = (ImageView) findViewById(R.id.biz_ic_country_code_arrow);
        mTvCountryLeft = (TextView) findViewById(R.id.biz_tv_country_code_left);
        mTvPhoneLeft = (TextView) findViewById(R.id.biz_tv_phone_left);
        mTvMsgCodeLeft = (TextView) findViewById(R.id.biz_tv_msgcode_left);
        mTvCountryCode = (TextView) findViewById(R.id.biz_tv_country_code);
        mTvPhone = (AutoCompleteTextView) findViewById(R.id.biz_tv_phone);
        mTvMsgCode = (AutoCompleteTextView) findViewById(R.id.biz_tv_msgcode);
        mIvClearPhone = (ImageView) findViewById(R.id.biz_ic_clear_phone);
        mIvClearMsgCode = (ImageView) findViewById(R.id.biz_ic_clear_msgcode);
        mBtnSentMsgCode = (Button) findViewById(R.id.biz_btn_getCode);
        mCompleteBtn = (Button) findViewById(R.id.biz_login_btn_mobile);
        // The shared button gets this screen's complete text and the theme's background.
        mCompleteBtn.setText(getString(R.string.epassport_complete));
        mCompleteBtn.setBackgroundResource(ThemeHolder.theme.completeButtonBackground);
        mForgetAccOrPwdMobile = (TextView) findViewById(R.id.biz_mobile_login_warning_tv);
        // The warning text has no use here and is hidden.
        mForgetAccOrPwdMobile.setVisibility(View.GONE);
        mTvWaimaiSignUp = findViewById(R.id.biz_waimai_sign_up_tv);

        // The sign-up view may be absent from the layout, so it is hidden only when found.
        if (mTvWaimaiSignUp != null) {
            mTvWaimaiSignUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void smsAlreadySend() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc7ca51fdb32876e5a8a0030f9c6610b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc7ca51fdb32876e5a8a0030f9c6610b");
            return;
        }
        // After this the button text no longer equals the retrieve-code string, so the phone
        // enable rule yields false on the next phone change until countdown reaches 0.
        mBtnSentMsgCode.setText(R.string.epassport_retrieve_code_send);
    }


    @Override
    public void setBtnEnabled(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2f0a06a08c454e997138d379a149003a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "2f0a06a08c454e997138d379a149003a");
            return;
        }
        // Sets the send-code button directly; the phone-text rule overrides it again on the next
        // phone change.
        mBtnSentMsgCode.setEnabled(flag);
    }

    @Override
    public void countdown(Integer sec) {

        if (PatchProxy.isSupport(new Object[]{sec}, this, changeQuickRedirect, false, "f52cd4dcb9d3066ca4644f6e28468546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sec}, this, changeQuickRedirect, false, "f52cd4dcb9d3066ca4644f6e28468546");
            return;
        }
        // Each tick shows the formatted retry text with the remaining seconds, for example 5. At 0
        // that text is replaced by the retrieve-code string and the button is enabled, so the
        // phone rule can accept a valid number again.
        mBtnSentMsgCode.setText(String.format(Locale.getDefault(), StringUtils.getString3(R.string.epassport_timer_retry), sec));
        if (sec == 0) {
            mBtnSentMsgCode.setText(R.string.epassport_retrieve_code);
            mBtnSentMsgCode.setEnabled(true);
        }
    }

    @Override
    public void showToast(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "0fd540a7080cfb90750ff6360cac85bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "0fd540a7080cfb90750ff6360cac85bd");
            return;
        }
        ToastUtils2.showSafely(this, message);
    }

    @Override
    public void bindSuccess(String point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, false, "2317bce3feb571a9772953c4dd7d98f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, false, "2317bce3feb571a9772953c4dd7d98f4");
            return;
        }
        // With an external callback registered, success is handed to it with this activity, the
        // stored bind data and point. The callback is then reset and the activity is left open for
        // the callback to handle. Without one, a toast is shown and the screen finishes.
        EPassportSDK.IBindPhoneCallback callback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (callback != null) {
            callback.onBindPhoneSuccess(this, AccountGlobal.INSTANCE.getBindPhoneData(), point);
            AccountGlobal.INSTANCE.resetBindPhoneCallback(this);
        } else {
            ToastUtils2.showSafely(this, getString(R.string.epassport_bind_success));
            finish();
        }

    }


    @Override
    public void bindFailure(Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "afc2d351a3ee5b6950df14366c79affd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "afc2d351a3ee5b6950df14366c79affd");
            return;
        }
        // Failure goes to the registered callback, which is then reset, or else to a toast; in
        // neither case does the screen close.
        EPassportSDK.IBindPhoneCallback callback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (callback != null) {
            callback.onBindPhoneFailure(this, throwable);
            AccountGlobal.INSTANCE.resetBindPhoneCallback(this);
        } else {
            ToastUtils2.showSafely(this, getString(R.string.epassport_bind_phone_failure_message));
        }
    }

    /**
     * Returns null when country codes are disabled, since the popup is never built then.
     */
    public ListPopupWindow getCountryListPopup() {
        return mCountryListPopup;
    }

    @Override
    public Observable<Void> publishBindObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "417d430afd685574fadf34e28c9a3965", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "417d430afd685574fadf34e28c9a3965");
        }
        // Before any resume dialog has been added there is nothing to observe, so an empty stream
        // completes at once.
        if (mBindResumeDialog == null) {
            return Observable.empty();
        }
        return mBindResumeDialog.markShownByMe();
    }

    @Override
    public void showBindDialogFragment(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "345af332bad23d96160cb4ade1cded1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "345af332bad23d96160cb4ade1cded1a");
            return;
        }
        // Each call builds a new dialog and replaces the field, so publishBindObservable follows
        // the most recent one. The text goes in under the "content" key, and
        // commitAllowingStateLoss lets the add run even after state is saved, at the cost of that
        // transaction possibly being lost.
        mBindResumeDialog = new BindResumeDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        mBindResumeDialog.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(mBindResumeDialog, "resumeDialog")
                .commitAllowingStateLoss();
    }

}
