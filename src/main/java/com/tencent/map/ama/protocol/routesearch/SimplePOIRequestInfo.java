/*
 * Carries one place description (a point, uid, city, name, location type, city code, indoor
 * building id and floor, cotype, a fix flag, a second point and a category) and converts it to and
 * from the JCE tagged binary format. readFrom and writeTo use the same tag numbers, 0 for point
 * through 11 for category, so what one side writes decodes field by field on the other. display
 * and displaySimple print the fields in that same tag order. The string and Point fields are
 * optional on the wire, while locationType, cotype and isfix are always written.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SimplePOIRequestInfo extends JceStruct implements Cloneable {
    /**
     * Type prototypes handed to the decoder in readFrom so it knows to build Point values for tags
     * 0 and 10. They are shared by every instance and never receive the decoded values.
     */
    static Point pointTemplate = new Point();
    static Point originPointTemplate = new Point();
    public String category = "";
    /**
     * Starts at -1 rather than 0 because readFrom passes the current value as the default. If tag
     * 8 is missing from the input, a fresh object therefore keeps -1.
     */
    public int cotype = -1;
    public String city = "";
    public String city_code = "";
    public String indoor_building_floor = "";
    public String indoor_building_id = "";
    public boolean isfix = false;
    public int locationType = 0;
    public String name = "";
    /**
     * Null until assigned, so writeTo leaves tag 10 out of the output.
     */
    public Point origi_point = null;
    public Point point = null;
    public String uid = "";

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Point objects as the
     * original, and changing a coordinate inside point or origi_point shows in both. The catch
     * branch is not reached because the class implements Cloneable.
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
     * Appends one labelled entry per field to sb through JceDisplayer, indented by level, in tag
     * order.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.uid, "uid");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.locationType, "locationType");
        jceDisplayer.display(this.city_code, "city_code");
        jceDisplayer.display(this.indoor_building_floor, "indoor_building_floor");
        jceDisplayer.display(this.indoor_building_id, "indoor_building_id");
        jceDisplayer.display(this.cotype, "cotype");
        jceDisplayer.display(this.isfix, "isfix");
        jceDisplayer.display(this.origi_point, "origi_point");
        jceDisplayer.display(this.category, "category");
    }

    /**
     * Prints the same fields without labels. Every entry passes true except the last one,
     * category, which passes false so that no separator follows the final value.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.uid, true);
        jceDisplayer.displaySimple(this.city, true);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.locationType, true);
        jceDisplayer.displaySimple(this.city_code, true);
        jceDisplayer.displaySimple(this.indoor_building_floor, true);
        jceDisplayer.displaySimple(this.indoor_building_id, true);
        jceDisplayer.displaySimple(this.cotype, true);
        jceDisplayer.displaySimple(this.isfix, true);
        jceDisplayer.displaySimple(this.origi_point, true);
        jceDisplayer.displaySimple(this.category, false);
    }

    /**
     * Compares all twelve fields in tag order with JceUtil.equals and stops at the first one that
     * differs. A null argument returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SimplePOIRequestInfo simplePOIRequestInfo = (SimplePOIRequestInfo) obj;
        return JceUtil.equals((Object) this.point, (Object) simplePOIRequestInfo.point) && JceUtil.equals((Object) this.uid, (Object) simplePOIRequestInfo.uid) && JceUtil.equals((Object) this.city, (Object) simplePOIRequestInfo.city) && JceUtil.equals((Object) this.name, (Object) simplePOIRequestInfo.name) && JceUtil.equals(this.locationType, simplePOIRequestInfo.locationType) && JceUtil.equals((Object) this.city_code, (Object) simplePOIRequestInfo.city_code) && JceUtil.equals((Object) this.indoor_building_floor, (Object) simplePOIRequestInfo.indoor_building_floor) && JceUtil.equals((Object) this.indoor_building_id, (Object) simplePOIRequestInfo.indoor_building_id) && JceUtil.equals(this.cotype, simplePOIRequestInfo.cotype) && JceUtil.equals(this.isfix, simplePOIRequestInfo.isfix) && JceUtil.equals((Object) this.origi_point, (Object) simplePOIRequestInfo.origi_point) && JceUtil.equals((Object) this.category, (Object) simplePOIRequestInfo.category);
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
     * Every tag is read as optional (false), so a missing tag does not throw. For the int and
     * boolean fields, the current value is passed as the default and is kept when the tag is
     * absent. For the string and Point fields, an absent tag leaves null, which writeTo then
     * skips.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        // pointTemplate only names the struct type to build; the decoded result is what gets
        // stored in this.point.
        this.point = (Point) jceInputStream.read(pointTemplate, 0, false);
        this.uid = jceInputStream.readString(1, false);
        this.city = jceInputStream.readString(2, false);
        this.name = jceInputStream.readString(3, false);
        this.locationType = jceInputStream.read(this.locationType, 4, false);
        this.city_code = jceInputStream.readString(5, false);
        this.indoor_building_floor = jceInputStream.readString(6, false);
        this.indoor_building_id = jceInputStream.readString(7, false);
        this.cotype = jceInputStream.read(this.cotype, 8, false);
        this.isfix = jceInputStream.read(this.isfix, 9, false);
        this.origi_point = (Point) jceInputStream.read(originPointTemplate, 10, false);
        this.category = jceInputStream.readString(11, false);
    }

    /**
     * Writes the fields in ascending tag order. Each string or Point field is written only when it
     * is non-null, so a null field simply drops its tag. The primitives at tags 4, 8 and 9 are
     * always written, even when they hold their defaults.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.point != null) {
            jceOutputStream.write(this.point, 0);
        }
        if (this.uid != null) {
            jceOutputStream.write(this.uid, 1);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 2);
        }
        if (this.name != null) {
            jceOutputStream.write(this.name, 3);
        }
        jceOutputStream.write(this.locationType, 4);
        if (this.city_code != null) {
            jceOutputStream.write(this.city_code, 5);
        }
        if (this.indoor_building_floor != null) {
            jceOutputStream.write(this.indoor_building_floor, 6);
        }
        if (this.indoor_building_id != null) {
            jceOutputStream.write(this.indoor_building_id, 7);
        }
        jceOutputStream.write(this.cotype, 8);
        jceOutputStream.write(this.isfix, 9);
        if (this.origi_point != null) {
            jceOutputStream.write(this.origi_point, 10);
        }
        if (this.category != null) {
            jceOutputStream.write(this.category, 11);
        }
    }
}
