/*
 * Holds one point record in the JCE wire format as twelve primitive fields under tags 0 to 11.
 * readFrom requires tags 0 to 6 and treats tags 7 to 11 as optional. writeTo always writes all
 * twelve tags in the same order. Because every field is primitive, clone produces a copy that
 * shares no state with the original.
 */
package com.tencent.map.ama.protocol.ugcUnit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpsSpot extends JceStruct implements Cloneable {

	/**
	 * Tags 0 to 6 run from xoffset through alt_offset and must be present when decoding. Tags 7 to
	 * 11 run from motion through main_confidence and may be absent.
	 */
	public int xoffset = 0;

	public int yoffset = 0;

	public short head = 0;

	/**
	 * time_offset is a byte, so the value it holds is limited to -128 through 127.
	 */
	public byte time_offset = 0;

	public short speed = 0;

	public short precision = 0;

	public short alt_offset = 0;

	public int motion = 0;
	
	public int gps_quality = 0;
	
	public int delta_angle = 0;
	
	public int delta_speed = 0;
	
	public int main_confidence = 0;

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Every field is primitive, so this copy is fully independent of the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(xoffset, "xoffset");
		dis.display(yoffset, "yoffset");
		dis.display(head, "head");
		dis.display(time_offset, "time_offset");
		dis.display(speed, "speed");
		dis.display(precision, "precision");
		dis.display(alt_offset, "alt_offset");
		dis.display(motion, "motion");
		dis.display(gps_quality, "gps_quality");
		dis.display(delta_angle,"delta_angle");
		dis.display(delta_speed,"delta_speed");
		dis.display(main_confidence,"main_confidence");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(xoffset, true);
		ds.displaySimple(yoffset, true);
		ds.displaySimple(head, true);
		ds.displaySimple(time_offset, true);
		ds.displaySimple(speed, true);
		ds.displaySimple(precision, true);
		ds.displaySimple(alt_offset, true);
		ds.displaySimple(motion, true);
		ds.displaySimple(gps_quality, true);
		ds.displaySimple(delta_angle,true);
		ds.displaySimple(delta_speed,true);
		// main_confidence is the last field and the only one that passes false. Any field appended
		// after it needs this call switched to true.
		ds.displaySimple(main_confidence,false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		gpsSpot temp = (gpsSpot) other;
		return JceUtil.equals(this.xoffset, temp.xoffset)
				&& JceUtil.equals(this.yoffset, temp.yoffset)
				&& JceUtil.equals(this.head, temp.head)
				&& JceUtil.equals(this.time_offset, temp.time_offset)
				&& JceUtil.equals(this.speed, temp.speed)
				&& JceUtil.equals(this.precision, temp.precision)
				&& JceUtil.equals(this.alt_offset, temp.alt_offset)
				&& JceUtil.equals(this.motion, temp.motion)
				&& JceUtil.equals(this.gps_quality, temp.gps_quality)
				&& JceUtil.equals(this.delta_angle, temp.delta_angle)
				&& JceUtil.equals(this.delta_speed, temp.delta_speed)
				&& JceUtil.equals(this.main_confidence, temp.main_confidence);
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
		// Each read passes the field's current value as its default. Example: decoding into a
		// fresh gpsSpot from a stream that has tags 0 to 6 but lacks tag 9 leaves delta_angle at
		// 0.
		xoffset = _is.read(xoffset, 0, true);
		yoffset = _is.read(yoffset, 1, true);
		head = _is.read(head, 2, true);
		time_offset = _is.read(time_offset, 3, true);
		speed = _is.read(speed, 4, true);
		precision = _is.read(precision, 5, true);
		alt_offset = _is.read(alt_offset, 6, true);
		// From this tag on the reads pass false, so a stream that stops after tag 6 still decodes.
		motion = _is.read(motion, 7, false);
		gps_quality = _is.read(gps_quality, 8, false);
		delta_angle = _is.read(delta_angle, 9, false);
		delta_speed = _is.read(delta_speed, 10, false);
		main_confidence = _is.read(main_confidence, 11, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Every tag is written on each call, including the optional ones, so a round trip through
		// writeTo and readFrom keeps all twelve values.
		_os.write(xoffset, 0);
		_os.write(yoffset, 1);
		_os.write(head, 2);
		_os.write(time_offset, 3);
		_os.write(speed, 4);
		_os.write(precision, 5);
		_os.write(alt_offset, 6);
		_os.write(motion, 7);
		_os.write(gps_quality, 8);
		_os.write(delta_angle, 9);
		_os.write(delta_speed, 10);
		_os.write(main_confidence, 11);
	}
}
