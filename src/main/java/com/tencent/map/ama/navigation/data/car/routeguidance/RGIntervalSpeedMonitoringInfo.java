/*
 * Holds one interval record: two int indices, each paired with an optional RouteGuidanceMapPoint,
 * plus speed_limit and length. The record is carried in JCE tagged binary form under tags 0 to 5,
 * and writeTo and readFrom must keep those tags aligned. Two static template points are created
 * once when the class loads and are passed to readFrom so tags 1 and 3 decode as
 * RouteGuidanceMapPoint. getEndIndex is the only accessor, and the other fields are public.
 * display, displaySimple and equals cover all six fields in tag order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RGIntervalSpeedMonitoringInfo extends JceStruct implements Cloneable {
	
	/**
	 * Type hints for decoding tags 1 and 3; both are shared by every instance and are created in
	 * the static block.
	 */
	static RouteGuidanceMapPoint start_point_template = null;
	static RouteGuidanceMapPoint end_point_template   = null;
	
	/**
	 * Returns end_index exactly as stored; the value comes from tag 2 after readFrom.
	 */
	public int    getEndIndex() {
		return end_index;
	}

	/**
	 * Both points start as null, so a fresh instance writes tags 0, 2, 4 and 5 but not 1 or 3.
	 */
	public RGIntervalSpeedMonitoringInfo() {
        this.start_index  = 0;
        this.start_point  = null;
        this.end_index    = 0;
        this.end_point    = null;
        this.speed_limit  = 0;
        this.length       = 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.start_index,  "start_index");
        _jd.display(this.start_point,  "start_point");
        _jd.display(this.end_index,    "end_index");
        _jd.display(this.end_point,    "end_point");
        _jd.display(this.speed_limit,  "speed_limit");
        _jd.display(this.length,       "length");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.start_index,  true);
        _jd.displaySimple(this.start_point,  true);
        _jd.displaySimple(this.end_index,    true);
        _jd.displaySimple(this.end_point,    true);
        _jd.displaySimple(this.speed_limit,  true);
        _jd.displaySimple(this.length,       false);
    }

    @Override
    public boolean equals(Object a) {
        if (a == null) return false;
        RGIntervalSpeedMonitoringInfo myClass = (RGIntervalSpeedMonitoringInfo) a;
        // Compares all six fields in tag order with JceUtil.equals; the points are compared
        // through that helper rather than by reference.
        return JceUtil.equals(this.start_index,  myClass.start_index)
            && JceUtil.equals(this.start_point,  myClass.start_point)
            && JceUtil.equals(this.end_index,    myClass.end_index)
            && JceUtil.equals(this.end_point,    myClass.end_point)
            && JceUtil.equals(this.speed_limit,  myClass.speed_limit)
            && JceUtil.equals(this.length,       myClass.length)
            ;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

/**
 * 区间测速起点的下标
 *
 */
public int start_index = 0;	

/**
 * Tag 1; null by default and omitted on write when null.
 */
public RouteGuidanceMapPoint start_point = null;
/**
 * 区间测速终点的下标
 *
 */
public int end_index = 0;		

/**
 * Tag 3; handled like start_point, with its own template.
 */
public RouteGuidanceMapPoint end_point = null;
/**
 * 区间测速限制的速度
 *
 */
public int speed_limit = 0;	
/**
 * 区间测速 Length
 *
 */
public int length      = 0;	

	@Override
	public void readFrom(JceInputStream _is) {
		this.start_index  = (int)_is.read(         this.start_index,  (int) 0, false);
		// The template tells the stream to decode a RouteGuidanceMapPoint, and the returned object
		// replaces the field.
		this.start_point  = (RouteGuidanceMapPoint)_is.read(start_point_template, (int) 1, false);
		this.end_index    = (int)_is.read(         this.end_index,    (int) 2, false);
		this.end_point    = (RouteGuidanceMapPoint)_is.read(end_point_template, (int) 3, false);
		this.speed_limit  = (int)_is.read(         this.speed_limit,  (int) 4, false);
		this.length       = (int)_is.read(         this.length,       (int) 5, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.start_index,  (int) 0);
		// Each point is written only when non-null, while the four ints are written
		// unconditionally.
		if (this.start_point != null) {
			_os.write(this.start_point, (int) 1);
		}
		_os.write(this.end_index,  (int) 2);
		if (this.end_point != null) {
			_os.write(this.end_point, (int) 3);
		}
		_os.write(this.speed_limit,  (int) 4);
		_os.write(this.length,       (int) 5);
	}
	static {
		// Runs once when the class loads, so both templates exist before any readFrom call.
		start_point_template = new RouteGuidanceMapPoint();
		end_point_template = new RouteGuidanceMapPoint();
	}
}
