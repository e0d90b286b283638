/*
 * Runs a two-step screen for rebinding a phone number. Step one verifies the currently bound
 * number, taken from the launching intent, by SMS code. Step two collects a new number with a
 * selectable international code and its SMS code. A ViewFlipper holds both pages, and
 * pagerPosition records the active one, which the commit button reads to pick the presenter call.
 * RxBinding streams on the edit texts enable the captcha and commit buttons. The presenter calls
 * back through the ChangePhoneView methods to drive countdown labels, advance the page after
 * old-number verification and report the final result to the callback held by AccountGlobal.
 */
package com.meituan.epassport.modules.bindphone.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.dialog.BindResumeDialog;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.epassport.modules.bindphone.ChangePhoneContract;
import com.meituan.epassport.modules.bindphone.presenter.BindPhonePresenter2;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.CountdownTimer;
import com.meituan.epassport.utils.InputValidator;
import com.meituan.epassport.utils.Logger;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.epassport.widgets.StepView;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;

import java.util.Arrays;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 换绑手机号页面
 */
public class RebindPhoneActivity extends BaseActivity implements ChangePhoneContract.ChangePhoneView {
    /**
     * The mOld* views belong to the first page and the mNew* views to the second. mCommitBtn is
     * shared by both pages.
     */
    private EditText mOldPhoneEdit;
    private EditText mOldMsgEdit;
    private EditText mNewPhoneEdit;
    private EditText mNewMsgEdit;
    private Button mOldCaptchaBtn;
    private Button mNewCaptchaBtn;
    private Button mCommitBtn;

    /**
     * The country-code popup is anchored to mHeadCode. The adapter's items carry a selected flag
     * that the item-click handler keeps to a single selected entry.
     */
    private ListPopupWindow mCountryListPopup;
    private PopupListAdapter<?> mCountryListAdapter;
    private ImageView mCodeArrow;
    private TextView mHeadCode;
    private ImageView mOldClearOne;
    private ImageView mOldClearTwo;
    private ImageView mNewClearOne;
    private ImageView mNewClearTwo;
    private ViewFlipper mMFlipper;

    /**
     * Holds 0 for the old-number page and 1 for the new-number page. Only showNextPager changes
     * it, and it never goes past 1.
     */
    private int pagerPosition = 0;

    /**
     * Both values come from the launching intent and are what the old-number calls send, rather
     * than the text shown in mOldPhoneEdit.
     */
    private String mPhoneNum;
    private int mInterCode;

