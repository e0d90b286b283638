/*
 * Holds the fields of a traffic-time request and converts them to and from the JCE tagged binary
 * format. Each field is bound to a fixed numeric tag from 0 to 10. writeTo emits the fields in
 * ascending tag order and readFrom reads back the same tags, so a tag change on one side must be
 * made on the other too. The display methods render the same fields for debugging, and equals
 * compares them one by one.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TrafficTimeReq extends JceStruct implements Cloneable {

    public long routeId;
    public int segmentIndex;
    public int coorIndex;
    public double curX;
    public double curY;
    public int navScene;
    public int currentTime;
    public int currentTrafficTime;
    public String nav_session_id;
    public String nav_session_id_v2;
    public int positioningType;

    /**
     * Returns a shallow copy through Object.clone; the two session id strings are shared with the
     * original, which costs nothing because strings are immutable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false; // should not happen
            return o;
        }
    }

    /**
     * These defaults matter on decode, because an optional tag absent from the stream leaves its
     * field at the value set here. For example, a fresh object read from a stream without tag 2
     * keeps coorIndex at -1, and one without tag 5 keeps navScene at 2.
     */
    public TrafficTimeReq() {
        this.routeId = 0;
        this.segmentIndex = 0;
        this.coorIndex = -1;
        this.curX = 0.0d;
        this.curY = 0.0d;
        this.navScene = 2;
        this.currentTime = 0;
        this.currentTrafficTime = 0;
        this.nav_session_id = "";
        this.nav_session_id_v2 = "";
        this.positioningType = 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.routeId, "routeId");
        _ds.display(this.segmentIndex, "segmentIndex");
        _ds.display(this.coorIndex, "coorIndex");
        _ds.display(this.curX, "curX");
        _ds.display(this.curY, "curY");
        _ds.display(this.navScene, "navScene");
        _ds.display(this.currentTime, "currentTime");
        _ds.display(this.currentTrafficTime, "currentTrafficTime");
        _ds.display(this.nav_session_id, "nav_session_id");
        _ds.display(this.nav_session_id_v2, "nav_session_id_v2");
        _ds.display(this.positioningType, "positioningType");
    }

    /**
     * Prints values without names; every field but the last passes true, and only positioningType
     * passes false, marking the end of the list.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.routeId, true);
        _ds.displaySimple(this.segmentIndex, true);
        _ds.displaySimple(this.coorIndex, true);
        _ds.displaySimple(this.curX, true);
        _ds.displaySimple(this.curY, true);
        _ds.displaySimple(this.navScene, true);
        _ds.displaySimple(this.currentTime, true);
        _ds.displaySimple(this.currentTrafficTime, true);
        _ds.displaySimple(this.nav_session_id, true);
        _ds.displaySimple(this.nav_session_id_v2, true);
        _ds.displaySimple(this.positioningType, false);
    }

    /**
     * Compares all eleven fields; null input returns false before the cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TrafficTimeReq t = (TrafficTimeReq) o;
        if (JceUtil.equals(this.routeId, t.routeId) && JceUtil.equals(this.segmentIndex, t.segmentIndex) && JceUtil.equals(this.coorIndex, t.coorIndex) && JceUtil.equals(this.curX, t.curX) && JceUtil.equals(this.curY, t.curY) && JceUtil.equals(this.navScene, t.navScene) && JceUtil.equals(this.currentTime, t.currentTime) && JceUtil.equals(this.currentTrafficTime, t.currentTrafficTime) && JceUtil.equals(this.nav_session_id, t.nav_session_id) && JceUtil.equals(this.nav_session_id_v2, t.nav_session_id_v2) && JceUtil.equals(this.positioningType, t.positioningType)) {
            return true;
        }
        return false;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tags 0 and 1 are read as required and the rest as optional. Each numeric read passes the
     * field's current value as the fallback for an absent tag, while the two string reads pass
     * none.
     */
    public void readFrom(JceInputStream _is) {
        this.routeId = _is.read(this.routeId, 0, true);
        this.segmentIndex = _is.read(this.segmentIndex, 1, true);
        this.coorIndex = _is.read(this.coorIndex, 2, false);
        this.curX = _is.read(this.curX, 3, false);
        this.curY = _is.read(this.curY, 4, false);
        this.navScene = _is.read(this.navScene, 5, false);
        this.currentTime = _is.read(this.currentTime, 6, false);
        this.currentTrafficTime = _is.read(this.currentTrafficTime, 7, false);
        this.nav_session_id = _is.readString(8, false);
        this.nav_session_id_v2 = _is.readString(9, false);
        this.positioningType = _is.read(this.positioningType, 10, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.routeId, 0);
        _os.write(this.segmentIndex, 1);
        _os.write(this.coorIndex, 2);
        _os.write(this.curX, 3);
        _os.write(this.curY, 4);
        _os.write(this.navScene, 5);
        _os.write(this.currentTime, 6);
        _os.write(this.currentTrafficTime, 7);
        // A null session id is skipped rather than written, and readFrom tolerates this because it
        // reads tag 8 as optional.
        if (this.nav_session_id != null) {
            _os.write(this.nav_session_id, 8);
        }
        if (this.nav_session_id_v2 != null) {
            _os.write(this.nav_session_id_v2, 9);
        }
        _os.write(this.positioningType, 10);
    }
}
