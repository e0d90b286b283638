package com.meituan.qcs.uicomponents.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogLawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm dialog of the UI kit, built the way the agreement dialog builds it: a law
 * view as content, confirm and cancel texts and one listener for both buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class QcsDialogTest {

    private Activity activity;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private QcsDialog build(String cancelText) {
        QcsDialogLawView lawView = new QcsDialogLawView(activity);
        lawView.setContentDetail("terms");
        lawView.addLawItem("privacy", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(0);
            }
        });
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, "title")
                .setContentView(lawView)
                .setConfirmText("agree")
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clicks.add(which);
                    }
                });
        if (cancelText != null) {
            builder.setCancelText(cancelText);
        }
        QcsDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    @Test
    public void confirmReportsPositiveAndKeepsTheDialogOpen_cancelReportsNegativeAndCloses() {
        QcsDialog dialog = build("leave");

        dialog.findViewById(R.id.qcs_dialog_btn_continue).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.qcs_dialog_btn_cancel).performClick();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) clicks.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutCancelTextOnlyTheConfirmButtonShows() {
        QcsDialog dialog = build(null);

        assertEquals(View.GONE, dialog.findViewById(R.id.qcs_dialog_btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.qcs_dialog_btn_continue).getVisibility());
    }
}