    private ChangePhoneContract.ChangePhonePresenter mPresenter;
    protected BindResumeDialog mBindResumeDialog;
    private StepView mStepView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_rebind_activity, true);
        showBackButton();
        setBackButtonImage(ThemeHolder.theme.backIcon);
        setToolbarTitle(R.string.epassport_rebind_phone);
        mPresenter = createPresenter();
        findViews();
        initViews();
        subscribeEvent();
        // Puts the step header and commit button into the first-page state: the commit button is
        // disabled and labelled as the next step.
        stepPosition(pagerPosition);
        setBackPressedCallback(AccountGlobal.INSTANCE.getBackPressedCallback());
    }

    public ChangePhoneContract.ChangePhonePresenter createPresenter() {
        return new BindPhonePresenter2(this, AppComponents.getInstance());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so whatever the presenter ends in onComplete ends whenever the
        // screen leaves the foreground, not only when it finishes.
        mPresenter.onComplete();
    }

    private void findViews() {
        mStepView = (StepView) findViewById(R.id.step_header);

        mMFlipper = (ViewFlipper) findViewById(R.id.mFlipper);

        mOldPhoneEdit = (EditText) findViewById(R.id.old_phone_edit);
        mOldMsgEdit = (EditText) findViewById(R.id.old_msg_edit);
        mOldCaptchaBtn = (Button) findViewById(R.id.old_captcha_btn);

        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to the current international code. The old field shows
            // "+code number", for example "+86 12345678901", which is why the validators below
            // strip everything up to the first space.
            mInterCode = intent.getIntExtra(PhoneInterCodes.interCodeKey, PhoneInterCodes.getCurrentInterCode());
            mPhoneNum = intent.getStringExtra(PhoneInterCodes.phoneNumKey);
            mOldPhoneEdit.setText("+" + mInterCode + " " + mPhoneNum);
        }

        mOldClearOne = (ImageView) findViewById(R.id.old_clear_one);
        mOldClearTwo = (ImageView) findViewById(R.id.old_clear_two);

        View codeLayout = findViewById(R.id.inter_code_layout);
        // When the theme hides the code selector, mHeadCode keeps the adapter's initially selected
        // text, and that text is still parsed for the new-number calls.
        codeLayout.setVisibility(ThemeHolder.theme.showInterCode ? View.VISIBLE : View.GONE);
        mCodeArrow = (ImageView) findViewById(R.id.code_arrow);
        mHeadCode = (TextView) findViewById(R.id.head_code);

        mNewPhoneEdit = (EditText) findViewById(R.id.new_phone_edit);
        mNewMsgEdit = (EditText) findViewById(R.id.new_msg_edit);
        mNewCaptchaBtn = (Button) findViewById(R.id.new_captcha_btn);
        mNewClearOne = (ImageView) findViewById(R.id.new_clear_one);
        mNewClearTwo = (ImageView) findViewById(R.id.new_clear_two);

        mCommitBtn = (Button) findViewById(R.id.commit_btn);
        mCommitBtn.setBackgroundResource(ThemeHolder.theme.buttonBackground);
    }

    private void initViews() {
        initPopupWindow();
        mStepView.setAdapter(new StepView.StepAdapter() {
            public int[] titleIds = {};

            @Override
            public final String getTitle(int i) {
                // titleIds is empty, so the index is never in range and every title is null. The
                // header just shows two untitled steps.
                return i < titleIds.length ? getString(titleIds[i]) : null;
            }

            @Override
            public final int getCount() {
                return 2;
            }
        });
    }


    private void subscribeEvent() {
        // RxBinding's textChanges emits the current text on subscription, so each button's enabled
        // state is computed right away, with the prefilled old number included.
        Observable<CharSequence> oldPhoneText = RxTextView.textChanges(mOldPhoneEdit);
        Observable<CharSequence> oldMsgText = RxTextView.textChanges(mOldMsgEdit);
        Observable<Boolean> oldPhoneFocus = RxView.focusChanges(mOldPhoneEdit);
        Observable<Boolean> oldMsgFocus = RxView.focusChanges(mOldMsgEdit);

        RxUtils.bindVisibility(mOldClearOne, oldPhoneText, oldPhoneFocus);
        RxUtils.bindVisibility(mOldClearTwo, oldMsgText, oldMsgFocus);

        RxUtils.bindClearButton(mOldClearOne, mOldPhoneEdit);
        RxUtils.bindClearButton(mOldClearTwo, mOldMsgEdit);

        oldPhoneText.map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence s) {
                // 去掉 "+区号 " 前缀后校验手机号
                String phoneStr = s.toString();
                // For "+86 12345678901", indexOf(" ") is 3, so substring(4) leaves "12345678901".
                // With no space, indexOf returns -1 and the whole string is validated.
                phoneStr = phoneStr.substring(phoneStr.indexOf(" ") + 1);
                return InputValidator.isValidPhone(phoneStr);
            }

        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Logger.logError("", "mOldCaptchaBtn::enable=" + aBoolean);
                mOldCaptchaBtn.setEnabled(aBoolean);
            }
        });

        // The commit button is enabled only when the old number is valid and an SMS code has been
        // typed. The new-page combination below also writes mCommitBtn, so whichever page's fields
        // changed last decides its state.
        Observable.combineLatest(oldPhoneText, oldMsgText, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phoneNum, CharSequence smsCode) {
                String phoneStr = phoneNum.toString();
                phoneStr = phoneStr.substring(phoneStr.indexOf(" ") + 1);
                // The SMS code is masked as "***" in the log. Only its presence is recorded.
                Logger.logError("", "phoneNum=" + phoneNum + ",smsCode=" + (TextUtils.isEmpty(smsCode) ? "" : "***") + ",phoneStr=" + phoneStr);
                return !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(smsCode) && InputValidator.isValidPhone(phoneStr);
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Logger.logError("", "mCommitBtn::enable=" + aBoolean);
                mCommitBtn.setEnabled(aBoolean);
            }
        });

        RxView.clicks(mOldCaptchaBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Sends the intent's number and code rather than the edited text. The false flag
                // marks this as the old-number request.
                mPresenter.verifyOldSms(mPhoneNum, "" + mInterCode, false);
            }
        });

        // publish().refCount() shares one text watcher among this stream's several subscribers
        // while any of them remain subscribed.
        Observable<CharSequence> newPhoneText = RxTextView.textChanges(mNewPhoneEdit).publish().refCount();
        Observable<CharSequence> newMsgText = RxTextView.textChanges(mNewMsgEdit);
        Observable<Boolean> newPhoneFocus = RxView.focusChanges(mNewPhoneEdit);
        Observable<Boolean> newMsgFocus = RxView.focusChanges(mNewMsgEdit);

        RxUtils.bindVisibility(mNewClearOne, newPhoneText, newPhoneFocus);
        RxUtils.bindVisibility(mNewClearTwo, newMsgText, newMsgFocus);

        RxUtils.bindClearButton(mNewClearOne, mNewPhoneEdit);
        RxUtils.bindClearButton(mNewClearTwo, mNewMsgEdit);

        RxView.clicks(mHeadCode).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPopupWindow();
            }
        });

        newPhoneText.map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence s) {
                // Besides a valid number, the button label must equal the retrieve-code text.
                // During a countdown the label shows the timer, so editing the number cannot
                // re-enable the button early.
                return InputValidator.isValidPhone(s.toString()) && TextUtils.equals(mNewCaptchaBtn.getText(), getString(R.string.epassport_retrieve_code));
            }

        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mNewCaptchaBtn.setEnabled(aBoolean);
            }
        });

        Observable.combineLatest(newPhoneText, newMsgText, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence phoneNum, CharSequence smsCode) {
                return !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(smsCode) && InputValidator.isValidPhone(phoneNum.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                mCommitBtn.setEnabled(aBoolean);
            }
        });

        RxView.clicks(mNewCaptchaBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The international code is parsed from the selector's label text. The true flag
                // marks this as the new-number request.
                mPresenter.verifyOldSms(mNewPhoneEdit.getText().toString(), "" + PhoneInterCodes.parseInterCode(mHeadCode.getText().toString()), true);
            }
        });

        RxView.clicks(mCommitBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Restores the new captcha button before dispatching, so a countdown in progress
                // no longer blocks the retrieve-code gate above.
                countDownReset();
                // pagerPosition picks which page's code, number and flag are submitted.
                if (pagerPosition == 0) {
                    mPresenter.changePhone(mOldMsgEdit.getText().toString(), mPhoneNum, "" + mInterCode, false);
                } else if (pagerPosition == 1) {
                    mPresenter.changePhone(mNewMsgEdit.getText().toString(), mNewPhoneEdit.getText().toString(), "" + PhoneInterCodes.parseInterCode(mHeadCode.getText().toString()), true);
                }
            }
        });
    }


    private void countDownReset() {
        mNewCaptchaBtn.setText(R.string.epassport_retrieve_code);
        // Restoring this exact label matters because the newPhoneText map compares the button text
        // against it.
        mNewCaptchaBtn.setEnabled(true);
    }

    private void initPopupWindow() {
        mCountryListPopup = new ListPopupWindow(this);
        // A ColorDrawable of 0 is fully transparent, so only the list items draw.
        mCountryListPopup.setBackgroundDrawable(new ColorDrawable(0));
        mCountryListPopup.setAnchorView(mHeadCode);
        mCountryListPopup.setModal(true);

        mCountryListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        mCountryListAdapter = new PopupListAdapter(this, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), true));
        mCountryListPopup.setAdapter(mCountryListAdapter);
        // The selector starts with whichever item the adapter marks as selected.
        mHeadCode.setText(mCountryListAdapter.getSelectedText());
    }

    public void showPopupWindow() {
        // The guard stops a second tap from re-showing the popup while it is open.
        if (mCountryListPopup != null && !mCountryListPopup.isShowing()) {
            mCountryListPopup.show();
            mCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            // The ListView is read after show(). A new item-click subscription is made on each
            // opening.
            ListView listView = mCountryListPopup.getListView();
            if (listView != null) {
                RxAdapterView.itemClicks(listView).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer index) {
                        // Clears the first selected item only, relying on at most one item being
                        // selected at a time.
                        for (PopupListAdapter.PopupListItem item : mCountryListAdapter.items) {
                            if (item.selected) {
                                item.selected = false;
                                break;
                            }
                        }

                        PopupListAdapter.PopupListItem curItem = (PopupListAdapter.PopupListItem) mCountryListAdapter.getItem(index);
                        curItem.selected = true;

                        mHeadCode.setText(curItem.name);
                        mCountryListAdapter.notifyDataSetChanged();
                        // Dismissing fires the dismiss listener, which turns the arrow back down.
                        mCountryListPopup.dismiss();
                    }
                });
            }
        }
    }

    private void showNextPager() {
        // Advances only from page 0. Later calls just reapply the commit label.
        if (pagerPosition <= 0) {
            pagerPosition++;
            stepPosition(pagerPosition);
            // Stays disabled until the new-number text stream reports a valid number.
            mNewCaptchaBtn.setEnabled(false);
            mMFlipper.showNext();
        }
        // Runs after stepPosition, so it overrides the sign-up label set there with the complete
        // label.
        mCommitBtn.setText(getString(R.string.epassport_complete));
    }

    private void stepPosition(int position) {
        mStepView.setStepPosition(position);
        // Every step change disables commit until the text combinations re-enable it on the next
        // edit.
        mCommitBtn.setEnabled(false);
        if (position == 0) {
            mCommitBtn.setText(R.string.epassport_next_step);
        } else if (position == 1) {
            mCommitBtn.setText(R.string.epassport_sign_up);
        }
    }

    @Override
    public void oldSmsAlreadySend() {
        mOldCaptchaBtn.setText(R.string.epassport_retrieve_code_send);
        mOldCaptchaBtn.setEnabled(false);
    }

    @Override
    public void oldCountDown(Integer i) {
        // The countdown value fills the retry format string. At 0 the label and enabled state are
        // restored so another code can be requested.
        mOldCaptchaBtn.setText(String.format(Locale.getDefault(), StringUtils.getString3(R.string.epassport_timer_retry), i));
        if (i == 0) {
            mOldCaptchaBtn.setText(R.string.epassport_retrieve_code);
            mOldCaptchaBtn.setEnabled(true);
        }
    }

    @Override
    public void newSmsAlreadySend() {
        mNewCaptchaBtn.setText(R.string.epassport_retrieve_code_send);
        mNewCaptchaBtn.setEnabled(false);
    }

    @Override
    public void newCountDown(Integer i) {
        // Restoring the retrieve-code label at 0 also reopens the newPhoneText gate, which
        // requires that exact label.
        mNewCaptchaBtn.setText(String.format(Locale.getDefault(), StringUtils.getString3(R.string.epassport_timer_retry), i));
        if (i == 0) {
            mNewCaptchaBtn.setText(R.string.epassport_retrieve_code);
            mNewCaptchaBtn.setEnabled(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showSafely(this, msg);
    }

    public void showSuccessDialog() {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        builder.content = StringUtils.getString3(R.string.epassport_register_normal);
        builder.rightText = StringUtils.getString3(R.string.epassport_i_know);
        // The left button does nothing. The right one dismisses the dialog and closes the
        // activity.
        builder.listener = new SimpleDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftClick(View v, DialogFragment dialogFragment) {

            }

            @Override
            public void onRightClick(final View v, DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                finish();
            }
        };
        builder.build().show(getSupportFragmentManager(), "showSuccessDialog");
    }


    @Override
    public Observable<Void> publishBindObservable() {
        // Returns an empty observable until showBindDialogFragment has created the dialog. After
        // that it returns whatever markShownByMe yields.
        return mBindResumeDialog == null ? Observable.empty() : mBindResumeDialog.markShownByMe();
    }

    @Override
    public void showBindDialogFragment(String content) {
        mBindResumeDialog = new BindResumeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        mBindResumeDialog.setArguments(bundle);
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, in which case it may not be restored.
        getSupportFragmentManager()
                .beginTransaction()
                .add(mBindResumeDialog, "resumeDialog")
                .commitAllowingStateLoss();
    }

    @Override
    public void verifyOldSmsSuccess() {
        ToastUtils2.showSafely(this, getString(R.string.epassport_mobile_verify_success));
        // Cancels the shared CountdownTimer instance before flipping, so old-page ticks stop once
        // verification succeeds.
        CountdownTimer.getInstance().cancel();
        showNextPager();
    }

    @Override
    public void verifyNewSmsSuccess(String phoneNumber) {
        // A registered callback takes over the success handling, and this method does not finish
        // the activity. Without one, a toast is shown and the screen closes.
        EPassportSDK.IBindPhoneCallback iBindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (iBindPhoneCallback != null) {
            iBindPhoneCallback.onBindPhoneSuccess(RebindPhoneActivity.this, AccountGlobal.INSTANCE.getBindPhoneData(), phoneNumber);
        } else {
            ToastUtils2.showSafely(this, getString(R.string.epassport_bind_success));
            finish();
        }
    }

    @Override
    public void verifyNewSmsFailure(Throwable e) {
        // With no callback registered, this method shows nothing for the failure.
        EPassportSDK.IBindPhoneCallback iBindPhoneCallback = AccountGlobal.INSTANCE.getBindPhoneCallback();
        if (iBindPhoneCallback != null) {
            iBindPhoneCallback.onBindPhoneFailure(RebindPhoneActivity.this, e);
        }
    }
}
