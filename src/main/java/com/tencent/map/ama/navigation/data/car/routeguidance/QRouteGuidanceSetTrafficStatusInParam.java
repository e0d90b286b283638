/*
 * Carries an optional list of RouteGuidanceTrafficStatusWithRouteId entries under tag 0 and an int
 * use_which_engine under tag 1, in JCE tagged binary form. A static one-element template list is
 * built when the class loads and is handed to readFrom so the stream knows the element type of tag
 * 0. writeTo omits the list when it is null, and display, displaySimple and equals cover both
 * fields in tag order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QRouteGuidanceSetTrafficStatusInParam extends JceStruct implements Cloneable {
	
	/**
	 * A prototype list shared by all instances, holding one default
	 * RouteGuidanceTrafficStatusWithRouteId; it is used only as the type hint when tag 0 is
	 * decoded.
	 */
	static ArrayList<RouteGuidanceTrafficStatusWithRouteId> ts_with_route_id_template = null;
	
	public QRouteGuidanceSetTrafficStatusInParam() {
		// The list starts as null, so a fresh instance writes only tag 1.
		this.vec_ts_with_route_id = null;
		this.use_which_engine = 0;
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
		_jd.display(this.vec_ts_with_route_id, "vec_ts_with_route_id");
		_jd.display(this.use_which_engine,     "use_which_engine");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.displaySimple(this.vec_ts_with_route_id, true);
		_jd.displaySimple(this.use_which_engine,     false);
	}

	@Override
	public boolean equals(Object a) {
		if (a == null) return false;
		QRouteGuidanceSetTrafficStatusInParam myClass = (QRouteGuidanceSetTrafficStatusInParam) a;
		// Equal only when both the list, compared by JceUtil.equals, and the engine value match.
		return JceUtil.equals(this.vec_ts_with_route_id, myClass.vec_ts_with_route_id) && JceUtil.equals(this.use_which_engine, myClass.use_which_engine);
	}

	@Override
	public int hashCode() {
		// Always prints a stack trace and returns 0.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public ArrayList<RouteGuidanceTrafficStatusWithRouteId> vec_ts_with_route_id = null;
	public int use_which_engine = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		// The template drives the decoding of tag 0, and the returned list replaces the field.
		// use_which_engine falls back to its current value if tag 1 is missing.
		this.vec_ts_with_route_id = (ArrayList<RouteGuidanceTrafficStatusWithRouteId>) _is.read(ts_with_route_id_template, (int) 0, false);
		this.use_which_engine     = (int)_is.read(       this.use_which_engine, (int) 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null list is not written at all, so tag 0 is absent from the stream rather than
		// encoded as an empty list.
		if (this.vec_ts_with_route_id != null) {
			_os.write(this.vec_ts_with_route_id, (int) 0);
		}
		_os.write(this.use_which_engine, (int) 1);
	}
	static {
		// Builds the template once when the class loads, before readFrom can run.
		ts_with_route_id_template = new ArrayList<RouteGuidanceTrafficStatusWithRouteId>();
		RouteGuidanceTrafficStatusWithRouteId _vec0 = new RouteGuidanceTrafficStatusWithRouteId();
		ts_with_route_id_template.add(_vec0);
	}
}
