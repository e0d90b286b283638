/*
 * Holds one list of accessory points as a JCE struct at tag 0. writeTo serializes it, readFrom
 * rebuilds it, equals compares it through JceUtil, and display and displaySimple print it through
 * JceDisplayer.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CallbackCamera extends JceStruct implements Cloneable {
    /**
     * This list is a type template for JceInputStream.read. The single element added in the static
     * block tells the reader which element type to build when it decodes tag 0.
     */
    static ArrayList<RouteGuidanceAccessoryPoint> defaultAccessoryPoints = new ArrayList<>();

    /**
     * Starts as null and stays null until it is assigned or read.
     */
    public ArrayList<RouteGuidanceAccessoryPoint> vec_accessory_point = null;

    static {
        RouteGuidanceAccessoryPoint point = new RouteGuidanceAccessoryPoint();
        defaultAccessoryPoints.add(point);
    }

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
        displayer.display(this.vec_accessory_point, "vec_accessory_point");

    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.vec_accessory_point, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        CallbackCamera other = (CallbackCamera) obj;
        return (JceUtil.equals(this.vec_accessory_point, other.vec_accessory_point));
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
        // The false argument marks tag 0 as optional, so a stream without it does not fail to
        // decode.
        this.vec_accessory_point = (ArrayList) jceInputStream.read(defaultAccessoryPoints, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null list is left out of the stream altogether rather than written as an empty list,
        // so a reader finds tag 0 absent.
        if (null != this.vec_accessory_point) {
            jceOutputStream.write(this.vec_accessory_point, 0);
        }
    }

}
