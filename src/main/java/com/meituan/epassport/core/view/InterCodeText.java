package com.meituan.epassport.core.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.core.view.basis.BasicInputText;

/**
 * Phone field with an international code in front: a tap on the code steps to the next code of
 * PhoneInterCodes, the clear icon empties the number.
 */
public class InterCodeText extends BasicInputText {
    private int codeIndex;

    public InterCodeText(Context context) {
        super(context);
        init();
    }

    public InterCodeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterCodeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setOnRightCompoundDrawableListen(InterCodeTextActionListener.create(this));
        setOnClickListener(InterCodeTextClickListener.create(this));
    }

    public String getInterCode() {
        return PhoneInterCodes.interCodeCodes[codeIndex];
    }

    /**
     * The code was tapped: the next international code is chosen.
     */
    public static void onCodeClick(InterCodeText codeText, View view) {
        codeText.codeIndex = (codeText.codeIndex + 1) % PhoneInterCodes.interCodeCodes.length;
        codeText.setHint(codeText.getInterCode());
    }

    /**
     * The field itself was tapped: the cursor goes to the end of the number.
     */
    public static void onDrawableClick(InterCodeText codeText, View view) {
        codeText.setSelection(codeText.length());
    }

    @Override
    public void onClearClicked() {
        setText("");
    }
}
