/*
 * Carries a route_id string under tag 0 and a saving_time int under tag 1, in JCE tagged binary
 * form. writeTo and readFrom must agree on these tag numbers, and display, displaySimple and
 * equals handle the same two fields in that order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetRouteInParam extends JceStruct implements Cloneable {

	/**
	 * Sets the same defaults as the field initializers, so tag 0 holds an empty string unless it
	 * is set.
	 */
	public QRouteGuidanceSetRouteInParam() {
		this.route_id = "";
		this.saving_time = 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.display(this.route_id, "route_id");
		_jd.display(this.saving_time, "saving_time");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.displaySimple(this.route_id, true);
		_jd.displaySimple(this.saving_time, false);
	}

	@Override
	public boolean equals(Object a) {
		if (a == null) return false;
		QRouteGuidanceSetRouteInParam myClass = (QRouteGuidanceSetRouteInParam) a;
		// Compares route_id first and then saving_time with JceUtil.equals; null input returns
		// false.
		return JceUtil.equals(this.route_id, myClass.route_id) && JceUtil.equals(this.saving_time, myClass.saving_time);
	}

	@Override
	public int hashCode() {
		// Prints a stack trace and returns 0 on every call.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public String route_id = "";
	public int saving_time = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as an optional string. saving_time is read with its current value passed
		// as the fallback.
		this.route_id = (String) _is.readString(0, false);
		this.saving_time = (int) _is.read(this.saving_time, (int) 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null route_id is skipped, so tag 0 is absent from the output, while saving_time is
		// always written.
		if (this.route_id != null) {
			_os.write(this.route_id, 0);
		}
		_os.write(this.saving_time, 1);
	}
}
