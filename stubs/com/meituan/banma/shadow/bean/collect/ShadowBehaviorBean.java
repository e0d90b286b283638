// Stands in for the shadow SDK's behaviour session report bean (touch actions and API counts of a bill).
package com.meituan.banma.shadow.bean.collect;

import java.util.List;

public class ShadowBehaviorBean {
    public String billId;
    public long startTime;
    public long endTime;
    public long costTime;
    public List<Action> action;
    public String networkInterface;
}
