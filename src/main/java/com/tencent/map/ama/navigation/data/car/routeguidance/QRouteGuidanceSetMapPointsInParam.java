/*
 * Holds ten route-guidance input fields and converts them to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed tag from 0 to 9, and readFrom reads the same tags
 * back in the same order. The two tag tables must stay in step with each other and with any peer
 * that decodes this struct. The static template list is built once when the class loads and is
 * lent to readFrom only for tag 7. display, displaySimple and equals all walk the ten fields in
 * tag order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QRouteGuidanceSetMapPointsInParam extends JceStruct implements Cloneable {

	/**
	 * A one-element prototype list shared by all instances and filled by the static block at the
	 * end of the class. readFrom passes it to the stream so that tag 7 is decoded as a list of
	 * strings.
	 */
	static ArrayList<String> forbidden_route_id_template = null;

	/**
	 * Resets every field to the same value as its initializer, so a new instance writes zeros,
	 * empty strings and no tag 7.
	 */
	public QRouteGuidanceSetMapPointsInParam() {
		this.route_for_what = 0;
		this.selected_route_id = "";
		this.poi_name = "";
		this.forbid = "";
		this.park_name = "";
		this.remain_time = 0;
		this.remain_distance = 0;
		this.vec_forbidden_route_id = null;
		this.saving_time = 0;
		this.use_which_engine = 0;
	}

	@Override
	public Object clone() {
		// Delegates to super.clone(); if that threw, the assert would fire when assertions are
		// enabled, and otherwise the method would return null.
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
		_jd.display(this.route_for_what, "route_for_what");
		_jd.display(this.selected_route_id, "selected_route_id");
		_jd.display(this.poi_name, "poi_name");
		_jd.display(this.forbid, "forbid");
		_jd.display(this.park_name, "park_name");
		_jd.display(this.remain_time, "remain_time");
		_jd.display(this.remain_distance, "remain_distance");
		_jd.display(this.vec_forbidden_route_id, "vec_forbidden_route_id");
		_jd.display(this.saving_time, "saving_time");
		_jd.display(this.use_which_engine, "use_which_engine");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.displaySimple(this.route_for_what, true);
		_jd.displaySimple(this.selected_route_id, true);
		_jd.displaySimple(this.poi_name, true);
		_jd.displaySimple(this.forbid, true);
		_jd.displaySimple(this.park_name, true);
		_jd.displaySimple(this.remain_time, true);
		_jd.displaySimple(this.remain_distance, true);
		_jd.displaySimple(this.vec_forbidden_route_id, true);
		_jd.displaySimple(this.saving_time, true);
		// Every field passes true except this last one, which passes false so that no separator
		// follows the final value.
		_jd.displaySimple(this.use_which_engine, false);
	}

	@Override
	public boolean equals(Object a) {
		if (a == null) return false;
		QRouteGuidanceSetMapPointsInParam myClass = (QRouteGuidanceSetMapPointsInParam) a;
		// Two instances are equal only when all ten fields match under JceUtil.equals, checked in
		// tag order; the first mismatch ends the check.
		return JceUtil.equals(this.route_for_what, myClass.route_for_what)
			&& JceUtil.equals(this.selected_route_id, myClass.selected_route_id)
			&& JceUtil.equals(this.poi_name, myClass.poi_name)
			&& JceUtil.equals(this.forbid, myClass.forbid)
			&& JceUtil.equals(this.park_name, myClass.park_name)
			&& JceUtil.equals(this.remain_time, myClass.remain_time)
			&& JceUtil.equals(this.remain_distance, myClass.remain_distance)
			&& JceUtil.equals(this.vec_forbidden_route_id, myClass.vec_forbidden_route_id)
			&& JceUtil.equals(this.saving_time, myClass.saving_time)
			&& JceUtil.equals(this.use_which_engine, myClass.use_which_engine)
			;
	}

	@Override
	public int hashCode() {
		// Always prints a stack trace and returns 0, so every instance has the same hash code
		// whatever its field values.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Tag 0; written on every call to writeTo, even when it is 0.
	 */
	public int route_for_what = 0;

	public String selected_route_id = "";
	public String poi_name = "";
	public String forbid = "";
	public String park_name = "";
	public int    remain_time     = 0;
	public int    remain_distance = 0;
	/**
	 * Tag 7; null by default, and writeTo then leaves the tag out of the stream entirely rather
	 * than writing an empty list.
	 */
	public ArrayList<String> vec_forbidden_route_id = null;
	public int saving_time = 0;
	public int use_which_engine = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read passes its tag and false for "required". For int fields the current value is
		// passed in as the fallback to use when the tag is absent.
		this.route_for_what             = (int)    _is.read(   this.route_for_what,             (int) 0, false);
		this.selected_route_id          = (String) _is.readString( (int) 1,false);
		this.poi_name                   = (String) _is.readString( (int) 2,false);
		this.forbid                     = (String) _is.readString( (int) 3,false);
		this.park_name                  = (String) _is.readString( (int) 4,false);
		this.remain_time                = (int)    _is.read(       this.remain_time,            (int) 5, false);
		this.remain_distance            = (int)    _is.read(       this.remain_distance,        (int) 6, false);
		// The shared template stands in for the element type here; the list the stream returns
		// replaces the field.
		this.vec_forbidden_route_id     = (ArrayList<String>) _is.read( forbidden_route_id_template, (int) 7, false);
		this.saving_time                = (int)    _is.read(       this.saving_time,            (int) 8, false);
		this.use_which_engine           = (int)    _is.read(       this.use_which_engine,       (int) 9, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Ints are always written. The four strings and the list are written only when non-null,
		// so a null field shows up as a missing tag on the other side.
		_os.write(       this.route_for_what,         (int) 0);
		if (this.selected_route_id != null)
		_os.write(       this.selected_route_id,      (int) 1);
		if (this.poi_name          != null)
		_os.write(       this.poi_name,               (int) 2);
		if (this.forbid            != null)
		_os.write(       this.forbid,                 (int) 3);
		if (this.park_name         != null)
		_os.write(       this.park_name,              (int) 4);
		_os.write(       this.remain_time,            (int) 5);
		_os.write(       this.remain_distance,        (int) 6);
		if (this.vec_forbidden_route_id         != null)
		_os.write(       this.vec_forbidden_route_id, (int) 7);
		_os.write(       this.saving_time,            (int) 8);
		_os.write(       this.use_which_engine,       (int) 9);
	}
	static {
		// Runs once when the class loads, before any readFrom call can use the template.
		forbidden_route_id_template = new ArrayList<String>();
		String _string0 = "";
		forbidden_route_id_template.add(_string0);
	}
}
