package com.meituan.qcs.r.module.homepage.recoverorder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.homepage.mainpage.MainInteractor;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Order recovery: an order handed to the home (MainActivity.show with the order) is
 * offered as an order to continue to a grab-dispatch driver and as a new assigned order to an
 * assign-dispatch driver.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRecoveryDialogTest {

    @After
    public void logOut() {
        DriverManagerImpl.getInstance().destroy();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Dialog shownDialogWith(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The dispatch type as the app keeps it from the server's driver status. */
    private static void dispatchType(String type) {
        DriverStatus status = new DriverStatus();
        status.driverId = "31131";
        status.regStatus = 1;
        status.auditStatus = 1;
        status.workStatus = 0;
        status.dispatchType = type;
        new MainInteractor().saveDriverStatus(status);
    }

    private static Intent orderFor(Activity home, String orderId) {
        OrderInfo order = new OrderInfo();
        order.orderId = orderId;
        MainActivity.show(home, order);
        // The order goes out through a PendingIntent.
        Intent sent = shadowOf(home).getNextStartedActivity();
        return sent != null ? sent : shadowOf(home.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anOrderHandedToTheHomeIsOfferedByTheDriversDispatchType() {
        DriverManagerImpl.getInstance().login(new PairHolder("mt-311", "token-311", "company-311"), true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        String continuePrompt = home.getString(R.string.workbench_continue_work_prompt);
        String assignPrompt = home.getString(R.string.workbench_new_assign_order);

        dispatchType("grab");
        controller.newIntent(orderFor(home, "order-311"));
        Dialog continueOrder = shownDialogWith(continuePrompt);
        assertNotNull(continueOrder);
        assertNull(shownDialogWith(assignPrompt));
        // The home shows one dialog at a time; the driver closes this one.
        continueOrder.dismiss();

        dispatchType("assign");
        controller.newIntent(orderFor(home, "order-312"));
        assertNotNull(shownDialogWith(assignPrompt));
    }
}
