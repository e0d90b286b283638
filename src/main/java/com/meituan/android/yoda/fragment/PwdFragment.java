/*
 * Shows a six-cell masked password entry with a next button and sends the typed text to verify()
 * as the "payhash" parameter of a verification request. newInstance stores the request code in the
 * arguments and the listeners on the instance, onCreate reads the request code back, and
 * onViewCreated wires the views. The input's complete listener turns the button on or off, and a
 * click runs submitPassword. That method disables the button, starts the request, and routes each
 * verify outcome to resultListener or handleError. Every method first asks PatchProxy whether a
 * replacement is registered under its key; if one is, it forwards the call there and skips its own
 * body.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Uses fields and helpers from BaseFragment (resultListener, eventListener, requestCode, verify,
 * handleError, setButtonEnabled, beginRequest, endRequest); only the two view fields below are its
 * own state.
 */
public final class PwdFragment extends BaseFragment {
    /**
     * Passed to setCellCount, so the button is enabled only when all six cells are filled.
     */
    private static final int PASSWORD_LENGTH = 6;
    private BaseButton nextButton;
    private TextInputView inputView;
    /**
     * Consulted by PatchProxy.isSupport at the top of every method; while it is null the methods
     * run their own bodies.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Fixed page code reported to BaseFragment; the value is used as given.
     */
    public final String getPageCode() {
        return "c_gw10k5yb";
    }

    public final int getBizType() {
        return 18;
    }

    public final int getSceneType() {
        return 0;
    }

    /**
     * Wires the listeners straight onto the new instance but puts the request code in the
     * arguments Bundle. Only the arguments are restored when the system recreates the fragment, so
     * requestCode survives and the listeners do not.
     */
    public static PwdFragment newInstance(String str, YodaResultListener yodaResultListener, EventListener<Integer> eventListener) {
        Object[] objArr = new Object[]{str, yodaResultListener, eventListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When a replacement is registered under this key, it builds the fragment instead and the
        // rest of the method does not run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b028d3d775038ae42a8710109abbc564", 4611686018427387904L)) {
            return (PwdFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b028d3d775038ae42a8710109abbc564");
        }
        PwdFragment pwdFragment = new PwdFragment();
        pwdFragment.resultListener = yodaResultListener;
        pwdFragment.eventListener = eventListener;
        Bundle bundle = new Bundle();
        // The "request_code" key must match the one read in onCreate; renaming one side leaves
        // requestCode null.
        bundle.putString("request_code", str);
        pwdFragment.setArguments(bundle);
        return pwdFragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2b37db5b6a75a98945ccfe519752520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2b37db5b6a75a98945ccfe519752520");
            return;
        }
        super.onCreate(bundle);
        // Relies on newInstance having set arguments; if the fragment is built any other way,
        // getArguments() returns null and this line throws.
        this.requestCode = getArguments().getString("request_code");
        // Only a top-level fragment is retained across configuration changes, because the
        // framework refuses to retain a fragment nested in another fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "252c819926350a786b30610408f3cccd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "252c819926350a786b30610408f3cccd");
        }
        // Passing false keeps the inflated view detached and uses the container only for layout
        // parameters; the fragment manager attaches the view itself.
        return layoutInflater.inflate(R.layout.yoda_fragment_pwd, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d04a65045f74f457c773221a18940021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d04a65045f74f457c773221a18940021");
            return;
        }
        super.onViewCreated(view, bundle);
        // The view fields are assigned here, so focusInput, clearInput, releaseViews and the
        // getters see null until this method has run.
        this.nextButton = (BaseButton) view.findViewById(R.id.yoda_pwd_btn_next);
        bindBid(this.nextButton, "b_2zo66yoa");
        // Each click goes through submitPassword(View), so the request is built from whatever the
        // input holds at that moment.
        this.nextButton.setOnClickListener(clicked -> submitPassword(clicked));
        this.inputView = (TextInputView) view.findViewById(R.id.yoda_pwd_textInputView);
        bindBid(this.inputView, "b_ydwuc8q0");
        // Configures six starred cells and hides the keyboard once they are full. The complete
        // callback passes true or false to updateNextButton, which enables the button and moves
        // focus, for example after the sixth digit of "123456". Each text change goes to
        // recordInput.
        this.inputView.setCellCount(PASSWORD_LENGTH).enableStarMask().relayout().setPendingMask().setHideKeyboardOnFull(true).setCompleteListener(complete -> updateNextButton(complete)).setTextListener(text -> recordInput(text));
        // Adds the control for switching to another verification type; the final null is passed on
        // as given.
        setupChooseOtherType(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
        // Focus is requested 200 ms after setup rather than at once; inputView is already assigned
        // by then.
        runDelayed(() -> focusInput(), 200L);
    }

