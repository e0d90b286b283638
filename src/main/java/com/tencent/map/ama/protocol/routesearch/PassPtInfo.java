/*
 * Describes a pass point with two Points, an integer type code, a name and a start index, and
 * stores them in the JCE stream at tags 0 to 4. Each Point field has its own static template,
 * which readFrom passes so the stream decodes a Point there. writeTo mirrors the same tags, and
 * the display methods and equals cover the same five fields in tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class PassPtInfo extends JceStruct implements Cloneable {


    public PassPtInfo() {
    }

    static Point pointTemplate;
    static {
        pointTemplate = new Point();
    }
    public Point point = null;

    static Point adsorbPtTemplate;
    static {
        adsorbPtTemplate = new Point();
    }
    /**
     * Second Point, at tag 1; it is read with adsorbPtTemplate rather than pointTemplate, though
     * both templates are plain Point instances.
     */
    public Point adsorbPt = null;

    public int poitype = 0;

    public String name = "";

    public int coorstart = 0;

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    public final void display(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.display(this.point, "point");
        __jd.display(this.adsorbPt, "adsorbPt");
        __jd.display(this.poitype, "poitype");
        __jd.display(this.name, "name");
        __jd.display(this.coorstart, "coorstart");
    }
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.point, true);
        __jd.displaySimple(this.adsorbPt, true);
        __jd.displaySimple(this.poitype, true);
        __jd.displaySimple(this.name, true);
        __jd.displaySimple(this.coorstart, false);
    }
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        PassPtInfo t = (PassPtInfo) o;
        return (JceUtil.equals(this.point, t.point)
                && JceUtil.equals(this.adsorbPt, t.adsorbPt)
                && JceUtil.equals(this.poitype, t.poitype)
                && JceUtil.equals(this.name, t.name)
                && JceUtil.equals(this.coorstart, t.coorstart));
    }
    /**
     * Prints a stack trace and returns 0 on every call, so all PassPtInfo objects share one hash.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Tags are read in ascending order from 0 to 4, as writeTo writes them; poitype and coorstart
     * keep their current values when their optional tags are missing.
     */
    public final void readFrom(JceInputStream _is) {
        this.point = (Point) _is
                .read(pointTemplate, 0, false);
        this.adsorbPt = (Point) _is.read(adsorbPtTemplate,
                1, false);
        this.poitype = _is.read(this.poitype, 2, false);
        this.name = _is.readString(3, false);
        this.coorstart = _is.read(this.coorstart, 4, false);
    }
    /**
     * poitype and coorstart are always written, the two Points and name only when non-null; with
     * adsorbPt null the output goes from tag 0 straight to tag 2.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.point) {
            _os.write(this.point, 0);
        }
        if (null != this.adsorbPt) {
            _os.write(this.adsorbPt, 1);
        }
        _os.write(this.poitype, 2);
        if (null != this.name) {
            _os.write(this.name, 3);
        }
        _os.write(this.coorstart, 4);
    }
}
