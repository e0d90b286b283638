// Stand-in for Dianping's log-report switcher SDK (com.dianping.logreportswitcher): told the fetched switch list.
package com.dianping.logreportswitcher;

public interface ConfigListener {

    /** The fetched "hertz" switch list as JSON text, or null when the fetch failed. */
    void onConfigFetched(String config);
}