    /**
     * Click handler. After its own patch check, it runs a second check under the key of the
     * no-argument submitPassword, so a replacement registered for either method takes over the
     * click.
     */
    private void submitPassword(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d000b74acad0154a5c74fef02e794ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d000b74acad0154a5c74fef02e794ec");
            return;
        }
        Object[] objArr1 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = quickRedirect;
        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "8787c16b2b637ead505949604f9ae7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "8787c16b2b637ead505949604f9ae7a9");
            return;
        }
        // beginRequest and the disabled button bracket the request; every outcome below calls
        // endRequest first.
        beginRequest();
        setButtonEnabled(this.nextButton, false);
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the raw text of all cells under "payhash"; nothing here transforms it.
        hashMap.put("payhash", this.inputView.getFullStr());
        // The callback captures this fragment, so outcomes arriving after the view is torn down
        // still use nextButton and inputView.
        verify(hashMap, new YodaResultListener() {
            // A separate patch slot for the callback class, independent of the fragment's
            // quickRedirect.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onSuccess(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0");
                    return;
                }
                // Ends the request state before notifying the caller, so the caller's handler
                // already sees no request in progress.
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onSuccess(str, i, bundle);
                }
                // Re-enabled after success so the user can submit again if the fragment stays on
                // screen.
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onFailure(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220");
                    return;
                }
                // Failure follows the same order as success: end the request, pass the result to
                // resultListener if present, then re-enable the button.
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onFailure(str, i, bundle);
                }
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onYodaResponse(String requestCode, String responseCode) {
                Object[] objArr = {requestCode, responseCode};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640");
                    return;
                }
                // Ends the request and forwards the codes, but leaves the button disabled.
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onYodaResponse(requestCode, responseCode);
                }
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onCancel(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf");
                    return;
                }
                // A cancel only ends the request and re-enables the button; resultListener is not
                // told.
                PwdFragment.this.endRequest();
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                Object[] objArr = {str, error};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f");
                    return;
                }
                PwdFragment.this.endRequest();
                // If handleError returns true, it has dealt with the error and the fragment leaves
                // its views as they are.
                if (PwdFragment.this.handleError(str, error, true)) {
                    return;
                }
                // Otherwise the input is emptied and the button stays disabled. It comes back only
                // when the user refills all six cells and the complete listener calls
                // updateNextButton(true).
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, false);
                clearInput(PwdFragment.this);
                PwdFragment.this.inputView.requestFocus();
            }
        });
    }

    /**
     * Mirrors completeness on the button. On true it also moves focus to the button, so the
     * keyboard-dismissed state ends with the next action focused.
     */
    private void updateNextButton(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2c22174a10329fd96ccc2c5f672c176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2c22174a10329fd96ccc2c5f672c176");
            return;
        }
        setButtonEnabled(this.nextButton, bool.booleanValue());
        if (bool.booleanValue()) {
            this.nextButton.requestFocus();
        }
    }

    /**
     * Hands each text change and the input view to BehaviorRecorder; nothing is recorded if a
     * patch replacement takes the call.
     */
    private void recordInput(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d8edff08dac9b25bcdfbec8a5d3b720", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d8edff08dac9b25bcdfbec8a5d3b720");
        } else {
            BehaviorRecorder.record(this.inputView, str);
        }
    }

    /**
     * Runs from the delayed task set up in onViewCreated and assumes inputView is already set.
     */
    private void focusInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89cf0d99a135749c889104061fbd4817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89cf0d99a135749c889104061fbd4817");
        } else {
            this.inputView.requestFocus();
        }
    }

    /**
     * Same submission as the click path, without the View argument. Its key is the one the click
     * handler checks second, so a replacement registered here also takes over clicks.
     */
    private void submitPassword() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8787c16b2b637ead505949604f9ae7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8787c16b2b637ead505949604f9ae7a9");
            return;
        }
        beginRequest();
        setButtonEnabled(this.nextButton, false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payhash", this.inputView.getFullStr());
        // The outcomes are handled the same way as in submitPassword(View).
        verify(hashMap, new YodaResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onSuccess(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0");
                    return;
                }
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onSuccess(str, i, bundle);
                }
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onFailure(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220");
                    return;
                }
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onFailure(str, i, bundle);
                }
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onYodaResponse(String requestCode, String responseCode) {
                Object[] objArr = {requestCode, responseCode};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640");
                    return;
                }
                PwdFragment.this.endRequest();
                if (PwdFragment.this.resultListener != null) {
                    PwdFragment.this.resultListener.onYodaResponse(requestCode, responseCode);
                }
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onCancel(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf");
                    return;
                }
                PwdFragment.this.endRequest();
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                Object[] objArr = {str, error};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f");
                    return;
                }
                PwdFragment.this.endRequest();
                if (PwdFragment.this.handleError(str, error, true)) {
                    return;
                }
                PwdFragment.this.setButtonEnabled(PwdFragment.this.nextButton, false);
                clearInput(PwdFragment.this);
                PwdFragment.this.inputView.requestFocus();
            }
        });
    }

    /**
     * Empties all cells and disables the button, returning the form to its state before any input.
     */
    private void clearAndDisableButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22");
            return;
        }
        this.inputView.clear();
        setButtonEnabled(this.nextButton, false);
    }

    /**
     * Clears the cells only when the fragment becomes visible; hiding leaves the input as it is.
     * Unlike clearAndDisableButton, it does not touch the button.
     */
    public final void onVisibleChanged(boolean visible) {
        // The boolean goes into the dispatch array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552");
        } else if (visible) {
            this.inputView.clear();
        }
    }

    /**
     * Detaches the click listener and closes the input. The null checks let this run even when
     * onViewCreated never ran.
     */
    public final void releaseViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b");
            return;
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(null);
        }
        if (this.inputView != null) {
            this.inputView.closeInput();
        }
    }

    /**
     * Static form of the click handler. The fragment is passed as the dispatch target while only
     * the View goes into the argument array, so it shares patch keys with the instance version.
     */
    public static void submitPassword(PwdFragment pwdFragment, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, pwdFragment, changeQuickRedirect, false, "3d000b74acad0154a5c74fef02e794ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pwdFragment, changeQuickRedirect, false, "3d000b74acad0154a5c74fef02e794ec");
            return;
        }
        // As in the instance version, a replacement registered for the no-argument submit also
        // takes over here.
        Object[] objArr1 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect1 = quickRedirect;
        if (PatchProxy.isSupport(objArr1, pwdFragment, changeQuickRedirect1, false, "8787c16b2b637ead505949604f9ae7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, pwdFragment, changeQuickRedirect1, false, "8787c16b2b637ead505949604f9ae7a9");
            return;
        }
        pwdFragment.beginRequest();
        pwdFragment.setButtonEnabled(pwdFragment.nextButton, false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("payhash", pwdFragment.inputView.getFullStr());
        // The callbacks use the pwdFragment parameter in place of an enclosing instance; otherwise
        // the outcomes are handled the same way.
        pwdFragment.verify(hashMap, new YodaResultListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onSuccess(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b40aee24ff0810fda7941d64256baea0");
                    return;
                }
                pwdFragment.endRequest();
                if (pwdFragment.resultListener != null) {
                    pwdFragment.resultListener.onSuccess(str, i, bundle);
                }
                pwdFragment.setButtonEnabled(pwdFragment.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onFailure(String str, int i, Bundle bundle) {
                Object[] objArr = {str, Integer.valueOf(i), bundle};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d2ca26d2f7d783191fc54f9267127220");
                    return;
                }
                pwdFragment.endRequest();
                if (pwdFragment.resultListener != null) {
                    pwdFragment.resultListener.onFailure(str, i, bundle);
                }
                pwdFragment.setButtonEnabled(pwdFragment.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onYodaResponse(String requestCode, String responseCode) {
                Object[] objArr = {requestCode, responseCode};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1769c85315fcc5d3dde532078d4b2640");
                    return;
                }
                pwdFragment.endRequest();
                if (pwdFragment.resultListener != null) {
                    pwdFragment.resultListener.onYodaResponse(requestCode, responseCode);
                }
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onCancel(String str) {
                Object[] objArr = {str};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dca204fa5484a60e7075cdec317a4cf");
                    return;
                }
                pwdFragment.endRequest();
                pwdFragment.setButtonEnabled(pwdFragment.nextButton, true);
            }

            @Override // com.meituan.android.yoda.interfaces.YodaResultListener
            public final void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                Object[] objArr = {str, error};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f");
                    return;
                }
                pwdFragment.endRequest();
                // Same rule as above: a true result from handleError leaves the input and button
                // untouched.
                if (pwdFragment.handleError(str, error, true)) {
                    return;
                }
                pwdFragment.setButtonEnabled(pwdFragment.nextButton, false);
                // Delegates to the static clearInput, which empties the cells and disables the
                // button; focus then goes back to the input for a new attempt.
                clearInput(pwdFragment);
                pwdFragment.inputView.requestFocus();
            }
        });
    }

    /**
     * Static twin of updateNextButton with the same patch key; it throws if bool is null, because
     * booleanValue() is called unboxed.
     */
    public static void updateNextButton(PwdFragment pwdFragment, Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, pwdFragment, changeQuickRedirect, false, "b2c22174a10329fd96ccc2c5f672c176", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pwdFragment, changeQuickRedirect, false, "b2c22174a10329fd96ccc2c5f672c176");
            return;
        }
        pwdFragment.setButtonEnabled(pwdFragment.nextButton, bool.booleanValue());
        if (bool.booleanValue()) {
            pwdFragment.nextButton.requestFocus();
        }
    }

    /**
     * Static twin of recordInput, sharing its patch key.
     */
    public static void recordInput(PwdFragment pwdFragment, String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, pwdFragment, changeQuickRedirect, false, "0d8edff08dac9b25bcdfbec8a5d3b720", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pwdFragment, changeQuickRedirect, false, "0d8edff08dac9b25bcdfbec8a5d3b720");
        } else {
            BehaviorRecorder.record(pwdFragment.inputView, str);
        }
    }

    /**
     * Static twin of focusInput; it throws if the fragment's view has not been created, since
     * inputView is then null.
     */
    public static void focusInput(PwdFragment pwdFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, pwdFragment, changeQuickRedirect, false, "89cf0d99a135749c889104061fbd4817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pwdFragment, changeQuickRedirect, false, "89cf0d99a135749c889104061fbd4817");
        } else {
            pwdFragment.inputView.requestFocus();
        }
    }

    /**
     * Shares its patch key with clearAndDisableButton and does the same two steps on the given
     * fragment.
     */
    public static void clearInput(PwdFragment pwdFragment) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, pwdFragment, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pwdFragment, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22");
            return;
        }
        pwdFragment.inputView.clear();
        pwdFragment.setButtonEnabled(pwdFragment.nextButton, false);
    }

    /**
     * Returns the field directly, so the result is null before onViewCreated.
     */
    public static BaseButton getNextButton(PwdFragment pwdFragment) {
        return pwdFragment.nextButton;
    }

    /**
     * Returns the field directly; it is null until onViewCreated assigns it.
     */
    public static TextInputView getInputView(PwdFragment pwdFragment) {
        return pwdFragment.inputView;
    }
}
