// Stands in for the shadow SDK's collected touch behaviour of one view (its report bean).
package com.meituan.banma.shadow.bean.collect;

public class Action {
    public String viewName;
    public String delta;
    public String pressure;
    public long toolTypeUnknownCount;
    public String tapDeltaTime;
    public long shortTapDeltaTimeCount;
    public long noTapDeltaTimeCount;

    public Action(String viewName, String delta, String pressure, long toolTypeUnknownCount, String tapDeltaTime,
                  long shortTapDeltaTimeCount, long noTapDeltaTimeCount) {
        this.viewName = viewName;
        this.delta = delta;
        this.pressure = pressure;
        this.toolTypeUnknownCount = toolTypeUnknownCount;
        this.tapDeltaTime = tapDeltaTime;
        this.shortTapDeltaTimeCount = shortTapDeltaTimeCount;
        this.noTapDeltaTimeCount = noTapDeltaTimeCount;
    }
}
