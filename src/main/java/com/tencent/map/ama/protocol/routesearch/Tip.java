/*
 * Holds one record of 25 fields (ints, strings, a Point and a SapaInfo) and maps them one to one
 * onto JCE tags 0 through 24. readFrom and writeTo handle the fields in tag order, and display,
 * displaySimple and equals go through them in that same order. The declaration order of the fields
 * further down differs and has no effect on the wire format. Int fields are written every time,
 * while the strings and the two object fields are written only when non-null. The two static
 * templates are shared across instances and tell the input stream which types to decode tags 1 and
 * 24 into.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

// Referenced classes of package com.tencent.map.ama.protocol.routesearch:
//            SapaInfo

public final class Tip extends JceStruct
    implements Cloneable
{

    /**
     * Every string starts as "" and both object fields start as null. A default Tip therefore
     * writes all 23 int and string tags, the strings as empty values, but leaves out tags 1 and
     * 24.
     */
    public Tip()
    {
        tips_type = 0;
        point = null;
        name = "";
        coor_start = 0;
        coor_num = 0;
        type = 0;
        speed = 0;
        next_sapa_dist = 0;
        len = 0;
        view_url = "";
        uid = "";
        fb_sign = 0;
        high_risk = 0;
        url1 = "";
        url2 = "";
        section_id = 0;
        section_length = 0;
        active_time = "";
        light = 0;
        grade = 0;
        tsection = "";
        accessorial_info = "";
        start_distance = 0;
        sub_type = 0;
        sapa_info = null;
    }

    public Object clone()
    {
        Object obj = null;
        Object obj1;
        try
        {
            obj1 = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
            obj1 = obj;
        }
        return obj1;
    }

    /**
     * Each field is written labelled with its own name, at the given indent level, in tag order.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(tips_type, "tips_type");
        jcedisplayer.display(point, "point");
        jcedisplayer.display(name, "name");
        jcedisplayer.display(coor_start, "coor_start");
        jcedisplayer.display(coor_num, "coor_num");
        jcedisplayer.display(type, "type");
        jcedisplayer.display(speed, "speed");
        jcedisplayer.display(next_sapa_dist, "next_sapa_dist");
        jcedisplayer.display(len, "len");
        jcedisplayer.display(view_url, "view_url");
        jcedisplayer.display(uid, "uid");
        jcedisplayer.display(fb_sign, "fb_sign");
        jcedisplayer.display(high_risk, "high_risk");
        jcedisplayer.display(url1, "url1");
        jcedisplayer.display(url2, "url2");
        jcedisplayer.display(section_id, "section_id");
        jcedisplayer.display(section_length, "section_length");
        jcedisplayer.display(active_time, "active_time");
        jcedisplayer.display(light, "light");
        jcedisplayer.display(grade, "grade");
        jcedisplayer.display(tsection, "tsection");
        jcedisplayer.display(accessorial_info, "accessorial_info");
        jcedisplayer.display(start_distance, "start_distance");
        jcedisplayer.display(sub_type, "sub_type");
        jcedisplayer.display(sapa_info, "sapa_info");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // Writes values only, with no names. Every field passes true except sapa_info, the last,
        // which passes false so nothing trails it.
        jcedisplayer.displaySimple(tips_type, true);
        jcedisplayer.displaySimple(point, true);
        jcedisplayer.displaySimple(name, true);
        jcedisplayer.displaySimple(coor_start, true);
        jcedisplayer.displaySimple(coor_num, true);
        jcedisplayer.displaySimple(type, true);
        jcedisplayer.displaySimple(speed, true);
        jcedisplayer.displaySimple(next_sapa_dist, true);
        jcedisplayer.displaySimple(len, true);
        jcedisplayer.displaySimple(view_url, true);
        jcedisplayer.displaySimple(uid, true);
        jcedisplayer.displaySimple(fb_sign, true);
        jcedisplayer.displaySimple(high_risk, true);
        jcedisplayer.displaySimple(url1, true);
        jcedisplayer.displaySimple(url2, true);
        jcedisplayer.displaySimple(section_id, true);
        jcedisplayer.displaySimple(section_length, true);
        jcedisplayer.displaySimple(active_time, true);
        jcedisplayer.displaySimple(light, true);
        jcedisplayer.displaySimple(grade, true);
        jcedisplayer.displaySimple(tsection, true);
        jcedisplayer.displaySimple(accessorial_info, true);
        jcedisplayer.displaySimple(start_distance, true);
        jcedisplayer.displaySimple(sub_type, true);
        jcedisplayer.displaySimple(sapa_info, false);
    }

    /**
     * Two Tips are equal only when all 25 fields match under JceUtil.equals, including point and
     * sapa_info; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            Tip tip = (Tip)obj;
            if(JceUtil.equals(tips_type, tip.tips_type) && JceUtil.equals(point, tip.point) && JceUtil.equals(name, tip.name) && JceUtil.equals(coor_start, tip.coor_start) && JceUtil.equals(coor_num, tip.coor_num) && JceUtil.equals(type, tip.type) && JceUtil.equals(speed, tip.speed) && JceUtil.equals(next_sapa_dist, tip.next_sapa_dist) && JceUtil.equals(len, tip.len) && JceUtil.equals(view_url, tip.view_url) && JceUtil.equals(uid, tip.uid) && JceUtil.equals(fb_sign, tip.fb_sign) && JceUtil.equals(high_risk, tip.high_risk) && JceUtil.equals(url1, tip.url1) && JceUtil.equals(url2, tip.url2) && JceUtil.equals(section_id, tip.section_id) && JceUtil.equals(section_length, tip.section_length) && JceUtil.equals(active_time, tip.active_time) && JceUtil.equals(light, tip.light) && JceUtil.equals(grade, tip.grade) && JceUtil.equals(tsection, tip.tsection) && JceUtil.equals(accessorial_info, tip.accessorial_info) && JceUtil.equals(start_distance, tip.start_distance) && JceUtil.equals(sub_type, tip.sub_type) && JceUtil.equals(sapa_info, tip.sapa_info))
                flag = true;
        }
        return flag;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Every tag is optional. Each int passes itself as the fallback, so an int whose tag is
        // missing keeps its value from before the call. For example, if a stream carries only tags
        // 0 and 2, coor_start and every later int keep their previous values.
        tips_type = jceinputstream.read(tips_type, 0, false);
        // The template only fixes the type to decode into; the decoded result, cast back to Point,
        // is what gets stored in point.
        point = (Point)jceinputstream.read(pointTemplate, 1, false);
        name = jceinputstream.readString(2, false);
        coor_start = jceinputstream.read(coor_start, 3, false);
        coor_num = jceinputstream.read(coor_num, 4, false);
        type = jceinputstream.read(type, 5, false);
        speed = jceinputstream.read(speed, 6, false);
        next_sapa_dist = jceinputstream.read(next_sapa_dist, 7, false);
        len = jceinputstream.read(len, 8, false);
        view_url = jceinputstream.readString(9, false);
        uid = jceinputstream.readString(10, false);
        fb_sign = jceinputstream.read(fb_sign, 11, false);
        high_risk = jceinputstream.read(high_risk, 12, false);
        url1 = jceinputstream.readString(13, false);
        url2 = jceinputstream.readString(14, false);
        section_id = jceinputstream.read(section_id, 15, false);
        section_length = jceinputstream.read(section_length, 16, false);
        active_time = jceinputstream.readString(17, false);
        light = jceinputstream.read(light, 18, false);
        grade = jceinputstream.read(grade, 19, false);
        tsection = jceinputstream.readString(20, false);
        accessorial_info = jceinputstream.readString(21, false);
        start_distance = jceinputstream.read(start_distance, 22, false);
        sub_type = jceinputstream.read(sub_type, 23, false);
        // sapa_info uses its own template the same way, and tag 24 is the highest tag this class
        // reads or writes.
        sapa_info = (SapaInfo)jceinputstream.read(sapaInfoTemplate, 24, false);
    }

    /**
     * Writes tags in ascending order, matching readFrom. An int is written even when it is 0. A
     * null string or object just leaves its tag out, so a reader finds that tag absent rather than
     * empty.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(tips_type, 0);
        if(point != null)
        {
            jceoutputstream.write(point, 1);
        }
        if(name != null)
        {
            jceoutputstream.write(name, 2);
        }
        jceoutputstream.write(coor_start, 3);
        jceoutputstream.write(coor_num, 4);
        jceoutputstream.write(type, 5);
        jceoutputstream.write(speed, 6);
        jceoutputstream.write(next_sapa_dist, 7);
        jceoutputstream.write(len, 8);
        if(view_url != null)
        {
            jceoutputstream.write(view_url, 9);
        }
        if(uid != null)
        {
            jceoutputstream.write(uid, 10);
        }
        // fb_sign and high_risk are plain ints, so they are always present in the output.
        jceoutputstream.write(fb_sign, 11);
        jceoutputstream.write(high_risk, 12);
        if(url1 != null)
        {
            jceoutputstream.write(url1, 13);
        }
        if(url2 != null)
        {
            jceoutputstream.write(url2, 14);
        }
        jceoutputstream.write(section_id, 15);
        jceoutputstream.write(section_length, 16);
        if(active_time != null)
        {
            jceoutputstream.write(active_time, 17);
        }
        jceoutputstream.write(light, 18);
        jceoutputstream.write(grade, 19);
        if(tsection != null)
        {
            jceoutputstream.write(tsection, 20);
        }
        if(accessorial_info != null)
        {
            jceoutputstream.write(accessorial_info, 21);
        }
        jceoutputstream.write(start_distance, 22);
        jceoutputstream.write(sub_type, 23);
        if(sapa_info != null)
        {
            jceoutputstream.write(sapa_info, 24);
        }
    }

    /**
     * Fields are not declared in tag order, because tag numbers exist only in readFrom and
     * writeTo. A new field needs the same new tag in both methods, and it must also be added to
     * display, displaySimple and equals.
     */
    public String accessorial_info;
    public String active_time;
    public int coor_num;
    public int coor_start;
    public int fb_sign;
    public int grade;
    public int high_risk;
    public int len;
    public int light;
    public String name;
    public int next_sapa_dist;
    public Point point;
    public SapaInfo sapa_info;
    public int section_id;
    public int section_length;
    public int speed;
    public String tsection;
    public int start_distance;
    public int sub_type;
    public int tips_type;
    public int type;
    public String uid;
    public String url1;
    public String url2;
    public String view_url;
    /**
     * Shared by every Tip and used only in readFrom, as type examples for tags 1 and 24.
     */
    static Point pointTemplate = new Point();
    static SapaInfo sapaInfoTemplate = new SapaInfo();

}
