/*
 * Holds a header record in the JCE wire format: seven numeric fields under tags 0 to 6, followed
 * by four strings under tags 7 to 10. readFrom requires tags 0 to 9 and treats only tag 10,
 * strrouteid, as optional. writeTo writes tags 0 to 9 unconditionally and writes tag 10 only when
 * strrouteid is not null. gpsBucket uses this record as its required header.
 */
package com.tencent.map.ama.protocol.ugcUnit;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class gpsTaxi extends JceStruct implements Cloneable {

	public int start_lon = 0;

	public int start_lat = 0;

	public int start_alt = 0;

	public int timestamp = 0;
	
	/**
	 * navi_status is a byte, which limits it to -128 through 127.
	 */
	public byte navi_status = 0;
	
	public int navi_seqno = 0;
	
	/**
	 * routeid, a long under tag 6, and strrouteid, a string under tag 10, are separate fields.
	 * Both are encoded and compared.
	 */
	public long routeid = 0;

	public String imei = "";

	public String mapver = "";

	public String platform = "";

	public String strrouteid = "";

	@Override
	public Object clone() {
		Object o = null;
		try {
			// The clone shares its String references with the original. Strings cannot be changed
			// in place, so the copy still behaves as independent.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int indent) {
		JceDisplayer dis = new JceDisplayer(sb, indent);
		dis.display(start_lon, "start_lon");
		dis.display(start_lat, "start_lat");
		dis.display(start_alt, "start_alt");
		dis.display(timestamp, "timestamp");
		dis.display(navi_status, "navi_status");
		dis.display(navi_seqno, "navi_seqno");
		dis.display(routeid, "routeid");
		dis.display(imei, "imei");
		dis.display(mapver, "mapver");
		dis.display(platform, "platform");
		dis.display(strrouteid, "strrouteid");
	}

	@Override
	public void displaySimple(StringBuilder sb, int indent) {
		JceDisplayer ds = new JceDisplayer(sb, indent);
		ds.displaySimple(start_lon, true);
		ds.displaySimple(start_lat, true);
		ds.displaySimple(start_alt, true);
		ds.displaySimple(timestamp, true);
		ds.displaySimple(navi_status, true);
		ds.displaySimple(navi_seqno, true);
		ds.displaySimple(routeid, true);
		ds.displaySimple(imei, true);
		ds.displaySimple(mapver, true);
		ds.displaySimple(platform, true);
		ds.displaySimple(strrouteid, false);
	}

	@Override
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		gpsTaxi temp = (gpsTaxi) other;
		return JceUtil.equals(this.start_lon, temp.start_lon)
				&& JceUtil.equals(this.start_lat, temp.start_lat)
				&& JceUtil.equals(this.start_alt, temp.start_alt)
				&& JceUtil.equals(this.timestamp, temp.timestamp)
				&& JceUtil.equals(this.navi_status, temp.navi_status)
				&& JceUtil.equals(this.navi_seqno, temp.navi_seqno)
				&& JceUtil.equals(this.routeid, temp.routeid)
				&& JceUtil.equals(this.imei, temp.imei)
				&& JceUtil.equals(this.mapver, temp.mapver)
				&& JceUtil.equals(this.platform, temp.platform)				
				&& JceUtil.equals(this.strrouteid, temp.strrouteid);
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
		// Tags 0 to 9 are required, so a stream missing any of them fails to decode.
		start_lon = _is.read(start_lon, 0, true);
		start_lat = _is.read(start_lat, 1, true);
		start_alt = _is.read(start_alt, 2, true);
		timestamp = _is.read(timestamp, 3, true);
		navi_status = _is.read(navi_status, 4, true);
		navi_seqno = _is.read(navi_seqno, 5, true);
		routeid = _is.read(routeid, 6, true);
		imei = _is.readString(7, true);
		mapver = _is.readString(8, true);
		platform = _is.readString(9, true);
		// Only strrouteid is optional, so streams that lack tag 10 still decode.
		strrouteid = _is.readString(10, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(start_lon, 0);
		_os.write(start_lat, 1);
		_os.write(start_alt, 2);
		_os.write(timestamp, 3);
		_os.write(navi_status, 4);
		_os.write(navi_seqno, 5);
		_os.write(routeid, 6);
		// The strings under tags 7 to 9 are written without a null check, so imei, mapver and
		// platform must not be null when writeTo runs.
		_os.write(imei, 7);
		_os.write(mapver, 8);
		_os.write(platform, 9);
		// strrouteid is the only field that can be left out. That keeps writeTo in step with the
		// optional read of tag 10.
		if (null != strrouteid) {
			_os.write(strrouteid, 10);
		}
	}
}
