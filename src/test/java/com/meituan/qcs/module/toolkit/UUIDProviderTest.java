package com.meituan.qcs.module.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The device uuid that MApplication hands to statistics and the network stack is withheld (empty)
 * until the user has given the pre-login agreement, then made once and kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UUIDProviderTest {

    @Test
    public void uuidIsEmptyUntilTheAgreementIsGivenThenTheSameEachTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);

        assertEquals("", UUIDProvider.getUuidObservable().toBlocking().first());
        assertEquals("", UUIDProvider.getUuid());

        // what the pre-agreement screen's mockLegal() stores when the user agrees
        PreferenceStore.getDefault().putBoolean("qcs_pre_agreement_mock_legal", true);
        // the store commits on a pool thread
        long deadline = System.currentTimeMillis() + 5000;
        while (!UUIDProvider.isPreAgreed() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        String uuid = UUIDProvider.getUuidObservable().toBlocking().first();
        assertFalse(uuid.isEmpty());
        assertEquals(uuid, UUIDProvider.getUuid());
        assertEquals(uuid, UUIDProvider.getUuidObservable().toBlocking().first());
    }
}
