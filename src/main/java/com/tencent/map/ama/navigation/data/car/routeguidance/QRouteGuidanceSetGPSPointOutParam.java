/*
 * Output parameter holding a list of QRouteGuidanceSetGPSPointOutItem under JCE tag 0. The static
 * block seeds cache_vec_set_gps_point_out_item with one blank item. readFrom then hands that list
 * to the reader as the element-type template, and writeTo omits tag 0 when the list is null.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QRouteGuidanceSetGPSPointOutParam extends JceStruct implements Cloneable {
    /**
     * Shared static template list whose single element comes from the static block; readFrom uses
     * it only as an argument.
     */
    static ArrayList<QRouteGuidanceSetGPSPointOutItem> cache_vec_set_gps_point_out_item = new ArrayList<>();
    /**
     * Starts null, so a new param writes nothing until a list is assigned.
     */
    public ArrayList<QRouteGuidanceSetGPSPointOutItem> vec_set_gps_point_out_item = null;

    public QRouteGuidanceSetGPSPointOutParam() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Returns 0 for all instances and prints a stack trace each time.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality is decided by the list alone; obj must be this class because of the cast.
        return JceUtil.equals(this.vec_set_gps_point_out_item, ((QRouteGuidanceSetGPSPointOutParam) obj).vec_set_gps_point_out_item);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.vec_set_gps_point_out_item != null) {
            jceOutputStream.write(this.vec_set_gps_point_out_item, 0);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.vec_set_gps_point_out_item, "vec_set_gps_point_out_item");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.vec_set_gps_point_out_item, false);
    }

    static {
        // Prototype element so the reader knows the list's element type.
        QRouteGuidanceSetGPSPointOutItem qRouteGuidanceSetGPSPointOutItem = new QRouteGuidanceSetGPSPointOutItem();
        // Runs once at class initialisation, so the template holds its element before any readFrom
        // can run.
        cache_vec_set_gps_point_out_item.add(qRouteGuidanceSetGPSPointOutItem);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // The raw ArrayList cast is unchecked; the element type comes from the template's single
        // item, not from the cast.
        this.vec_set_gps_point_out_item = (ArrayList) jceInputStream.read(cache_vec_set_gps_point_out_item, 0, false);
    }
}
