/*
 * Bundles a coordinate index, a last position, a list of float directions and a text message for
 * the JCE stream at tags 0 to 3. Static templates for the Point and the Float list let readFrom
 * tell the stream what to decode. writeTo uses the same tags and skips null references, while
 * display, displaySimple and equals cover the same four fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

import java.util.ArrayList;

public final class PhExtraInfo extends JceStruct implements Cloneable {
    static Point lastPosTemplate;
    static {
        lastPosTemplate = new Point();
    }
    /**
     * Its single 0f entry marks the tag 2 list as holding Float values for the reader.
     */
    static ArrayList<Float> phoneDirsDefault;
    static {
        phoneDirsDefault = new ArrayList<Float>();
        phoneDirsDefault.add(Float.valueOf((float) 0));
    }


    public PhExtraInfo() {
    }

    /**
     * Defaults to -1 rather than 0; writeTo always writes it, so an untouched instance sends -1 at
     * tag 0.
     */
    public int coor_index = -1;

    public Point last_pos = null;

    public ArrayList<Float> phone_dirs = null;

    public String yaw_message = "";
    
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
        __jd.display(this.coor_index, "coor_index");
        __jd.display(this.last_pos, "last_pos");
        __jd.display(this.phone_dirs, "phone_dirs");
        __jd.display(this.yaw_message, "yaw_message");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.coor_index, true);
        __jd.displaySimple(this.last_pos, true);
        __jd.displaySimple(this.phone_dirs, true);
        __jd.displaySimple(this.yaw_message, false);
    }

    /**
     * Null gives false; otherwise the argument must be a PhExtraInfo, and the two lists are
     * compared through JceUtil.equals like the other fields.
     */
    public final boolean equals(Object o) {
        if (o == null)
            return false;

        PhExtraInfo t = (PhExtraInfo) o;
        return (JceUtil.equals(this.coor_index, t.coor_index)
                && JceUtil.equals(this.last_pos, t.last_pos)
                && JceUtil.equals(this.phone_dirs, t.phone_dirs)  
                && JceUtil.equals(this.yaw_message, t.yaw_message));
    }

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
     * When tag 0 is missing, coor_index keeps its current value, which is -1 on a fresh instance;
     * the Point and the list get their types from the static templates.
     */
    public final void readFrom(JceInputStream _is) {
        this.coor_index = _is.read(this.coor_index, 0, false);
        this.last_pos = (Point) _is.read(lastPosTemplate, 1, false);
        this.phone_dirs = (ArrayList<Float>) _is.read(
                phoneDirsDefault, 2, false);
        this.yaw_message = _is.readString(3, false);
    }

    /**
     * With last_pos and phone_dirs null and yaw_message "", the output holds only tag 0 and tag 3.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.coor_index, 0);
        if (null != this.last_pos) {
            _os.write(this.last_pos, 1);
        }
        if (null != this.phone_dirs) {
            _os.write(this.phone_dirs, 2);
        }
        if (null != this.yaw_message) {
            _os.write(this.yaw_message, 3);
        }
    }

}
