/*
 * Holds a time and a status pair in the JCE wire format, with time, a long, under tag 0 and
 * status, an int, under tag 1. readFrom requires both tags, and writeTo always writes both.
 */
package com.tencent.map.ama.protocol.ugcUnit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpsStatus extends JceStruct implements Cloneable {

	public long time = 0;

	public int status = 0;

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Both fields are primitive, so the clone shares no state with the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(time, "time");
		dis.display(status, "status");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(time, true);
		ds.displaySimple(status, false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		gpsStatus temp = (gpsStatus) other;
		return JceUtil.equals(this.time, temp.time)
				&& JceUtil.equals(this.status, temp.status);
	}

	@Override
	public int hashCode() {
		try {
			throw (new Exception("Need define key first!"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Both tags are required, so a stream missing either one fails to decode.
		time = _is.read(time, 0, true);
		status = _is.read(status, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// The write order and tag numbers must match readFrom exactly, because the tags are what
		// pair each value with its field.
		_os.write(time, 0);
		_os.write(status, 1);
	}
}
