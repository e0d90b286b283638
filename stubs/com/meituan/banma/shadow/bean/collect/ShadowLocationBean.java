// Stands in for the shadow SDK's location session report bean (fixes and mock fixes counted).
package com.meituan.banma.shadow.bean.collect;

public class ShadowLocationBean {
    public long startTime;
    public long endTime;
    public long costTime;
    public long count;
    public long mockCount;
}
