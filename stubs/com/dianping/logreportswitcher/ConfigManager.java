// Stand-in for Dianping's log-report switcher SDK (com.dianping.logreportswitcher): names the app whose switches are fetched.
package com.dianping.logreportswitcher;

public interface ConfigManager {

    String getAppId();
}
