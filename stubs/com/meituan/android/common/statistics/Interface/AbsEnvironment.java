// Stand-in for the LX statistics SDK (com.meituan.android.common.statistics): an environment that also names the app version.
package com.meituan.android.common.statistics.Interface;

public abstract class AbsEnvironment implements IEnvironment {

    /** The app version the events are tagged with. */
    public abstract String getAPP();
}
