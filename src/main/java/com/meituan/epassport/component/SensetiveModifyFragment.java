/*
 * Shows a dialog that makes the user edit the flagged sensitive fields of a User (login, shop
 * name, contact) before going on. onCreate reads the User from the "user" argument and hashes its
 * original values. onViewCreated shows only the fields whose flag is 1, fills them in and wires
 * the listeners. Each text change runs refreshState, which enables the button only when every
 * shown field differs from its original. A click validates the fields and passes them to the
 * presenter, whose success callback clears the flags and saves the user; the back arrow logs the
 * user out instead.
 */
package com.meituan.epassport.component;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.AppContext;
import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.core.view.business.SimpleActionBar;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.EmojiChecker;
import com.meituan.epassport.utils.StringUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Implements TextWatcher itself so that one listener serves all three edit fields, and
 * SenseModifyContract.View so the presenter can report back.
 */
public class SensetiveModifyFragment extends SimpleDialogFragment implements TextWatcher, SenseModifyContract.View {
    /**
     * Patch hook read by the PatchProxy checks at the top of most methods; when isSupport reports
     * a patch, accessDispatch runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SenseModify";

    private TextView shopNameHint;
    private TextView loginHint;
    private TextView contactHint;
    private EditText accountEdit;
    private EditText shopNameEdit;
    private EditText contactEdit;
    private Button modifyButton;
    /**
     * Hashes of the user's original login, name and contact, set in onCreate and compared by
     * refreshState; each stays 0 when its value is empty or the user is missing.
     */
    private int loginHash = 0;
    private int nameHash = 0;
    private int contactHash = 0;
    /**
     * Taken from the "user" argument; onViewCreated dismisses when it is null, and the methods
     * after it assume it is set.
     */
    private User user;
    private SenseModifyPresenter presenter;
    private SimpleActionBar actionBar;
    private LinearLayout accountWrapper;
    private LinearLayout shopWrapper;
    private LinearLayout contactWrapper;

    public SensetiveModifyFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95feb7f9fdf04ca71845ec8d1080b47c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95feb7f9fdf04ca71845ec8d1080b47c");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3cbc34d7ec709b156d3e427755f5250b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "3cbc34d7ec709b156d3e427755f5250b");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Either the dialog or its window may be missing, so both are checked; ADJUST_RESIZE
        // shrinks the layout above the soft keyboard so the fields stay reachable.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "703346d7fc798069ef00dbbefa01fb6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "703346d7fc798069ef00dbbefa01fb6e");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // With no user there are no flags to show, so the dialog closes before any view lookup.
        if (this.user == null) {
            dismiss();
            return;
        }

        actionBar = (SimpleActionBar) view.findViewById(R.id.weak_action_bar);

        accountWrapper = (LinearLayout) view.findViewById(R.id.lv_account_wrapper);
        loginHint = (TextView) view.findViewById(R.id.tv_hint_login);

        shopWrapper = (LinearLayout) view.findViewById(R.id.lv_shop_wrapper);
        shopNameHint = (TextView) view.findViewById(R.id.tv_hint_shopname);

        contactWrapper = (LinearLayout) view.findViewById(R.id.lv_contact_wrapper);
        contactHint = (TextView) view.findViewById(R.id.tv_hint_contact);

        accountEdit = (EditText) view.findViewById(R.id.et_account);
        contactEdit = (EditText) view.findViewById(R.id.et_contact);
        shopNameEdit = (EditText) view.findViewById(R.id.et_shopname);

        // A wrapper is shown only when its flag equals 1, and any other value hides it;
        // refreshState, validateFields and collectFields skip the same fields by the same test.
        accountWrapper.setVisibility(this.user.getLoginSensitive() == 1 ? View.VISIBLE : View.GONE);
        shopWrapper.setVisibility(this.user.getNameSensitive() == 1 ? View.VISIBLE : View.GONE);
        contactWrapper.setVisibility(this.user.getContactSensitive() == 1 ? View.VISIBLE : View.GONE);

        // Null values become empty text, and the cursor goes to the end of each prefilled value,
        // so a login "shop01" puts it at offset 6.
        shopNameEdit.setText(this.user.getName() == null ? "" : this.user.getName());
        accountEdit.setText(this.user.getLogin() == null ? "" : this.user.getLogin());
        contactEdit.setText(this.user.getContact() == null ? "" : this.user.getContact());
        shopNameEdit.setSelection(this.user.getName() == null ? 0 : this.user.getName().length());
        accountEdit.setSelection(this.user.getLogin() == null ? 0 : this.user.getLogin().length());
        contactEdit.setSelection(this.user.getContact() == null ? 0 : this.user.getContact().length());

