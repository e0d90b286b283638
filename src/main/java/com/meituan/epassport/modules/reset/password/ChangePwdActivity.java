/*
 * Runs the change-password screen: onCreate reads the from_weak_pw extra and builds a
 * ResetPasswordPresenter from this activity, then findViews wires the widgets and
 * handleInteraction attaches reactive listeners to them. Text changes of the two password fields
 * drive the clear icons' visibility and the complete button's enabled state, the eye toggles
 * switch each field's input type, and a complete click hands both texts to the presenter. The
 * outcome comes back through changeSuccess, which toasts and finishes, or changeFailed, which
 * toasts an error and stays open. Every method except the empty logout-failure callback first asks
 * PatchProxy whether a patch takes over and, if so, dispatches to it and skips its own body.
 */
package com.meituan.epassport.modules.reset.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.AppComponents;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.extra.InputUtils;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Holds the two password fields and their eye and clear widgets as fields assigned once in
 * findViews; handleInteraction and every later callback read them, so findViews must have run
 * before any of those.
 */
public class ChangePwdActivity extends BaseActivity implements ChangePwdContract.ChangePwdView {
    /**
     * Shared static hook that each outer-class method passes to PatchProxy.isSupport; the
     * anonymous classes below each carry their own quickRedirect field instead of this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mOriginPwd;
    private EditText mNewPwd;
    private ToggleButton mOriginEye;
    private ToggleButton mNewEye;
    private ImageView mOriginClear;
    private ImageView mNewClear;
    private Button mCompleteButton;
    private ResetPasswordPresenter mPresenter;
    /**
     * True when the starting intent carries from_weak_pw. findViews shows the weak-password hint
     * and rebinds the left toolbar button only in that case, and changeSuccess sets a result only
     * in that case.
     */
    private boolean isFromWeakPassword;

