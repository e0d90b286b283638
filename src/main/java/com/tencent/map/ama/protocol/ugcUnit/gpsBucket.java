/*
 * Carries one batch of points in the JCE wire format: a gpsTaxi header under tag 0, a list of
 * gpsSpot under tag 1, an optional list of gpsStatus under tag 2, and a source_type byte under tag
 * 3. readFrom requires tags 0 and 1 and treats tags 2 and 3 as optional. writeTo writes tags 0, 1
 * and 3 unconditionally and writes tag 2 only when gb_status is not null.
 */
package com.tencent.map.ama.protocol.ugcUnit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class gpsBucket extends JceStruct implements Cloneable {

	/**
	 * These static templates only tell JceInputStream.read which type to build. Each list holds
	 * one element so its element type is known. They must not be changed, because all instances
	 * share them.
	 */
	static gpsTaxi gbHeaderTemplate;
	static ArrayList<gpsSpot> gbPointsTemplate;
	static ArrayList<gpsStatus> gbStatusTemplate;
	static {
		gbHeaderTemplate = new gpsTaxi();
		
		gbPointsTemplate = new ArrayList<gpsSpot>();
		gpsSpot myspot = new gpsSpot();
		gbPointsTemplate.add(myspot);
		
		gbStatusTemplate = new ArrayList<gpsStatus>();
		gpsStatus mystatus = new gpsStatus();
		gbStatusTemplate.add(mystatus);		
	}

	public gpsTaxi gb_header = null;

	public ArrayList<gpsSpot> gb_points = null;

	public ArrayList<gpsStatus> gb_status = null;

	public byte source_type = 0;

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The copy is shallow: the header and both lists are shared between the clone and the
			// original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(gb_header, "gb_header");
		dis.display(gb_points, "gb_points");
		dis.display(gb_status, "gb_status");
		dis.display(source_type, "source_type");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(gb_header, true);
		ds.displaySimple(gb_points, true);
		ds.displaySimple(gb_status, true);
		ds.displaySimple(source_type, false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		gpsBucket temp = (gpsBucket) other;
		return JceUtil.equals(this.gb_header, temp.gb_header)
				&& JceUtil.equals(this.gb_points, temp.gb_points)
				&& JceUtil.equals(this.gb_status, temp.gb_status)
				&& JceUtil.equals(this.source_type, temp.source_type);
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
		// The true argument makes tags 0 and 1 required, so a stream missing the header or the
		// point list fails to decode.
		gb_header = (gpsTaxi) _is.read(gbHeaderTemplate, 0, true);
		gb_points = (ArrayList<gpsSpot>) _is.read(gbPointsTemplate, 1, true);
		gb_status = (ArrayList<gpsStatus>)_is.read(gbStatusTemplate, 2, false);
		// source_type is passed as its own default, so when tag 3 is absent the field keeps its
		// current value.
		source_type = _is.read(source_type, 3, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 1 are written without a null check, so gb_header and gb_points must be set
		// before writeTo is called.
		_os.write(gb_header, 0);
		_os.write(gb_points, 1);
		if (null != gb_status) {
			_os.write(gb_status, 2);
		}
		_os.write(source_type, 3);
	}
}
