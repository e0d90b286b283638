package com.meituan.android.yoda.widget.view;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code boxes as a hardware keyboard fills them: digits land in the next free box wherever the
 * arrow keys have moved the cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSuccessInputViewTest {

    private static void press(TextSuccessInputView view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void rightArrowPastTheTypedDigitsLeavesNoGap() {
        TextSuccessInputView view = new TextSuccessInputView(RuntimeEnvironment.getApplication()).setInputLength(4);

        press(view, KeyEvent.KEYCODE_1);
        press(view, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(view, KeyEvent.KEYCODE_2);
        press(view, KeyEvent.KEYCODE_3);
        press(view, KeyEvent.KEYCODE_4);

        assertEquals("1234", view.getFullStr());
    }
}
