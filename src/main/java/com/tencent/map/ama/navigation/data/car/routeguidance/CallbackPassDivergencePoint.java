/*
 * Reports a pass over a divergence point as a JCE struct of four tagged fields: an int type at tag
 * 0, a list of deleted route ids at tag 1, the route id matched after the divergence at tag 2 and
 * a yaw message at tag 3. writeTo emits the tags in ascending order, and readFrom reads the same
 * tags back. Every tag is read as optional, so a stream that lacks some of them still decodes.
 * display labels each field by name, while displaySimple prints the fields in order on one line.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CallbackPassDivergencePoint extends JceStruct implements Cloneable {
    /**
     * A list template for tag 1. Its single element is a String, which tells the reader that the
     * decoded list holds strings.
     */
    static ArrayList<String> defaultRouteIds;

    // 类型
    public int type = 0;
    // 被删除的路线id
    public ArrayList<String> deleted_route_id = null;
    // 分歧点后匹配的路线id
    public String matched_routeid_after_divergence = "";
    // 偏航提示信息
    public String yaw_message = "";

    static {
        // Filled once when the class loads. The empty string only fixes the element type and is
        // not part of any decoded result.
        defaultRouteIds = new ArrayList<String>();
        defaultRouteIds.add("");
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
        displayer.display(this.type, "type");
        displayer.display(this.deleted_route_id, "deleted_route_id");
        displayer.display(this.matched_routeid_after_divergence, "matched_routeid_after_divergence");
        displayer.display(this.yaw_message, "yaw_message");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.type, true);
        displayer.displaySimple(this.deleted_route_id, true);
        displayer.displaySimple(this.matched_routeid_after_divergence, true);
        // The last field passes false so that no separator trails it, while the earlier fields
        // pass true.
        displayer.displaySimple(this.yaw_message, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        CallbackPassDivergencePoint other = (CallbackPassDivergencePoint) obj;
        return (JceUtil.equals(this.type, other.type)
                && JceUtil.equals(this.deleted_route_id, other.deleted_route_id)
                && JceUtil.equals(this.matched_routeid_after_divergence, other.matched_routeid_after_divergence)
                && JceUtil.equals(this.yaw_message, other.yaw_message));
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
        // The current type is passed as the default, so a stream without tag 0 leaves it at its
        // previous value, which is 0 for a new instance.
        this.type = jceInputStream.read(this.type, 0, false);
        this.deleted_route_id = (ArrayList) jceInputStream.read(defaultRouteIds, 1, false);
        // Both strings are read as optional tags 2 and 3 and use the same tag numbers that writeTo
        // uses.
        this.matched_routeid_after_divergence = jceInputStream.readString(2, false);
        this.yaw_message = jceInputStream.readString(3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // Only the list starts as null. The two strings start as "", so they are written unless a
        // caller sets them to null.
        if (null != this.deleted_route_id) {
            jceOutputStream.write(this.deleted_route_id, 1);
        }
        if (null != this.matched_routeid_after_divergence) {
            jceOutputStream.write(this.matched_routeid_after_divergence, 2);
        }
        if (null != this.yaw_message) {
            jceOutputStream.write(this.yaw_message, 3);
        }
    }

}
