/*
 * Holds diagnostic details for a dynamic route change: the old and new time estimates, a URL, the
 * old and new detour coordinate strings, an event ID with its corner coordinates, the old and new
 * route IDs and two area codes. writeTo writes every field under a fixed tag, 0 to 13. readFrom
 * requires tags 0 through 11 and treats only the area codes, tags 12 and 13, as optional. Data
 * from a sender that never wrote the area codes therefore still decodes.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicDebugInfo extends JceStruct implements Cloneable {

	/**
	 * 旧的预计时间
	 */
	public int old_eta = -1;
	/**
	 * 新的预计时间
	 */
	public int eta_new = -1;
	/**
	 * url
	 */
	public String url = "";
	/**
	 * 旧的绕路坐标串
	 */
	public String old_coors = "";
	/**
	 * 绕路生成坐标串
	 */
	public String coors_new = "";
	/**
	 * 事件ID
	 */
	public int event_id = -1;
	/**
	 * 起点左下角x
	 */
	public int event_sx = -1;
	/**
	 * 起点左下角y
	 */
	public int event_sy = -1;
	/**
	 * 终点右上角x
	 */
	public int event_ex = -1;
	/**
	 * 终点右上角y
	 */
	public int event_ey = -1;
	/**
	 * 旧routeID
	 */
	public long old_route_id = -1;
	/**
	 * dynamic routeID
	 */
	public long route_id_new = -1;
	/**
	 * 起点城市的adcode
	 */
	public long adcode_self = 0;
	/**
	 * 终点城市的adcode
	 */
	public long adcode_end = 0;

	/**
	 * A fresh instance has -1 in the int and route-ID fields, empty strings, and 0 in both area
	 * codes; writeTo sends these values if nothing is set.
	 */
	public DynamicDebugInfo() {

	}

	public Object clone() {
		// Copies through super.clone(); if that is refused, the catch asserts when assertions are
		// enabled and null comes back.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		// Prints each of the fourteen fields with its name, in tag order.
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.old_eta, "old_eta");
		_ds.display(this.eta_new, "eta_new");
		_ds.display(this.url, "url");
		_ds.display(this.old_coors, "old_coors");
		_ds.display(this.coors_new, "coors_new");
		_ds.display(this.event_id, "event_id");
		_ds.display(this.event_sx, "event_sx");
		_ds.display(this.event_sy, "event_sy");
		_ds.display(this.event_ex, "event_ex");
		_ds.display(this.event_ey, "event_ey");
		_ds.display(this.old_route_id, "old_route_id");
		_ds.display(this.route_id_new, "route_id_new");
		_ds.display(this.adcode_self, "adcode_self");
		_ds.display(this.adcode_end, "adcode_end");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		// Only the final field passes false, so no separator trails the last value.
		_ds.displaySimple(this.old_eta, true);
		_ds.displaySimple(this.eta_new, true);
		_ds.displaySimple(this.url, true);
		_ds.displaySimple(this.old_coors, true);
		_ds.displaySimple(this.coors_new, true);
		_ds.displaySimple(this.event_id, true);
		_ds.displaySimple(this.event_sx, true);
		_ds.displaySimple(this.event_sy, true);
		_ds.displaySimple(this.event_ex, true);
		_ds.displaySimple(this.event_ey, true);
		_ds.displaySimple(this.old_route_id, true);
		_ds.displaySimple(this.route_id_new, true);
		_ds.displaySimple(this.adcode_self, true);
		_ds.displaySimple(this.adcode_end, false);
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		DynamicDebugInfo t = (DynamicDebugInfo) o;
		// Compares all fourteen fields with JceUtil.equals and stops at the first difference; a
		// null argument gives false.
		return (JceUtil.equals(this.old_eta, t.old_eta)
				&& JceUtil.equals(this.eta_new, t.eta_new)
				&& JceUtil.equals(this.url, t.url)
				&& JceUtil.equals(this.old_coors, t.old_coors)
				&& JceUtil.equals(this.coors_new, t.coors_new)
				&& JceUtil.equals(this.event_id, t.event_id)
				&& JceUtil.equals(this.event_sx, t.event_sx)
				&& JceUtil.equals(this.event_sy, t.event_sy)
				&& JceUtil.equals(this.event_ex, t.event_ex)
				&& JceUtil.equals(this.event_ey, t.event_ey)
				&& JceUtil.equals(this.old_route_id, t.old_route_id)
				&& JceUtil.equals(this.route_id_new, t.route_id_new)
				&& JceUtil.equals(this.adcode_self, t.adcode_self) && JceUtil
					.equals(this.adcode_end, t.adcode_end));
	}

	public int hashCode() {
		int result = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void readFrom(JceInputStream _is) {
		// The true flag marks tags 0 to 11 as required, so the read fails on a stream missing any
		// of them instead of keeping the default.
		this.old_eta = _is.read(this.old_eta, 0, true);
		this.eta_new = _is.read(this.eta_new, 1, true);
		this.url = _is.readString(2, true);
		this.old_coors = _is.readString(3, true);
		this.coors_new = _is.readString(4, true);
		this.event_id = _is.read(this.event_id, 5, true);
		this.event_sx = _is.read(this.event_sx, 6, true);
		this.event_sy = _is.read(this.event_sy, 7, true);
		this.event_ex = _is.read(this.event_ex, 8, true);
		this.event_ey = _is.read(this.event_ey, 9, true);
		// The route IDs are longs, so the current field value passed here selects the long
		// overload of read.
		this.old_route_id = _is.read(this.old_route_id, 10, true);
		this.route_id_new = _is.read(this.route_id_new, 11, true);
		// Tags 12 and 13 are optional: when absent, the current field value is returned, so a new
		// instance keeps 0 for both area codes.
		this.adcode_self = _is.read(this.adcode_self, 12, false);
		this.adcode_end = _is.read(this.adcode_end, 13, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Writes every tag, including the optional 12 and 13, so output from this class always
		// meets the required tags of readFrom. Tag numbers must stay aligned with readFrom.
		_os.write(this.old_eta, 0);
		_os.write(this.eta_new, 1);
		_os.write(this.url, 2);
		_os.write(this.old_coors, 3);
		_os.write(this.coors_new, 4);
		_os.write(this.event_id, 5);
		_os.write(this.event_sx, 6);
		_os.write(this.event_sy, 7);
		_os.write(this.event_ex, 8);
		_os.write(this.event_ey, 9);
		_os.write(this.old_route_id, 10);
		_os.write(this.route_id_new, 11);
		_os.write(this.adcode_self, 12);
		_os.write(this.adcode_end, 13);
	}
}
