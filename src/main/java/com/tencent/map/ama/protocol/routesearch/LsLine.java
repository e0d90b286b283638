/*
 * Carries one line record across the JCE tagged stream: a nested Point, a start index, three text
 * fields and two integer codes. writeTo puts the fields under tags 0 to 6 and readFrom takes them
 * from the same tags, so the two must change together. The display methods and equals walk the
 * same seven fields in that order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class LsLine extends JceStruct implements Cloneable {

    public LsLine() {
    }

    /**
     * Shared type template for tag 0; readFrom hands it to the stream to say a Point is expected
     * there, and the decoded result is what is stored in point.
     */
    static Point pointTemplate;
    static {
        pointTemplate = new Point();
    }
    /**
     * Null until readFrom finds tag 0 or a caller sets it; while null, writeTo omits tag 0.
     */
    public Point point = null;

    public int coor_start = 0;

    public String lane = "";

    public String flag = "";

    public String lsl_pos = "";

    public int type = 0;

    public int direction = 0;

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
        __jd.display(this.coor_start, "coor_start");
        __jd.display(this.lane, "lane");
        __jd.display(this.flag, "flag");
        __jd.display(this.lsl_pos, "lsl_pos");
        __jd.display(this.type, "type");
        __jd.display(this.direction, "direction");
    }
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.point, true);
        __jd.displaySimple(this.coor_start, true);
        __jd.displaySimple(this.lane, true);
        __jd.displaySimple(this.flag, true);
        __jd.displaySimple(this.lsl_pos, true);
        __jd.displaySimple(this.type, true);
        __jd.displaySimple(this.direction, false);
    }
    /**
     * Compares point through JceUtil.equals along with the other six fields; null gives false, and
     * the argument must be an LsLine to pass the cast.
     */
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        LsLine t = (LsLine) o;
        return (JceUtil.equals(this.point, t.point)
                && JceUtil.equals(this.coor_start, t.coor_start)
                && JceUtil.equals(this.lane, t.lane)
                && JceUtil.equals(this.flag, t.flag)
                && JceUtil.equals(this.lsl_pos, t.lsl_pos)
                && JceUtil.equals(this.type, t.type)
                && JceUtil.equals(this.direction, t.direction));
    }
    /**
     * Prints a stack trace and returns 0 on every call, so equal and unequal instances alike hash
     * to 0.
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

    public final void readFrom(JceInputStream _is) {
        this.point = (Point) _is
                .read(pointTemplate, 0, false);
        this.coor_start = _is.read(this.coor_start, 1, false);
        this.lane = _is.readString(2, false);
        this.flag = _is.readString(3, false);
        this.lsl_pos = _is.readString(4, false);
        this.type = _is.read(this.type, 5, false);
        this.direction = _is.read(this.direction, 6, false);
    }
    /**
     * coor_start, type and direction are written each time, the reference fields only when
     * non-null; with point null and lane "" the output starts at tag 1, and tag 2 still holds the
     * empty string.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.point) {
            _os.write(this.point, 0);
        }
        _os.write(this.coor_start, 1);
        if (null != this.lane) {
            _os.write(this.lane, 2);
        }
        if (null != this.flag) {
            _os.write(this.flag, 3);
        }
        if (null != this.lsl_pos) {
            _os.write(this.lsl_pos, 4);
        }
        _os.write(this.type, 5);
        _os.write(this.direction, 6);
    }
}
