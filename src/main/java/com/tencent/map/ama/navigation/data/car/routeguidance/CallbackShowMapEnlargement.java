/*
 * Carries the data for a junction enlargement callback as a JCE struct: the next event point at
 * tag 0, the current matched GPS point at tag 1, and the matched step index and inner index at
 * tags 2 and 3. writeTo and readFrom share these tag numbers and their order. equals requires all
 * four fields to match.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 路口放大图回调结构体
 */
public final class CallbackShowMapEnlargement extends JceStruct implements Cloneable {
    /**
     * Two template instances that tell the reader which struct types to build for tags 0 and 1.
     * They are not copied into the fields by this class.
     */
    static RouteGuidanceEventPoint defaultNextEventPoint = new RouteGuidanceEventPoint();
    static RouteGuidanceGPSPoint defaultMatchedPoint = new RouteGuidanceGPSPoint();

    // 下一个事件点信息
    public RouteGuidanceEventPoint nextEventPoint = null;
    // 当前匹配点信息
    public RouteGuidanceGPSPoint matchedPoint = null;
    // 当前匹配的步骤索引
    public int nStepIndex = 0;
    // 当前匹配的内部索引
    public int nInnerIndex = 0;

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.nextEventPoint, "nextEventPoint");
        displayer.display(this.matchedPoint, "matchedPoint");
        displayer.display(this.nStepIndex, "nStepIndex");
        displayer.display(this.nInnerIndex, "nInnerIndex");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.nextEventPoint, true);
        displayer.displaySimple(this.matchedPoint, true);
        displayer.displaySimple(this.nStepIndex, true);
        displayer.displaySimple(this.nInnerIndex, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        CallbackShowMapEnlargement other = (CallbackShowMapEnlargement) obj;
        return (JceUtil.equals(this.nextEventPoint, other.nextEventPoint)
                && JceUtil.equals(this.matchedPoint, other.matchedPoint)
                && JceUtil.equals(this.nStepIndex, other.nStepIndex)
                && JceUtil.equals(this.nInnerIndex, other.nInnerIndex));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // All four tags are optional. For the two indices, passing the current field value as the
        // default keeps that value when the tag is absent, so a new instance stays at 0.
        this.nextEventPoint = (RouteGuidanceEventPoint) jceInputStream.read(defaultNextEventPoint, 0, false);
        this.matchedPoint = (RouteGuidanceGPSPoint) jceInputStream.read(defaultMatchedPoint, 1, false);
        this.nStepIndex = jceInputStream.read(this.nStepIndex, 2, false);
        this.nInnerIndex = jceInputStream.read(this.nInnerIndex, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The two point structs are written only when they are non-null, so a struct that has not
        // been filled in produces a stream holding only tags 2 and 3.
        if (null != this.nextEventPoint) {
            jceOutputStream.write(this.nextEventPoint, 0);
        }
        if (null != this.matchedPoint) {
            jceOutputStream.write(this.matchedPoint, 1);
        }
        // The indices are always written, even at their default of 0.
        jceOutputStream.write(this.nStepIndex, 2);
        jceOutputStream.write(this.nInnerIndex, 3);
    }

}
