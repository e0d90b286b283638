/*
 * Username field built on PopWindowInputText that offers the saved login history as popup items
 * and can fill a linked password view from AccountStorage. Each constructor installs a selection
 * listener and then calls initAttributes. initAttributes reads the password view id and
 * autoFillPwd from XML, registers a one-shot global layout listener that finds the password view
 * and does the first fill, and hands the selection listener to setOnTextChangeListener.
 * initEditorActionListener loads the history into the popup and may prefill the first account;
 * dismissing the popup reloads the history, and detaching removes the selection listener.
 */
package com.meituan.epassport.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.basis.PopWindowInputText;
import com.meituan.epassport.modules.login.model.AccountSavingInfo;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UserNameInputText extends PopWindowInputText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the context given to the constructor; both listeners use it for AccountStorage
     * lookups.
     */
    private Context appContext;
    /**
     * Resource id of the password view, read from XML; -1 means the attribute was absent, and in
     * that case the layout listener does no search.
     */
    private int passwordViewId;
    /**
     * Found during the first layout pass, so it is null until then; every fill checks it before
     * writing.
     */
    private TextView passwordView;
    /**
     * Off by default and set from the autoFillPwd attribute or from setAutoFillPwd. The listeners
     * read it at fill time, so a later change affects later selections.
     */
    private boolean autoFillPwd;
    /**
     * Built in each constructor before initAttributes runs, so the listener that initAttributes
     * registers is not null.
     */
    private OnItemSelectListener usernameChangeListener;

    public UserNameInputText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d81dd6f26cc8dd98710419b3653ae1b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d81dd6f26cc8dd98710419b3653ae1b0");
            return;
        }
        // When a username is selected, looks up the saved account for that exact text and copies
        // its password into the password view. This happens only if autofill is on and both the
        // account and the view exist; for example, with autofill off nothing is written even when
        // an account is stored.
        usernameChangeListener = new OnItemSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onTextSelected(String text) {
                if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2");
                    return;
                }
                AccountSavingInfo account = AccountStorage.getPasswordInfo(appContext, text);
                if (autoFillPwd && account != null && passwordView != null) {
                    passwordView.setText(account.getPassword());
                }
            }
        };
        // attrs is null here, so nothing is read from XML and autofill stays off unless
        // setAutoFillPwd is called.
        initAttributes(context, null);
    }

    public UserNameInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4418a21d07bed274b426021d7824e08a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4418a21d07bed274b426021d7824e08a");
            return;
        }
        // Same selection listener as in the one-argument constructor.
        usernameChangeListener = new OnItemSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onTextSelected(String text) {
                if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2");
                    return;
                }
                AccountSavingInfo account = AccountStorage.getPasswordInfo(appContext, text);
                if (autoFillPwd && account != null && passwordView != null) {
                    passwordView.setText(account.getPassword());
                }
            }
        };
        initAttributes(context, attrs);
    }

    public UserNameInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "296f499ff57e7d83c30e527613408ae1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "296f499ff57e7d83c30e527613408ae1");
            return;
        }
        // Same selection listener as in the one-argument constructor.
        usernameChangeListener = new OnItemSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onTextSelected(String text) {
                if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "b4d1b6427cacc9447ca226c933ccbcb2");
                    return;
                }
                AccountSavingInfo account = AccountStorage.getPasswordInfo(appContext, text);
                if (autoFillPwd && account != null && passwordView != null) {
                    passwordView.setText(account.getPassword());
                }
            }
        };
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "549bc6f8fdb6ad8dd3b0c2f46e06adc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "549bc6f8fdb6ad8dd3b0c2f46e06adc3");
            return;
        }
        appContext = context;
        // Reset before attrs is read, so null attrs or a missing attribute leaves autofill off.
        autoFillPwd = false;
        if (attrs != null) {
            // Reads both attributes from the UserNameInputText styleable, with -1 and false as the
            // defaults for absent attributes; recycle then releases the array.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserNameInputText);
            passwordViewId = array.getResourceId(R.styleable.UserNameInputText_passwordTextView, -1);
            autoFillPwd = array.getBoolean(R.styleable.UserNameInputText_autoFillPwd, false);
            array.recycle();
        }

        // Deferred to the first global layout because the password view sits elsewhere under an
        // ancestor and may not be reachable while this view is being constructed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b488673b27d71751d36347042e808e6f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b488673b27d71751d36347042e808e6f");
                    return;
                }
                if (passwordViewId != -1) {
                    // Searches from the parent upward, so the password view can be anywhere under
                    // any ancestor.
                    passwordView = findPasswordView(getParent(), passwordViewId);
                }

                if (autoFillPwd) {
                    // The first fill uses whatever username is already in the field when layout
                    // happens.
                    final AccountSavingInfo account = AccountStorage.getPasswordInfo(appContext, getText().toString());
                    if (account != null && passwordView != null) {
                        passwordView.setText(account.getPassword());
                    }
                }
                // Removed at the end of the first callback, so the search and the fill run once;
                // later layouts keep the password view that was found then.
                UserNameInputText.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The selection listener is registered through setOnTextChangeListener, and
        // onDetachedFromWindow removes it again with removeItemSelectListener.
        setOnTextChangeListener(usernameChangeListener);
    }

    /**
     * 调用此方法初始化控件属性
     */
    @Override
    public final void initEditorActionListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d9a47c2111af48e0f2404bdec57b51e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d9a47c2111af48e0f2404bdec57b51e");
            return;
        }
        super.initEditorActionListener();
        final List<String> accounts = AccountStorage.getLoginHistory(getContext());
        // showPop is true only for a non-null, non-empty list; it controls both the right drawable
        // and whether setItems is called.
        boolean showPop = accounts != null && !accounts.isEmpty();
        setRightCompoundDrawableVisibility(showPop);
        super.initEditorActionListener();
        if (showPop) {
            setItems(accounts);
        }

        //未要求首次清空时，填入历史记录中的第一个账号
        if (!clearContentFirstTime && accounts != null && accounts.size() > 0) {
            setText(accounts.get(0));
        }
    }

    @Override
    public final void onPopWindowDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "975ff3d15deae0ed36b8d140908ea4a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "975ff3d15deae0ed36b8d140908ea4a5");
            return;
        }
        // Reloads the history on each dismissal, so the items match what is stored at that moment.
        setItems(AccountStorage.getLoginHistory(getContext()));
    }

    public void setAutoFillPwd(boolean autoFillPwd) {
        this.autoFillPwd = autoFillPwd;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52d454fcf4754cc2d629bf42e0ed84ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52d454fcf4754cc2d629bf42e0ed84ee");
            return;
        }
        super.onDetachedFromWindow();
        // Removes the listener registered in initAttributes, after the base class has finished
        // detaching.
        removeItemSelectListener(usernameChangeListener);
    }

    /**
     * Walks up the parent chain. At each ViewGroup it searches the whole subtree for the id: a
     * match that is a TextView is returned, a match of any other type returns null, and no match
     * moves the search one level up. The walk returns null at the first parent that is not a
     * ViewGroup, including a null parent, because instanceof is false for null.
     */
    private TextView findPasswordView(final ViewParent parent, @IdRes final int passwordId) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(passwordId)}, this, changeQuickRedirect, false, "e9cbc663a70984ce336f9760dd3f2cbf", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{parent, new Integer(passwordId)}, this, changeQuickRedirect, false, "e9cbc663a70984ce336f9760dd3f2cbf");
        }
        ViewParent superParent = parent;
        if (superParent instanceof ViewGroup) {
            View view = ((ViewGroup) superParent).findViewById(passwordId);
            if (view != null) {
                if (view instanceof TextView) {
                    return (TextView) view;
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
        // Example: if the password field is a child of the grandparent's other branch, the search
        // under the parent misses and the search under the grandparent finds it.
        superParent = parent.getParent();
        return findPasswordView(superParent, passwordId);
    }
}
