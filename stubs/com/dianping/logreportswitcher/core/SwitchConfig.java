// Stand-in for Dianping's log-report switcher SDK (com.dianping.logreportswitcher.core): answers switches from the stored config.
package com.dianping.logreportswitcher.core;

import com.dianping.logreportswitcher.utils.ConfigStore;

public final class SwitchConfig {

    public static final SwitchConfig instance = new SwitchConfig();

    private SwitchConfig() {
    }

    /** A type is on unless the fetched config turns it off. */
    public boolean isEnabled(String type) {
        return ConfigStore.getInstance().isEnabled(type);
    }

    public String getSwitchKey() {
        return ConfigStore.getInstance().getSwitchKey();
    }
}
