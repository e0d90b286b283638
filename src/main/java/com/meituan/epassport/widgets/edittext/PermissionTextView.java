/*
 * A read-only variant of PasswordInputEditText. init runs from each constructor and installs the
 * show-password eye icon, marks the text as shown, removes the cursor, focus and clear icon, and
 * sets a visible-password input type so characters are not masked. It then installs a
 * PasswordToggleListener as the shown-icon click handler, and that listener routes taps to the
 * static handleIconClick. A ShowStateListener can be stored and read back through the accessors.
 */
package com.meituan.epassport.widgets.edittext;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionTextView extends PasswordInputEditText {

    public static final String TAG = "MobileInputEditText";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShowStateListener listener;

    public PermissionTextView(Context context) {
        super(context);
        Object[] args = {context};
        // A supported patch also skips init, so the patch must carry out the widget's whole setup
        // itself.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "51d82b9f1b4c45b45b56297349d2924a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "51d82b9f1b4c45b45b56297349d2924a");
            return;
        }
        init();
    }

    public PermissionTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "73d55204d421a0ac0b66b418f2fa7a96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "73d55204d421a0ac0b66b418f2fa7a96");
            return;
        }
        init();
    }

    public PermissionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7d18f3ba97936fc5c5955fb98fe7330f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7d18f3ba97936fc5c5955fb98fe7330f");
            return;
        }
        init();
    }

    private void init() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ce7931fa9ac288e2ee5da41f1aaf9a3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ce7931fa9ac288e2ee5da41f1aaf9a3b");
            return;
        }
        // The inherited icon and shown flag are assigned before refreshIcons is called.
        openEyeIcon = getContext().getResources().getDrawable(R.drawable.epassport_account_ic_show_password);
        showText = true;
        // With focus and cursor disabled the field can only display text; it cannot receive
        // typing.
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setShowClearIcon(false);
        setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        refreshIcons();
        // Created through the factory so that a patch can supply a different listener.
        setOnShownIconClickListener(com.meituan.epassport.widgets.edittext.PasswordToggleListener.create(this));
    }

    public ShowStateListener getListener() {
        return listener;
    }

    public void setListener(ShowStateListener listener) {
        this.listener = listener;
    }

    /**
     * Shares its patch key with handleIconClick, and its argument array likewise holds only the
     * view.
     */
    private void onClickView(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a096801116e0d4c1a30d8ca75df38c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a096801116e0d4c1a30d8ca75df38c34");
            return;
        }
    }

    /**
     * Called by PasswordToggleListener.onClick. textView is passed as the receiver of the
     * dispatch, and when no patch supports the call nothing further runs.
     */
    public static void handleIconClick(PermissionTextView textView, View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, textView, changeQuickRedirect, false, "a096801116e0d4c1a30d8ca75df38c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, textView, changeQuickRedirect, false, "a096801116e0d4c1a30d8ca75df38c34");
        }
    }

    /**
     * Receives the shown state as a boolean; an instance is held in the listener field through
     * setListener.
     */
    public interface ShowStateListener {
        void onShownChanged(boolean show);
    }

}
