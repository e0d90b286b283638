// Stand-in for Dianping's log-report switcher SDK (com.dianping.logreportswitcher.env.app): the application context it works with.
package com.dianping.logreportswitcher.env.app;

import android.content.Context;

public final class AppContextHolder {

    public static volatile Context context;

    private AppContextHolder() {
    }
}
