/*
 * An input field built on BasicInputText that empties itself when its clear control is clicked. It
 * can also forward each finished text change to a simple callback. onClearClicked overrides the
 * base class's clear handler. setOnTextChangeListener wraps the callback in a TextWatcher that
 * uses only afterTextChanged. The constructors and onFinishInflate add no behavior of their own
 * beyond the PatchProxy check against changeQuickRedirect.
 */
package com.meituan.epassport.core.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.epassport.core.view.basis.BasicInputText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputClearText extends BasicInputText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InputClearText(Context context) {
        super(context);
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2508812da1ec77a422026d35ffc6eafe", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2508812da1ec77a422026d35ffc6eafe");
            return;
        }

    }

    public InputClearText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9af105f9ffb5101f457f76ed39cb02b6", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9af105f9ffb5101f457f76ed39cb02b6");
            return;
        }

    }

    public InputClearText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "21d5db9d956faca8040c6d0e77726cfc", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "21d5db9d956faca8040c6d0e77726cfc");
            return;
        }

    }

    @Override
    public final void onClearClicked() {
        if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f02d8b7f008aea84808d0d4beb5b14ba", 4611686018427387904L)){
            // Setting null only when text exists means an already empty field fires no text
            // watchers, and so no change listener.
            if (!TextUtils.isEmpty(getText())) {
                setText(null);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f02d8b7f008aea84808d0d4beb5b14ba");
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy takes the call, super.onFinishInflate is skipped in this body.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02d36ec535e4760236839dc95e7f9ba5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02d36ec535e4760236839dc95e7f9ba5");
            return;
        }
        super.onFinishInflate();
    }

    /**
     * 设置TextChangeListener
     */
    public final void setOnTextChangeListener(final OnTextChangeListener listener) {
        if(PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "417ffa87fb7fdaf1b845bb971cacfa9e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "417ffa87fb7fdaf1b845bb971cacfa9e");
            return;
        }

        // Each call adds another watcher rather than replacing one, so two calls notify two
        // listeners on every edit.
        addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable s) {
                if(!PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "168b58af9493f24ad682bb010242f17e", 4611686018427387904L)){
                    // The listener is captured from the parameter and must be non-null, or the
                    // first edit throws.
                    listener.onTextChange(s);
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "168b58af9493f24ad682bb010242f17e");
            }
        });
    }

    private void initEditorActionListener() {

    }

    /**
     * Receives the Editable after every change, including the clearing done by onClearClicked.
     */
    public interface OnTextChangeListener {
        void onTextChange(Editable text);
    }
}
