/*
 * Provides the send panel's text box: the base constructor calls a, which builds editText and
 * hooks a watcher that raises EVENT_AT through sendEvent when "@" is typed. SendPanel.send reads
 * getText and then calls clearText.
 */
package com.sankuai.xm.imui.common.panel.plugin;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The text input of a send panel; typing "@" raises EVENT_AT (a group session picks members then).
 */
public class InputEditorPlugin extends Plugin {
    /** Event: "@" was typed. */
    public static final int EVENT_AT = 3;

    /**
     * Must stay without an initializer: the base constructor calls a before field initializers
     * run, and an initializer would reset editText to null.
     */
    private EditText editText;

    public InputEditorPlugin(Context context) {
        super(context);
    }

    public InputEditorPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditorPlugin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup parent) {
        editText = new EditText(getContext());
        editText.setMaxLines(4);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means one character was inserted at start, so typing "@" fires;
                // pasting "a@b" gives count 3 and a deletion gives count 0, and neither fires.
                if (count == 1 && s.charAt(start) == '@') {
                    sendEvent(EVENT_AT, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return editText;
    }

    /** The text typed so far. */
    public String getText() {
        // Without a view this returns "", which SendPanel.send trims and skips.
        return editText == null ? "" : editText.getText().toString();
    }

    public void clearText() {
        if (editText != null) {
            editText.setText("");
        }
    }
}
