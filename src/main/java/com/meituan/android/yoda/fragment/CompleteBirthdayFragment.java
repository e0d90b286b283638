/*
 * Drives a page where the user types a birthday and submits it for verification. onViewCreated
 * binds the input, clear button and next button, adds a text watcher that calls updateViews after
 * each edit, and finally starts the page-info request whose callback later focuses the field.
 * submit shows loading, locks the page through setInputEnabled(false) and sends the text under the
 * key "birthday" with a BirthdaySubmitListener, which unlocks through restoreInput. The locked
 * flag is the shared state: while it is set, updateViews leaves the buttons alone. The static
 * helpers give the listener and callback classes access to private members.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CompleteBirthdayFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * True from submit until restoreInput. While it is true, updateViews returns at once, so edits
     * cannot re-enable next during a request.
     */
    private boolean locked;
    /**
     * Null until onViewCreated assigns it; only clearInputFocus checks for null before using it.
     */
    private BaseEditText birthdayInput;
    private View clearButton;
    private BaseButton nextButton;

    public CompleteBirthdayFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "4a16493a61cd183cca710dc8e322d6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "4a16493a61cd183cca710dc8e322d6b6");
            return;
        }
        // A boolean field already starts as false, so this only restates the default.
        this.locked = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "b873dbd14470782ee92384100484a50a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "b873dbd14470782ee92384100484a50a");
        }
        // attachToRoot is false; the fragment machinery adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.yoda_fragment_completebirthday, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "dd4abff7470fecf32216456589268c71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "dd4abff7470fecf32216456589268c71");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        birthdayInput = (BaseEditText) view.findViewById(R.id.yoda_completebirthday_editText);
        bindBid(birthdayInput, "b_e6zw369p");
        clearButton = view.findViewById(R.id.yoda_completebirthday_clear_phone);
        birthdayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Runs on every change, including setText calls made by code, such as those in
                // clearInput, clearInputOnReset and the submit error path.
                updateViews();
            }
        });
        clearButton.setOnClickListener(BirthdayNextClickListener.create(this));
        nextButton = (BaseButton) view.findViewById(R.id.yoda_completebirthday_verify_next);
        nextButton.setOnClickListener(BirthdayBackClickListener.create(this));
        setButtonEnabledKey();
        setupChooseOtherType(view, R.id.yoda_completebirthday_choose_other_type, "b_eidl1in8", BirthdayEventListener.create(this));

        // Runs last, after birthdayInput is assigned, because the info callback's success path
        // later focuses that field through getBirthdayInput.
        setupCallback();
    }

    private void setButtonEnabledKey() {
        bindBid(nextButton, "b_2zo66yoa");
    }

    void clearInput(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "38969220f5ac265612ccd6355f50ace1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "38969220f5ac265612ccd6355f50ace1");
            return;
        }
        // The watcher then runs updateViews, which hides the clear button and disables next unless
        // the page is locked.
        birthdayInput.setText("");
    }

    void submit(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "bde5b57429a1e007cbf7bb1063e31221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "bde5b57429a1e007cbf7bb1063e31221");
            return;
        }
        // The clicked view is not read; the work is done in the private submit.
        submit();
    }

    void clearInputFocus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "315352a3a914e54b12980638252522da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "315352a3a914e54b12980638252522da");
            return;
        }
        // The check lets this run before onViewCreated, while the field is still null.
        if (birthdayInput != null) {
            birthdayInput.clearFocus();
        }
    }

    private void setupCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "ffd4fd63b05ee2f4fa582a8603577849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "ffd4fd63b05ee2f4fa582a8603577849");
            return;
        }
        // The first argument is null; the result arrives in BirthdayPageInfoCallback.
        requestInfo(null, new BirthdayPageInfoCallback(this));
    }

    /**
     * Shows loading and locks input before sending, so the same text cannot be submitted twice.
     * Each outcome in BirthdaySubmitListener hides loading, and most also unlock.
     */
    private void submit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "7d92ebcd50bb15e70b3a51f69cfaf647", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "7d92ebcd50bb15e70b3a51f69cfaf647");
            return;
        }
        showLoading();
        setInputEnabled(false);
        HashMap<String, String> httpParams = new HashMap<>();
        // The text is sent as typed, with no reformatting. Next is enabled only at length 8, so a
        // click from it sends an 8-character value such as 19900101.
        httpParams.put("birthday", birthdayInput.getText().toString());
        verify(httpParams, new BirthdaySubmitListener(this));
    }

    private void updateViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "d83121aca2c2476c27f9ac740225cf1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "d83121aca2c2476c27f9ac740225cf1c");
            return;
        }
        // While locked, the clear button also keeps the visibility it had before submit.
        if (locked) {
            return;
        }
        // Empty text hides clear and disables next. 7 characters show clear but keep next
        // disabled. Exactly 8 show clear and enable next. 9 show clear and disable next again.
        if (birthdayInput.getText().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        // a complete birthday has 8 digits
        if (birthdayInput.getText().length() == 8) {
            setButtonEnabled(nextButton, true);
        } else {
            setButtonEnabled(nextButton, false);
        }
    }

    private void setInputEnabled(boolean enabled) {
        // The boolean is passed to the patch dispatch as byte 1 or 0.
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "21acda97774b5130b818ce339b5da23f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "21acda97774b5130b818ce339b5da23f");
            return;
        }
        // On unlock, next is enabled without checking the length; the next edit runs updateViews,
        // which recomputes it.
        locked = !enabled;
        setButtonEnabled(nextButton, enabled);
        birthdayInput.setEnabled(enabled);
    }

    public final void clearInputOnReset(boolean isFullReset) {
        Object[] objArr = {isFullReset ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "2ae83f34bb1d81ac7d3741c661e6e384", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "2ae83f34bb1d81ac7d3741c661e6e384");
            return;
        }
        // With false nothing changes; with true the emptied text goes through the watcher like any
        // other edit.
        if (isFullReset) {
            birthdayInput.setText("");
        }
    }

    // Entry points used by the listeners and callbacks of this page.
    public static void restoreInput(CompleteBirthdayFragment fragment, boolean enabled) {
        // Calls setInputEnabled(true), which clears locked and enables both the field and the next
        // button.
        fragment.setInputEnabled(true);
    }

    public static BaseEditText getBirthdayInput(CompleteBirthdayFragment fragment) {
        // Returns null if called before onViewCreated.
        return fragment.birthdayInput;
    }

    public static void onClearClicked(CompleteBirthdayFragment fragment, View view) {
        fragment.clearInput(view);
    }

    public static void onNextClicked(CompleteBirthdayFragment fragment, View view) {
        fragment.submit(view);
    }

    public static void releaseInputFocus(CompleteBirthdayFragment fragment) {
        fragment.clearInputFocus();
    }

    public final int getFragmentType() {
        return 89;
    }

    public final int getSubType() {
        return 0;
    }

    /**
     * Leaving the page changes nothing here; a pending request keeps the page locked until its
     * listener responds.
     */
    public final void onUserLeave() {

    }

    public final String getPageTag() {
        return "c_9wa9xv1c";
    }
}
