// Stands in for the verification SDK's host plugin (com.meituan.android.yoda.plugins.YodaPlugin): a host setting the SDK reads; 0 means the host sets none.
package com.meituan.android.yoda.plugins;

public abstract class YodaPlugin {
    /** Kind of the host app (account system) asking for verification. */
    public int getType() {
        return 0;
    }

    /** Host priority level for the verification servers. */
    public int getLevel() {
        return 0;
    }
}
