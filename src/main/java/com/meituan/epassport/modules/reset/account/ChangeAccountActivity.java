/*
 * Shows a screen where the signed-in user types a new account name and submits it through a
 * ChangeAccountContract presenter, then handles the presenter's success or failure callback.
 * onCreate sets up the layout, creates the presenter, looks up the views and wires the Rx streams,
 * in that order. Text changes drive the clear icon and the complete button's enabled state. A
 * click copies the field into mSentAccount and calls changeAccount. changeSuccess saves
 * mSentAccount as the login name and closes the screen, while changeFailed only shows a toast;
 * every method first asks PatchProxy whether to hand the call to accessDispatch instead of running
 * its own body.
 */
package com.meituan.epassport.modules.reset.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChangeAccountActivity extends BaseActivity implements ChangeAccountContract.View {
    /**
     * Static hook passed to each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mClear;
    private Button mCompleteButton;
    private EditText mNewAccount;
    /**
     * Holds the text captured at the last click. The success callback reads this value instead of
     * the live field.
     */
    private String mSentAccount;
    /**
     * Assigned in createPresenter, used by the click handler and detached in onPause.
     */
    private ChangeAccountContract.Presenter mPresenter;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, the call goes to accessDispatch and the
        // body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e25a4986e1c36afead9067714a8099a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e25a4986e1c36afead9067714a8099a");
            return;
        }
        super.onCreate(bundle);
        initContentView(R.layout.epassport_activity_change_account, true);
        setToolbarTitle(R.string.epassport_change_account);
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        // The presenter must exist before handleInteraction wires the click stream that calls it.
        this.mPresenter = createPresenter();
        // findViews has to run before handleInteraction, which subscribes to mNewAccount and
        // mCompleteButton and would meet null fields otherwise.
        findViews();
        handleInteraction();
    }

    public ChangeAccountContract.Presenter createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "261146a518d7c37c7fc330e2be2e4e83", 4611686018427387904L)) {
            return (ChangeAccountContract.Presenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "261146a518d7c37c7fc330e2be2e4e83");
        }
        // The presenter gets this activity as its view plus the shared AppComponents instance. The
        // field is set here as well, so calling this method alone still leaves mPresenter
        // assigned.
        this.mPresenter = new ResetAccountPresenter(this, AppComponents.getInstance());
        return this.mPresenter;
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecf690c2317cf92a4bb8ad0c7ae24992", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecf690c2317cf92a4bb8ad0c7ae24992");
            return;
        }
        super.onPause();
        // Detaches the presenter whenever the activity pauses, after the superclass has handled
        // the pause.
        this.mPresenter.detach();
    }

    private void findViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e26efc66d7c56a906e554dd7782a39ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e26efc66d7c56a906e554dd7782a39ba");
            return;
        }
        // The original-account label is only filled in once, so it is kept in a local instead of a
        // field.
        TextView textView = (TextView) findViewById(R.id.origin_account);
        this.mNewAccount = (EditText) findViewById(R.id.user_account);
        this.mClear = (ImageView) findViewById(R.id.username_clear);
        this.mCompleteButton = (Button) findViewById(R.id.complete_button);
        this.mCompleteButton.setBackgroundResource(ThemeHolder.theme.buttonBackground);
        // Fills the epassport_sub_edit_account_account format string with the login that
        // EPassportSDK returns for this context. The label therefore shows the account currently
        // in use.
        textView.setText(String.format(StringUtils.getString3(R.string.epassport_sub_edit_account_account), EPassportSDK.getInstance().getLogin(this)));
    }

    private void handleInteraction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de55be575f2a1f8cef742a624312274d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de55be575f2a1f8cef742a624312274d");
            return;
        }
        // Both streams are built once. accountChanges feeds both the clear icon and the button
        // state below. RxBinding's textChanges emits the field's current text on subscription, so
        // the button starts disabled while the field is empty.
        Observable<CharSequence> accountChanges = RxTextView.textChanges(this.mNewAccount);
        Observable<Boolean> focusChanges = RxView.focusChanges(this.mNewAccount);
        // The clear icon is driven by the text and focus streams together through the RxUtils
        // helpers.
        RxUtils.bindVisibility(this.mClear, accountChanges, focusChanges);
        RxUtils.bindClearButton(this.mClear, this.mNewAccount);
        // the complete button is enabled only while a new account is entered
        accountChanges.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Boolean call(CharSequence charSequence) {
                Object[] objArr2 = {charSequence};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bca60708ebda94947bc90d9ee78a3354", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bca60708ebda94947bc90d9ee78a3354");
                }
                // For example, "" maps to false and "abc" maps to true. TextUtils.isEmpty also
                // counts null as empty.
                return Boolean.valueOf(!TextUtils.isEmpty(charSequence));
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Boolean bool) {
                Object[] objArr2 = {bool};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "48adcaafc5096a5f7d67a6eaa813830d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "48adcaafc5096a5f7d67a6eaa813830d");
                    return;
                }
                // Runs on every text emission, so the button follows each keystroke or clear.
                ChangeAccountActivity.this.mCompleteButton.setEnabled(bool.booleanValue());
            }
        });
        // A disabled button raises no clicks, so with the stream above each click sends non-empty
        // text.
        RxView.clicks(this.mCompleteButton).subscribe(new Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void click) {
                Object[] objArr2 = {click};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "44b8aec1cfab496053f61d6ae2f7d50b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "44b8aec1cfab496053f61d6ae2f7d50b");
                    return;
                }
                // The text is fixed into the field before the presenter call. A second click
                // simply overwrites it with the newer text.
                ChangeAccountActivity.this.mSentAccount = ChangeAccountActivity.this.mNewAccount.getText().toString();
                ChangeAccountActivity.this.mPresenter.changeAccount(ChangeAccountActivity.this.mSentAccount);
            }
        });
    }

    @Override
    public void changeSuccess() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a20fdcaf7857e702755120a58ca3e51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a20fdcaf7857e702755120a58ca3e51");
            return;
        }
        // Saves the name that was last sent. Edits made to the field during the request are not
        // stored.
        AccountStorage.saveLoginName(this, this.mSentAccount);
        // The toast uses this activity as its context and is shown before finish closes the
        // screen.
        ToastUtils2.showSafely(this, getString(R.string.epassport_account_changed));
        finish();
    }

    @Override
    public void changeFailed(BizApiResponse<IntResult> bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89226479060490c09379da9ecf22c80f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89226479060490c09379da9ecf22c80f");
        } else {
            // Shows the text that getErrorMsg returns, passing it the generic change-failed
            // string. The screen stays open so the user can edit the name and submit again.
            ToastUtils2.showSafely(this, bizApiResponse.getErrorMsg(getString(R.string.epassport_change_account_failed)));
        }
    }
}
