/*
 * Holds one guidance record and converts it to and from the JCE tagged binary format. The record
 * has a type, a coorStart index, a point, a last turn distance, and four texts (mainAction,
 * description1, description2, allAction), each followed by an int bitmap field, plus an
 * intersection value. The tag numbers, not the field declaration order, set the wire layout: type
 * is 0, coorStart 1, point 2, and the text and bitmap pairs follow up to allActionBitmap at 12.
 * readFrom, writeTo, display, displaySimple and equals all walk the fields in that tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SpecialGuidance extends JceStruct implements Cloneable {
    /**
     * Prototype telling the decoder to build a Point for tag 2; it is shared by every instance.
     */
    static Point pointTemplate = new Point();
    /**
     * The fields are declared roughly alphabetically. This order has no effect on encoding, so
     * when adding a field, give it a new tag in both readFrom and writeTo.
     */
    public String allAction = "";
    public int allActionBitmap = 0;
    public String description1 = "";
    public int description1Bitmap = 0;
    public String description2 = "";
    public int description2Bitmap = 0;
    public int intersection = 0;
    public int lastTurnDistance = 0;
    public String mainAction = "";
    public int mainActionBitmap = 0;
    public int coorStart = 0;
    public Point point = null;
    public int type = 0;

    /**
     * Makes a shallow copy, so the clone and the original share the same Point object.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Appends one labelled entry per field through JceDisplayer at indent level, in tag order 0 to
     * 12.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.coorStart, "coorStart");
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.lastTurnDistance, "lastTurnDistance");
        jceDisplayer.display(this.mainAction, "mainAction");
        jceDisplayer.display(this.mainActionBitmap, "mainActionBitmap");
        jceDisplayer.display(this.description1, "description1");
        jceDisplayer.display(this.description1Bitmap, "description1Bitmap");
        jceDisplayer.display(this.description2, "description2");
        jceDisplayer.display(this.description2Bitmap, "description2Bitmap");
        jceDisplayer.display(this.intersection, "intersection");
        jceDisplayer.display(this.allAction, "allAction");
        jceDisplayer.display(this.allActionBitmap, "allActionBitmap");
    }

    /**
     * Prints the thirteen values unlabelled in tag order. Only the last entry, allActionBitmap,
     * passes false, so the output ends without a separator.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.coorStart, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.lastTurnDistance, true);
        jceDisplayer.displaySimple(this.mainAction, true);
        jceDisplayer.displaySimple(this.mainActionBitmap, true);
        jceDisplayer.displaySimple(this.description1, true);
        jceDisplayer.displaySimple(this.description1Bitmap, true);
        jceDisplayer.displaySimple(this.description2, true);
        jceDisplayer.displaySimple(this.description2Bitmap, true);
        jceDisplayer.displaySimple(this.intersection, true);
        jceDisplayer.displaySimple(this.allAction, true);
        jceDisplayer.displaySimple(this.allActionBitmap, false);
    }

    /**
     * Compares all thirteen fields in tag order with JceUtil.equals, returning false at the first
     * mismatch or when the argument is null.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SpecialGuidance specialGuidance = (SpecialGuidance) obj;
        return JceUtil.equals(this.type, specialGuidance.type) && JceUtil.equals(this.coorStart, specialGuidance.coorStart) && JceUtil.equals((Object) this.point, (Object) specialGuidance.point) && JceUtil.equals(this.lastTurnDistance, specialGuidance.lastTurnDistance) && JceUtil.equals((Object) this.mainAction, (Object) specialGuidance.mainAction) && JceUtil.equals(this.mainActionBitmap, specialGuidance.mainActionBitmap) && JceUtil.equals((Object) this.description1, (Object) specialGuidance.description1) && JceUtil.equals(this.description1Bitmap, specialGuidance.description1Bitmap) && JceUtil.equals((Object) this.description2, (Object) specialGuidance.description2) && JceUtil.equals(this.description2Bitmap, specialGuidance.description2Bitmap) && JceUtil.equals(this.intersection, specialGuidance.intersection) && JceUtil.equals((Object) this.allAction, (Object) specialGuidance.allAction) && JceUtil.equals(this.allActionBitmap, specialGuidance.allActionBitmap);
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
     * Reads each tag as optional. The int fields keep their current values when their tag is
     * absent. The four strings and the point become null in that case.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        this.coorStart = jceInputStream.read(this.coorStart, 1, false);
        // pointTemplate only chooses the struct type to decode; the new Point is what gets stored
        // in this.point.
        this.point = (Point) jceInputStream.read(pointTemplate, 2, false);
        this.lastTurnDistance = jceInputStream.read(this.lastTurnDistance, 3, false);
        this.mainAction = jceInputStream.readString(4, false);
        this.mainActionBitmap = jceInputStream.read(this.mainActionBitmap, 5, false);
        this.description1 = jceInputStream.readString(6, false);
        this.description1Bitmap = jceInputStream.read(this.description1Bitmap, 7, false);
        this.description2 = jceInputStream.readString(8, false);
        this.description2Bitmap = jceInputStream.read(this.description2Bitmap, 9, false);
        this.intersection = jceInputStream.read(this.intersection, 10, false);
        this.allAction = jceInputStream.readString(11, false);
        this.allActionBitmap = jceInputStream.read(this.allActionBitmap, 12, false);
    }

    /**
     * Writes in tag order. The eight int fields are always written, while point and the four
     * strings are written only when non-null. For example, if description2 is null, tag 8 is
     * dropped but tag 9 (description2Bitmap) is still sent, so the reader gets the bitmap value
     * and a null description2.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.coorStart, 1);
        if (this.point != null) {
            jceOutputStream.write(this.point, 2);
        }
        jceOutputStream.write(this.lastTurnDistance, 3);
        if (this.mainAction != null) {
            jceOutputStream.write(this.mainAction, 4);
        }
        jceOutputStream.write(this.mainActionBitmap, 5);
        if (this.description1 != null) {
            jceOutputStream.write(this.description1, 6);
        }
        jceOutputStream.write(this.description1Bitmap, 7);
        if (this.description2 != null) {
            jceOutputStream.write(this.description2, 8);
        }
        jceOutputStream.write(this.description2Bitmap, 9);
        jceOutputStream.write(this.intersection, 10);
        if (this.allAction != null) {
            jceOutputStream.write(this.allAction, 11);
        }
        jceOutputStream.write(this.allActionBitmap, 12);
    }
}