    public ChangePwdActivity() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bc1d5342089adebad863514bcc534501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "bc1d5342089adebad863514bcc534501");
            return;
        }
        // On the patched path this assignment is skipped, which still leaves the field at its Java
        // default of false.
        this.isFromWeakPassword = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "396b8e4be705ccf453687b8c302fc3a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "396b8e4be705ccf453687b8c302fc3a1");
            return;
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_activity_change_pwd, true);
        setToolbarTitle(R.string.epassport_change_pwd);
        setBackButtonImage(ThemeHolder.theme.backButtonImage);
        // Read before findViews because findViews branches on this flag; reading it later would
        // leave the hint hidden and the left button unbound.
        this.isFromWeakPassword = getIntent().getBooleanExtra("from_weak_pw", false);
        // Created before handleInteraction so the complete-button subscriber finds mPresenter set;
        // the presenter receives this activity and AppComponents.getInstance().
        this.mPresenter = createPresenter();
        // Must precede handleInteraction, which subscribes to the views these assignments fill; a
        // null field there would fail at subscription time.
        findViews();
        handleInteraction();
    }

    /**
     * Returns a new presenter on each call; onCreate calls it once and keeps the result in
     * mPresenter for the complete-button click.
     */
    public ResetPasswordPresenter createPresenter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c82bd3d9f9b7f837fe37d519beacfff4", 4611686018427387904L)) {
            return (ResetPasswordPresenter) PatchProxy.accessDispatch(params, this, redirect, false, "c82bd3d9f9b7f837fe37d519beacfff4");
        }
        return new ResetPasswordPresenter(this, AppComponents.getInstance());
    }

    private void findViews() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7854aa1598e1e77ec325ead78dc82ffc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "7854aa1598e1e77ec325ead78dc82ffc");
            return;
        }
        this.mOriginPwd = (EditText) findViewById(R.id.origin_pwd);
        this.mNewPwd = (EditText) findViewById(R.id.new_pwd);
        this.mOriginEye = (ToggleButton) findViewById(R.id.origin_pwd_eye);
        this.mNewEye = (ToggleButton) findViewById(R.id.new_pwd_eye);
        this.mOriginClear = (ImageView) findViewById(R.id.origin_pwd_clear);
        this.mNewClear = (ImageView) findViewById(R.id.new_pwd_clear);
        this.mCompleteButton = (Button) findViewById(R.id.complete_button);
        this.mCompleteButton.setBackgroundResource(ThemeHolder.theme.completeButtonBackground);
        // Both toggles start checked and both fields start with input type 145, the same value the
        // toggle subscribers apply when a toggle is checked, so the starting state matches a
        // checked eye.
        this.mOriginEye.setChecked(true);
        this.mNewEye.setChecked(true);
        this.mOriginPwd.setInputType(145);
        this.mNewPwd.setInputType(145);
        // Only on the weak-password path: the hint becomes visible and the left toolbar button
        // gets a listener that logs out and closes this screen.
        if (this.isFromWeakPassword) {
            findViewById(R.id.weak_pw_hint).setVisibility(View.VISIBLE);
            setLeftClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View v) {
                    Object[] clickParams = {v};
                    ChangeQuickRedirect clickRedirect = quickRedirect;
                    if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "f53e9f268dec8a5907afb405b25e8c77", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "f53e9f268dec8a5907afb405b25e8c77");
                        return;
                    }
                    // Logout is started and finish() follows at once without waiting for the
                    // callback; on success a toast shows the forced-logout text, on failure
                    // nothing is shown.
                    EPassportSDK.getInstance().logout(ChangePwdActivity.this, new EPassportSDK.ILogoutCallback() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onLogoutSuccess() {
                            Object[] logoutParams = new Object[0];
                            ChangeQuickRedirect logoutRedirect = quickRedirect;
                            if (PatchProxy.isSupport(logoutParams, this, logoutRedirect, false, "0785dbaa7a1457de9219ad41dcd2f4a7", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(logoutParams, this, logoutRedirect, false, "0785dbaa7a1457de9219ad41dcd2f4a7");
                            } else {
                                ToastUtils2.showSafely(ChangePwdActivity.this, StringUtils.getString3(R.string.epassport_error_force_logout));
                            }
                        }

                        @Override
                        public final void onLogoutFailure(String message) {
                        }
                    });
                    ChangePwdActivity.this.finish();
                }
            });
        }
        // The limit of 16 is applied to the new-password field only, and only when the account
        // params carry a non-zero inputLimit; the original-password field is not limited here.
        if (AccountGlobal.INSTANCE.getAccountParams().inputLimit != 0) {
            InputUtils.limitInput(this.mNewPwd, 16);
        }
    }

    private void handleInteraction() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "965c8f0d52d3e3bdc0970939501f270e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "965c8f0d52d3e3bdc0970939501f270e");
            return;
        }
        // Each of these four observables is subscribed more than once below; textChanges emits the
        // field's current text right on subscribe, so every subscriber starts from the present
        // state rather than waiting for typing.
        Observable<CharSequence> originText = RxTextView.textChanges(this.mOriginPwd);
        Observable<CharSequence> newText = RxTextView.textChanges(this.mNewPwd);
        Observable<Boolean> originFocused = RxView.focusChanges(this.mOriginPwd);
        Observable<Boolean> newFocused = RxView.focusChanges(this.mNewPwd);
        // Each clear icon's visibility follows both the text and the focus of its own field, and a
        // tap on an icon clears that field; the exact rules live in RxUtils.
        RxUtils.bindVisibility(this.mOriginClear, originText, originFocused);
        RxUtils.bindVisibility(this.mNewClear, newText, newFocused);
        RxUtils.bindClearButton(this.mOriginClear, this.mOriginPwd);
        RxUtils.bindClearButton(this.mNewClear, this.mNewPwd);
        // The map runs after the ToggleButton has flipped its own checked state, so isChecked
        // reports the new state: checked selects input type 145, unchecked selects 129.
        RxView.clicks(this.mOriginEye).map(new Func1<Void, Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Boolean call(Void v) {
                Object[] callParams = {v};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "8d5d1ca5512783a520da5a7d69aba521", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(callParams, this, callRedirect, false, "8d5d1ca5512783a520da5a7d69aba521");
                }
                return Boolean.valueOf(ChangePwdActivity.this.mOriginEye.isChecked());
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Boolean bool) {
                Object[] callParams = {bool};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "a570ec3b132c9a35e2381496cb1cb0bd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callParams, this, callRedirect, false, "a570ec3b132c9a35e2381496cb1cb0bd");
                    return;
                }
                if (bool.booleanValue()) {
                    ChangePwdActivity.this.mOriginPwd.setInputType(145);
                } else {
                    ChangePwdActivity.this.mOriginPwd.setInputType(129);
                }
                // After the input type changes the cursor is placed at the end of the text;
                // TextUtils.isEmpty skips a null or empty text, where there is no end to move to.
                Editable pad = ChangePwdActivity.this.mOriginPwd.getText();
                if (!TextUtils.isEmpty(pad)) {
                    Selection.setSelection(pad, pad.length());
                }
            }
        });
        // Same handling as the original-password eye, applied to the new-password field with its
        // own toggle.
        RxView.clicks(this.mNewEye).map(new Func1<Void, Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Boolean call(Void v) {
                Object[] callParams = {v};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "aa5343070e9bde7df25e8bbca6f6924d", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(callParams, this, callRedirect, false, "aa5343070e9bde7df25e8bbca6f6924d");
                }
                return Boolean.valueOf(ChangePwdActivity.this.mNewEye.isChecked());
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Boolean bool) {
                Object[] callParams = {bool};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "787c1ccdfd340f74ea2716700570acf6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callParams, this, callRedirect, false, "787c1ccdfd340f74ea2716700570acf6");
                    return;
                }
                if (bool.booleanValue()) {
                    ChangePwdActivity.this.mNewPwd.setInputType(145);
                } else {
                    ChangePwdActivity.this.mNewPwd.setInputType(129);
                }
                Editable pad = ChangePwdActivity.this.mNewPwd.getText();
                if (!TextUtils.isEmpty(pad)) {
                    Selection.setSelection(pad, pad.length());
                }
            }
        });
        // Each field maps to whether it is non-empty; the list order, original first and new
        // second, is the order of values the combiner receives.
        List<Observable<Boolean>> list = new ArrayList<>();
        list.add(originText.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Boolean call(CharSequence charSequence) {
                Object[] callParams = {charSequence};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "e253f4623df772af2f51b7ec68f9380d", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(callParams, this, callRedirect, false, "e253f4623df772af2f51b7ec68f9380d");
                }
                return Boolean.valueOf(!TextUtils.isEmpty(charSequence));
            }
        }));
        list.add(newText.map(new Func1<CharSequence, Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Boolean call(CharSequence charSequence) {
                Object[] callParams = {charSequence};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "d83de567ca97b668395e3f711e3152a9", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(callParams, this, callRedirect, false, "d83de567ca97b668395e3f711e3152a9");
                }
                return Boolean.valueOf(!TextUtils.isEmpty(charSequence));
            }
        }));
        // The complete button is enabled only while both password fields are non-empty.
        Observable.combineLatest(list, new FuncN<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final Boolean call(Object... values) {
                Object[] callParams = {values};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "20bdb69a703e5d33d6f4944d9d14a8ae", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(callParams, this, callRedirect, false, "20bdb69a703e5d33d6f4944d9d14a8ae");
                }
                // Returns false at the first empty field, so for example original "abc" and new ""
                // give [true, false] and disable the button, while only [true, true] enables it.
                // combineLatest emits nothing until each source has emitted once, which
                // textChanges does on subscribe, so the button's state is set right away.
                for (Object o : values) {
                    if (!((Boolean) o).booleanValue()) {
                        return false;
                    }
                }
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Boolean bool) {
                Object[] callParams = {bool};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "79b1f7b83c694f7873a801e2c509eb25", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callParams, this, callRedirect, false, "79b1f7b83c694f7873a801e2c509eb25");
                } else {
                    ChangePwdActivity.this.mCompleteButton.setEnabled(bool.booleanValue());
                }
            }
        });
        // No check beyond non-emptiness happens here: the raw texts of both fields, original
        // first, go straight to the presenter, and the button is only enabled while both are
        // non-empty.
        RxView.clicks(this.mCompleteButton).subscribe(new Action1<Void>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Void v) {
                Object[] callParams = {v};
                ChangeQuickRedirect callRedirect = quickRedirect;
                if (PatchProxy.isSupport(callParams, this, callRedirect, false, "ef178ce183d4c6b490cc9d8628e93962", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(callParams, this, callRedirect, false, "ef178ce183d4c6b490cc9d8628e93962");
                } else {
                    ChangePwdActivity.this.mPresenter.changePassword(ChangePwdActivity.this.mOriginPwd.getText().toString(), ChangePwdActivity.this.mNewPwd.getText().toString());
                }
            }
        });
    }

    /**
     * Shows the success toast, then finishes the screen on every path through the unpatched body.
     */
    @Override
    public void changeSuccess() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c7bbb55129f274a8f7987bda68b934c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c7bbb55129f274a8f7987bda68b934c6");
            return;
        }
        ToastUtils2.showSafely(this, getString(R.string.epassport_password_changed));
        if (this.isFromWeakPassword) {
            // -1 is Activity.RESULT_OK. It is set only on the weak-password path, so a caller on
            // that path can tell the change went through; the empty Intent is there because the
            // login screen ignores results without data. Otherwise the result is left at its
            // default.
            setResult(-1, new Intent());
        }
        finish();
    }

    /**
     * Leaves the screen open so both fields keep their text for another attempt; the toast shows
     * whatever response.getErrorMsg returns when given the generic failure string.
     */
    @Override
    public void changeFailed(BizApiResponse<IntResult> response) {
        Object[] params = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "bf3d3bcc90ea1837c66e2cfdf26adfa7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "bf3d3bcc90ea1837c66e2cfdf26adfa7");
        } else {
            ToastUtils2.showSafely(this, response.getErrorMsg(getString(R.string.epassport_change_password_failed)));
        }
    }
}
