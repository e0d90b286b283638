// Stand-in for the CAT monitor SDK (com.dianping.monitor): the extra columns of a version-8 record.
package com.dianping.monitor.info;

public final class ExtraInfo {
    public String firstColumn;
    public String secondColumn;
    public String thirdColumn;
    public String fifthColumn;
}
