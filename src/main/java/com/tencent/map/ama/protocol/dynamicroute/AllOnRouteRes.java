/*
 * Carries the three answers to a combined route request: on-route traffic, time-sliced traffic and
 * road dynamics, each paired with an int success flag. writeTo always emits the three flags under
 * tags 0, 2 and 4. It emits each result struct under the following odd tag only when that struct
 * is non-null. readFrom reads all six tags as optional.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AllOnRouteRes extends JceStruct implements Cloneable {

	/**
	 * Template instances passed to JceInputStream.read so it knows which struct type to decode for
	 * tags 1, 3 and 5.
	 */
	static OnRouteRes onRouteResDefault = new OnRouteRes();
	static TrafficTimeRes timeResDefault = new TrafficTimeRes();
	static DynamicRes dynResDefault = new DynamicRes();

	/**
	 * 路况返回成功标识
	 */
	public int on_route_res_succ = 0;
	/**
	 * 路况请求下载结构
	 */
	public OnRouteRes on_route_res = null;
	/**
	 * 分时路况返回成功标识
	 */
	public int time_res_succ = 0;
	/**
	 * 分时路况
	 */
	public TrafficTimeRes time_res = null;
	/**
	 * 道路动态信息成功标识
	 */
	public int dyn_res_succ = 0;
	/**
	 * 道路动态
	 */
	public DynamicRes dyn_res = null;

	/**
	 * A new instance starts with every flag at 0 and every result null, so writeTo on it sends
	 * only the three zero flags.
	 */
	public AllOnRouteRes() {

	}

	public Object clone() {
		// super.clone() does the copy; a refused clone asserts when assertions are on and yields
		// null.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.on_route_res_succ, "on_route_res_succ");
		_ds.display(this.on_route_res, "on_route_res");
		_ds.display(this.time_res_succ, "time_res_succ");
		_ds.display(this.time_res, "time_res");
		_ds.display(this.dyn_res_succ, "dyn_res_succ");
		_ds.display(this.dyn_res, "dyn_res");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		// Each value is followed by a separator except the last, which passes false.
		_ds.displaySimple(this.on_route_res_succ, true);
		_ds.displaySimple(this.on_route_res, true);
		_ds.displaySimple(this.time_res_succ, true);
		_ds.displaySimple(this.time_res, true);
		_ds.displaySimple(this.dyn_res_succ, true);
		_ds.displaySimple(this.dyn_res, false);
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		AllOnRouteRes t = (AllOnRouteRes) o;
		return (JceUtil.equals(this.on_route_res_succ, t.on_route_res_succ)
				&& JceUtil.equals(this.on_route_res, t.on_route_res)
				&& JceUtil.equals(this.time_res_succ, t.time_res_succ)
				&& JceUtil.equals(this.time_res, t.time_res)
				&& JceUtil.equals(this.dyn_res_succ, t.dyn_res_succ) && JceUtil
					.equals(this.dyn_res, t.dyn_res));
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
		// For the int flags, the current value is passed as the fallback, so an absent tag keeps
		// the flag as it was (0 on a fresh instance) rather than failing.
		this.on_route_res_succ = _is.read(this.on_route_res_succ, 0, false);
		// Struct tags are optional too, so a response carrying only some results still decodes.
		this.on_route_res = (OnRouteRes) _is.read(onRouteResDefault, 1, false);
		this.time_res_succ = _is.read(this.time_res_succ, 2, false);
		this.time_res = (TrafficTimeRes) _is.read(timeResDefault, 3, false);
		this.dyn_res_succ = _is.read(this.dyn_res_succ, 4, false);
		this.dyn_res = (DynamicRes) _is.read(dynResDefault, 5, false);
	}

	public void writeTo(JceOutputStream _os) {
		// Flags are written unconditionally, so a receiver always sees tags 0, 2 and 4 even when a
		// result is skipped; for example, with only time_res set the stream holds tags 0, 2, 3 and
		// 4.
		_os.write(this.on_route_res_succ, 0);
		if (null != this.on_route_res) {
			_os.write(this.on_route_res, 1);
		}
		_os.write(this.time_res_succ, 2);
		if (null != this.time_res) {
			_os.write(this.time_res, 3);
		}
		_os.write(this.dyn_res_succ, 4);
		if (null != this.dyn_res) {
			_os.write(this.dyn_res, 5);
		}
	}
}