        modifyButton = (Button) view.findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only after validation passes, and the presenter receives only
                // the shown fields.
                if (validateFields()) {
                    HashMap<String, String> map = collectFields();
                    presenter.modifySensitive(map);
                }
            }
        });
        actionBar.setLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout runs only while KeyboardUtils reports the hosting activity alive.
                if (!SensetiveModifyFragment.this.isActive()) {
                    return;
                }
                // Backing out counts as refusing the change: the session is logged out, a
                // forced-logout toast follows success, and failure is ignored.
                EPassportSDK.getInstance().logout(SensetiveModifyFragment.this.getActivity(), new EPassportSDK.ILogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        ToastUtils2.showSafely(AppContext.context, StringUtils.getString3(R.string.epassport_error_force_logout));
                    }

                    @Override
                    public void onLogoutFailure(String message) {
                    }
                });
                // Dismisses right after starting the logout, without waiting for its callback; the
                // state-loss variant still dismisses after instance state has been saved.
                SensetiveModifyFragment.this.dismissAllowingStateLoss();
            }
        });

        // Listeners are added only after the text was set above, so prefilling does not trigger
        // refreshState.
        shopNameEdit.addTextChangedListener(this);
        contactEdit.addTextChangedListener(this);
        accountEdit.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "fa9439808674970e616f6aecd6da010c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "fa9439808674970e616f6aecd6da010c");
            return;
        }
        // The button is enabled only when refreshState reports every shown field as changed.
        boolean pass = refreshState();
        if (pass) {
            modifyButton.setEnabled(true);
        } else {
            modifyButton.setEnabled(false);
        }
    }

    private boolean refreshState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baed3654d7546d4d90ca2aff6ea0f437", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baed3654d7546d4d90ca2aff6ea0f437");
        }
        // Starts true and is ANDed once per shown field, so a hidden field never blocks the
        // result, and with no field shown it stays true.
        boolean allModified = true;
        int loginhash = 0;
        int namehash = 0;
        int contacthash = 0;

        // a field counts as modified when the hash of its trimmed text differs from the original value's hash
        loginhash = accountEdit.getText() == null ? 0 : accountEdit.getText().toString().trim().hashCode();
        namehash = shopNameEdit.getText() == null ? 0 : shopNameEdit.getText().toString().trim().hashCode();
        contacthash = contactEdit.getText() == null ? 0 : contactEdit.getText().toString().trim().hashCode();

        // For each shown field the container gets the success background when changed and the
        // normal one otherwise, and its hint shows while unchanged. For example, original login
        // "abc" and input "abc " trim to "abc", the hashes match, the hint shows and the result is
        // false.
        Drawable normal = ContextCompat.getDrawable(getContext(), R.drawable.epassport_sensetive_modify_item_bg);
        Drawable changed = ContextCompat.getDrawable(getContext(), R.drawable.epassport_sensetive_modify_item_bg_success);
        if (this.user.getLoginSensitive() == 1) {
            allModified &= loginhash != loginHash;
            loginHint.setVisibility(loginhash == loginHash ? View.VISIBLE : View.GONE);
            ViewUtils.setBackgroundCompat((View) accountEdit.getParent(), loginhash != loginHash ? changed : normal);
        }
        if (this.user.getNameSensitive() == 1) {
            allModified &= namehash != nameHash;
            shopNameHint.setVisibility(namehash == nameHash ? View.VISIBLE : View.GONE);
            ViewUtils.setBackgroundCompat((View) shopNameEdit.getParent(), namehash != nameHash ? changed : normal);
        }
        if (this.user.getContactSensitive() == 1) {
            allModified &= contacthash != contactHash;
            contactHint.setVisibility(contacthash == contactHash ? View.VISIBLE : View.GONE);
            ViewUtils.setBackgroundCompat((View) contactEdit.getParent(), contacthash != contactHash ? changed : normal);
        }
        return allModified;
    }

    private boolean validateFields() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45ff05f3842da0a86ae2f39d1066b08a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45ff05f3842da0a86ae2f39d1066b08a");
        }
        // Checks run in login, name, contact order and stop at the first failure, so only one
        // toast shows; each shown value must be non-empty after trimming and pass
        // EmojiChecker.hasNoSupplementaryChars.
        if (this.user.getLoginSensitive() == 1) {
            String login = accountEdit.getText() == null ? "" : accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(login)) {
                showError(StringUtils.getString3(R.string.epassport_sub_account_login_hint2));
                return false;
            }
            if (!EmojiChecker.hasNoSupplementaryChars(login)) {
                showError(StringUtils.getString3(R.string.epassport_login_failed_account_error));
                return false;
            }
        }
        if (this.user.getNameSensitive() == 1) {
            String shop = shopNameEdit.getText() == null ? "" : shopNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(shop)) {
                showError(StringUtils.getString3(R.string.epassport_input_merchant_name));
                return false;
            }
            if (!EmojiChecker.hasNoSupplementaryChars(shop)) {
                showError(StringUtils.getString3(R.string.epassport_error_merchant_name));
                return false;
            }

        }
        if (this.user.getContactSensitive() == 1) {
            String contact = contactEdit.getText() == null ? "" : contactEdit.getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                showError(StringUtils.getString3(R.string.epassport_input_contact));
                return false;
            }
            if (!EmojiChecker.hasNoSupplementaryChars(contact)) {
                showError(StringUtils.getString3(R.string.epassport_error_contact));
                return false;
            }
        }
        return true;
    }

    private HashMap<String, String> collectFields() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1affe0b5d8be8083821463e8875e380a", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1affe0b5d8be8083821463e8875e380a");
        }
        // Keys "login", "name" and "contact" are added only for shown fields and hold the trimmed
        // text; this map is what modifySensitive receives.
        HashMap<String, String> map = new HashMap<>();
        if (this.user.getLoginSensitive() == 1) {
            map.put("login", accountEdit.getText().toString().trim());
        }
        if (this.user.getNameSensitive() == 1) {
            map.put("name", shopNameEdit.getText().toString().trim());
        }
        if (this.user.getContactSensitive() == 1) {
            map.put("contact", contactEdit.getText().toString().trim());
        }
        return map;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ffbd6e4a29c840fd492119d774aa78d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ffbd6e4a29c840fd492119d774aa78d3");
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists and released in onDestroy.
        presenter = new SenseModifyPresenter(this);
        // getArguments() must be non-null here; a null "user" leaves all hashes at 0, and
        // onViewCreated then dismisses.
        user = (User) getArguments().get("user");
        if (user != null) {
            // A null or empty original is stored as 0 instead of being hashed.
            loginHash = TextUtils.isEmpty(user.getLogin()) ? 0 : user.getLogin().hashCode();
            nameHash = TextUtils.isEmpty(user.getName()) ? 0 : user.getName().hashCode();
            contactHash = TextUtils.isEmpty(user.getContact()) ? 0 : user.getContact().hashCode();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f4518b688ebe3bfe04239b68fe2269be", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "f4518b688ebe3bfe04239b68fe2269be");
        }
        // A transparent window background lets the layout's own drawables form the visible dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.epassport_v2_fragment_sensetive_modify, null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63692d529e777bd07952832a929265c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63692d529e777bd07952832a929265c0");
            return;
        }
        super.onDestroy();
        // Guarded because a patched onCreate can skip the body and leave the presenter null.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public int mode() {
        return 0;
    }

    public final void showLoading2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b063aa1044bd5d5ecb7058c280bbdf84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b063aa1044bd5d5ecb7058c280bbdf84");
        } else {
            // Not part of the contract; it only delegates to the base class's showLoading.
            showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0d016738d9ef47c8a45f2a7691ca518", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0d016738d9ef47c8a45f2a7691ca518");
        } else {
            dismissLoading();
        }
    }

    @Override
    public final void showSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb5645570f10c96a0f5695ce5c59a402", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb5645570f10c96a0f5695ce5c59a402");
            return;
        }
        // Clears all three flags so the saved user no longer asks for changes, then copies the
        // trimmed texts in; hidden fields carry back their prefilled text, so a null original
        // comes back as an empty string.
        this.user.setContactSensitive(0);
        this.user.setNameSensitive(0);
        this.user.setLoginSensitive(0);
        String login = accountEdit.getText().toString().trim();
        String name = shopNameEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        this.user.setContact(contact);
        this.user.setName(name);
        this.user.setLogin(login);
        // The user is saved before the listener is notified, so the listener receives the stored
        // version.
        UserSessionHelper.saveUser(getContext(), this.user);
        if (listener != null) {
            listener.onChanged(this.user);
        }
    }

    @Override
    public final void showError(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "00a2d2a16927e3d55645a435c028df1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "00a2d2a16927e3d55645a435c028df1c");
        } else {
            // Validation messages from validateFields and errors reported through the View
            // contract both end up here as a toast.
            ToastUtils2.showSafely(AppContext.context, error);
        }
    }

    @Override
    public void onPostSuccess(Object object) {
    }

    @Override
    public void onPostFailure(EpassportException e) {
    }

    @Override
    public final boolean isActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f133b3afa49a93836cc438a5fcac719e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f133b3afa49a93836cc438a5fcac719e");
        } else {
            // The back arrow's logout depends on this check.
            return KeyboardUtils.isActivityAlive(this);
        }
    }
}
