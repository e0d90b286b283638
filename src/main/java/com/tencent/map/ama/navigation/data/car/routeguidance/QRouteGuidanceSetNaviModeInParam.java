/*
 * Carries two int fields, is_night under tag 0 and is_first_time under tag 1, in JCE tagged binary
 * form. writeTo and readFrom must use matching tag numbers, and the other methods list or compare
 * the same two fields.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetNaviModeInParam extends JceStruct implements Cloneable {
	
	public QRouteGuidanceSetNaviModeInParam() {
		this.is_night = 0;
		this.is_first_time = 0;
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
		_jd.display(this.is_night,       "is_night");
		_jd.display(this.is_first_time,  "is_first_time");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _jd = new JceDisplayer(sb, level);
		_jd.displaySimple(this.is_night,      true);
		_jd.displaySimple(this.is_first_time, false);
	}

	@Override
	public boolean equals(Object a) {
		// Equal only when both ints match; a null argument gives false.
		if (a == null) return false;
		QRouteGuidanceSetNaviModeInParam myClass = (QRouteGuidanceSetNaviModeInParam) a;
		return JceUtil.equals(this.is_night, myClass.is_night) && JceUtil.equals(this.is_first_time, myClass.is_first_time);
	}

	@Override
	public int hashCode() {
		// Always returns 0 after printing a stack trace, so all instances share one hash code.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	public int is_night = 0;
	public int is_first_time = 0;

	@Override
	public void readFrom(JceInputStream _is) {
		// Both tags are optional, and the current field value is passed as the fallback.
		this.is_night      = (int) _is.read(this.is_night, (int) 0, false);
		this.is_first_time = (int) _is.read(this.is_first_time, (int) 1, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Both ints are written unconditionally, zeros included.
		_os.write(this.is_night, (int) 0);
		_os.write(this.is_first_time, (int) 1);
	}
}
