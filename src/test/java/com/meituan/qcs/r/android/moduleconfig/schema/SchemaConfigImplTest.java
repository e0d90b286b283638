package com.meituan.qcs.r.android.moduleconfig.schema;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.schema.ISchemaConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The schema (deep-link) config the registry hands out is enabled only once the driver
 * has agreed to the terms, and its schemes are the remote config's list.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemaConfigImplTest {

    @After
    public void freshInstall() {
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, false);
    }

    @Test
    public void deepLinksOpenOnlyAfterTheAgreement() {
        ISchemaConfig config = ServiceLocator.getDefaultService(ISchemaConfig.class);
        assertNotNull(config);
        // commit, not put: a put lands later on a pool thread and could overwrite the next value.
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, false);
        assertFalse(config.isEnabled());
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        assertTrue(config.isEnabled());
        assertSame(HornConfigFetcher.getInstance().getConfig().schemeList, config.getSchemes());
    }
}
