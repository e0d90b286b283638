/*
 * Vertical LinearLayout that enables its Button only while every visible EditText inside it holds
 * text. When inflation finishes it collects EditTexts up to three levels down into editTexts,
 * picks a Button from its direct children, disables it and attaches a watcher to each EditText.
 * All watchers share the same list and, on any text change, recount the shown fields and set the
 * button's enabled state. refreshButton then hands the button, which may be null, to
 * ViewUtils.setupButton. Most methods first call PatchProxy.isSupport and skip their own body when
 * it returns true.
 */
package com.meituan.epassport.core.view.basis;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TextFieldLayout extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Limits how many nesting levels collectEditTexts searches, counting this layout's direct
     * children as level 1.
     */
    private static final int maxDepth = 3;
    /**
     * Stays null when no direct child is a Button; in that case no watchers are attached.
     */
    private Button button;
    /**
     * Filled once during onFinishInflate; the same list instance is handed to every watcher.
     */
    private List<EditText> editTexts;

    /**
     * Constructors only create the empty list; children are not present until onFinishInflate.
     */
    public TextFieldLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98b188e2f76eaa11a34eec8ad37b00d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98b188e2f76eaa11a34eec8ad37b00d1");
        } else {
            editTexts = new ArrayList<>();
        }
    }

    public TextFieldLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7c720448fcac85996f3036fd056fdb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7c720448fcac85996f3036fd056fdb3");
        } else {
            editTexts = new ArrayList<>();
        }
    }

    public TextFieldLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31d56c8d5f75820a5d4f551c43ae00b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31d56c8d5f75820a5d4f551c43ae00b1");
        } else {
            editTexts = new ArrayList<>();
        }
    }

    /**
     * Needs API 21 because the four-argument LinearLayout constructor exists only from Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextFieldLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f58bb31b62efa99a90b1671cc532265", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f58bb31b62efa99a90b1671cc532265");
        } else {
            editTexts = new ArrayList<>();
        }
    }


    /**
     * Runs after the XML children have been added, so the scan sees them; views added later from
     * code are neither collected nor watched. setupChildren comes before refreshButton so the
     * button field is already set.
     */
    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "215791b6ca3ccea2b164f0c7dbcc2f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "215791b6ca3ccea2b164f0c7dbcc2f58");
            return;
        }
        super.onFinishInflate();
        setupChildren();
        refreshButton();
    }

    private void setupChildren() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30172d4d05869d1cf97e1625d41b2727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30172d4d05869d1cf97e1625d41b2727");
            return;
        }
        // Forces vertical stacking whatever orientation the XML gave.
        setOrientation(VERTICAL);

        // step1: 收集所有EditText
        collectEditTexts(this, 1);

        // step2: 找到按钮
        findButton(this);

        // step3: 添加监听器
        if (button != null) {
            // initButtonState dereferences button, so it runs only when one was found.
            initButtonState();
        }
    }

    private void refreshButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e77c47eba03ad69775b76c9d227fb1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e77c47eba03ad69775b76c9d227fb1aa");
            return;
        }
        // Passes the field as is, which is null when findButton found no Button.
        ViewUtils.setupButton(button);
    }

    public final boolean canSubmit() {
        return true;
    }

    /**
     * Depth-first in child order. For this > LinearLayout > FrameLayout > EditText, the calls run
     * at depths 1, 2 and 3 and the EditText is collected; a group inside that FrameLayout is
     * entered with depth 4 and returns at once.
     */
    private void collectEditTexts(ViewGroup viewGroup, int deep) {
        Object[] objArr = {viewGroup, Integer.valueOf(deep)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faa157263adb414718d605ab342245be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faa157263adb414718d605ab342245be");
            return;
        }
        if (deep > maxDepth) return;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof EditText) {
                editTexts.add((EditText) child);
            }
            if (child instanceof ViewGroup) {
                collectEditTexts((ViewGroup) child, deep + 1);
            }
        }
    }

    /**
     * Looks only at direct children, without recursion; when several are Buttons the last one wins
     * because each match overwrites the field.
     */
    private void findButton(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6edb252292ec7bbff189fa39496a3af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6edb252292ec7bbff189fa39496a3af1");
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof Button) {
                button = (Button) child;
            }
        }
    }

    private void initButtonState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc1c7b49882a87d0109f0575e8c2f88f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc1c7b49882a87d0109f0575e8c2f88f");
            return;
        }
        // Starts disabled whatever text the fields already hold; only a watcher firing can enable
        // it.
        button.setEnabled(false);

        // With no EditTexts no watcher exists, so the button stays disabled.
        if (editTexts.isEmpty()) return;

        for (EditText e : editTexts) {
            // Each field gets its own watcher, but all of them check the whole shared list, so
            // typing in any field re-evaluates every field.
            e.addTextChangedListener(new EditTextWatcher(editTexts));
        }
    }

    /**
     * Static accessor used by the watcher; returns null when no Button was found.
     */
    public static Button getButton(TextFieldLayout layout) {
        return layout.button;
    }

    /**
     * Inner class, so it can reach the enclosing layout through TextFieldLayout.this to get the
     * button.
     */
    final class EditTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect patchRedirect;
        private List<EditText> editTexts;

        public EditTextWatcher(List<EditText> editTexts) {
            Object[] objArr = {TextFieldLayout.this, editTexts};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28d0316fd9b8f559e7d1bb827c644186", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28d0316fd9b8f559e7d1bb827c644186");
                return;
            }
            // Keeps the reference rather than a copy, so every watcher sees the same list.
            this.editTexts = editTexts;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Recounts on each edit so the button follows the current state of all fields, not just
         * the one that changed.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            Object[] objArr = {s};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a8f724e10c7e1e45602d283e99a2287", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a8f724e10c7e1e45602d283e99a2287");
                return;
            }
            // An empty or missing list gives nothing to check, so the button state is left as it
            // was.
            if (editTexts == null || editTexts.isEmpty()) {
                return;
            }
            // Only fields that are currently shown count, so a hidden field, or one inside a
            // hidden parent, does not have to be filled.
            List<EditText> finalEditTexts = new ArrayList<>();
            for (EditText e : editTexts) {
                if (e.isShown()) {
                    finalEditTexts.add(e);
                }
            }
            int n = 0;
            for (EditText e : finalEditTexts) {
                if (!TextUtils.isEmpty(e.getText())) {
                    n++;
                }
            }

            // Enables only when at least one shown field exists and all are filled; with three
            // fields, one hidden and two shown with text, n is 2 and equals the size, so the
            // button turns on.
            if (getButton(TextFieldLayout.this) != null && n != 0 && n == finalEditTexts.size()) {
                getButton(TextFieldLayout.this).setEnabled(true);
            }

            // When no field is shown, n and the size are both 0 and neither branch runs, leaving
            // the button's state unchanged.
            if (getButton(TextFieldLayout.this) != null && n < finalEditTexts.size()) {
                getButton(TextFieldLayout.this).setEnabled(false);
            }
        }
    }
}
