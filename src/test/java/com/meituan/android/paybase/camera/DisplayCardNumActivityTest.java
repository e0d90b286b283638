/*
 * Opens the card number screen with a number in its intent, edits the first text field, clicks the
 * first button and checks the result the screen finishes with. find walks the view tree, so the
 * test picks widgets by type rather than by id.
 */
package com.meituan.android.paybase.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bank card scanner's result screen: the number the user corrects goes back to the scanner,
 * marked as corrected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayCardNumActivityTest {

    /**
     * Depth first, in child order. It returns the view itself if it has the type, otherwise the
     * first match among its descendants, or null when there is none. If the screen has several
     * EditTexts or Buttons, the test acts on the first one found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void correctedNumberGoesBackMarkedAsFixed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayCardNumActivity.class);
        // The "cardNum" extra carries the scanned number the screen shows.
        intent.putExtra("cardNum", "6222 0211");
        Activity screen = Robolectric.buildActivity(DisplayCardNumActivity.class, intent).setup().get();
        View content = screen.findViewById(android.R.id.content);

        // Changing the last digit and clicking sends back the edited number, flagged with "fixed"
        // set to true.
        find(content, EditText.class).setText("6222 0217");
        find(content, Button.class).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("fixed", false));
        assertEquals("6222 0217", shadow.getResultIntent().getStringExtra("fixedNum"));
    }
}
