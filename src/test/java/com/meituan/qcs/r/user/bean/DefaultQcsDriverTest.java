/*
 * Round-trips a DefaultQcsDriver through an Android Parcel and compares what comes back. The
 * helper writes the driver, rewinds and reads a new one. One test checks the account status,
 * dispatch type and registration status set before the trip. The other checks the values an
 * untouched driver reads back as.
 */
package com.meituan.qcs.r.user.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.meituan.qcs.r.bean.user.AccountStatus;
import com.meituan.qcs.r.bean.user.DispatchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultQcsDriverTest {

    /**
     * Rewinding to position 0 is needed because writing leaves the position at the end, where the
     * constructor would find nothing to read. Recycling in finally returns the parcel even if
     * reading throws.
     */
    private static DefaultQcsDriver throughParcel(DefaultQcsDriver driver) {
        Parcel parcel = Parcel.obtain();
        try {
            driver.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new DefaultQcsDriver(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void parcelKeepsTheDriversAccountStatusAndDispatchType() {
        DefaultQcsDriver driver = new DefaultQcsDriver();
        // The test expects these three arguments (REG_DONE, AUDIT_PASSED, 0) to come back as
        // NORMAL.
        driver.setAccountStatus(AccountStatus.valueOf(AccountStatus.REG_DONE, AccountStatus.AUDIT_PASSED, 0));
        driver.setDispatchType(DispatchType.convertToDispatchType("GRAB"));
        driver.setRegStatus(AccountStatus.REG_DONE);

        DefaultQcsDriver restored = throughParcel(driver);

        assertEquals(AccountStatus.NORMAL, restored.getAccountStatus());
        assertEquals(DispatchType.GRAB, restored.getDispatchType());
        assertEquals(AccountStatus.REG_DONE, restored.getRegStatus());
    }

    @Test
    public void unsetStatusesReadAsUnknownAccountAndAssignedOrders() {
        // Nothing is set here, so the restored driver shows the defaults: UNKNOWN account status
        // and ASSIGN dispatch.
        DefaultQcsDriver restored = throughParcel(new DefaultQcsDriver());

        assertEquals(AccountStatus.UNKNOWN, restored.getAccountStatus());
        assertEquals(DispatchType.ASSIGN, restored.getDispatchType());
    }
}
