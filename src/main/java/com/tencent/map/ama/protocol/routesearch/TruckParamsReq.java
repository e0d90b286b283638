/*
 * Holds a set of truck parameters, four as floats and five as ints, serialized as JCE tags 0
 * through 8 in declaration order. Every field is a primitive, so writeTo always emits all nine
 * tags and has no null case to skip. readFrom reads each tag as optional and passes the field's
 * current value as the fallback. A field absent from the stream therefore keeps what it held
 * before, which is 0 on a new object.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TruckParamsReq extends JceStruct implements Cloneable {
    /**
     * The overload chosen by each field's Java type decides how its tag is encoded, so changing a
     * field from float to int or double changes what is sent under that tag.
     */
    public float high = 0.0f;
    public float width = 0.0f;
    public float weight = 0.0f;
    public int axload = 0;
    public int axcnt = 0;
    public int trail = 0;
    public float length = 0.0f;
    public int plate_color = 0;
    public int truck_type = 0;

    public final Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            o = null;
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.high, "high");
        jceDisplayer.display(this.width, "width");
        jceDisplayer.display(this.weight, "weight");
        jceDisplayer.display(this.axload, "axload");
        jceDisplayer.display(this.axcnt, "axcnt");
        jceDisplayer.display(this.trail, "trail");
        jceDisplayer.display(this.length, "length");
        jceDisplayer.display(this.plate_color, "plate_color");
        jceDisplayer.display(this.truck_type, "truck_type");
    }

    /**
     * Fields appear in declaration order with a separator after each one; only truck_type passes
     * false, so nothing trails it.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.high, true);
        jceDisplayer.displaySimple(this.width, true);
        jceDisplayer.displaySimple(this.weight, true);
        jceDisplayer.displaySimple(this.axload, true);
        jceDisplayer.displaySimple(this.axcnt, true);
        jceDisplayer.displaySimple(this.trail, true);
        jceDisplayer.displaySimple(this.length, true);
        jceDisplayer.displaySimple(this.plate_color, true);
        jceDisplayer.displaySimple(this.truck_type, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TruckParamsReq truckParamsReq = (TruckParamsReq) obj;
        // All nine fields take part, so two requests that differ only in weight, say 10.0 against
        // 10.5, are unequal.
        if (JceUtil.equals(this.high, truckParamsReq.high) && JceUtil.equals(this.width, truckParamsReq.width) && JceUtil.equals(this.weight, truckParamsReq.weight) && JceUtil.equals(this.axload, truckParamsReq.axload) && JceUtil.equals(this.axcnt, truckParamsReq.axcnt) && JceUtil.equals(this.trail, truckParamsReq.trail) && JceUtil.equals(this.length, truckParamsReq.length) && JceUtil.equals(this.plate_color, truckParamsReq.plate_color) && JceUtil.equals(this.truck_type, truckParamsReq.truck_type)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags are read in ascending order, 0 to 8, matching writeTo; a value written under tag 6
     * comes back into length, so renumbering a tag in one method without the other puts values
     * into the wrong fields.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.high = jceInputStream.read(this.high, 0, false);
        this.width = jceInputStream.read(this.width, 1, false);
        this.weight = jceInputStream.read(this.weight, 2, false);
        this.axload = jceInputStream.read(this.axload, 3, false);
        this.axcnt = jceInputStream.read(this.axcnt, 4, false);
        this.trail = jceInputStream.read(this.trail, 5, false);
        // length takes tag 6, between the int tags 5 and 7, because tags follow declaration order
        // and not type.
        this.length = jceInputStream.read(this.length, 6, false);
        this.plate_color = jceInputStream.read(this.plate_color, 7, false);
        this.truck_type = jceInputStream.read(this.truck_type, 8, false);
    }

    /**
     * No null checks are needed because every field is primitive; a default-constructed request
     * still writes nine tags, each with value zero.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.high, 0);
        jceOutputStream.write(this.width, 1);
        jceOutputStream.write(this.weight, 2);
        jceOutputStream.write(this.axload, 3);
        jceOutputStream.write(this.axcnt, 4);
        jceOutputStream.write(this.trail, 5);
        jceOutputStream.write(this.length, 6);
        jceOutputStream.write(this.plate_color, 7);
        jceOutputStream.write(this.truck_type, 8);
    }
}
