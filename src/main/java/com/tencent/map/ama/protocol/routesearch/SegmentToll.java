/*
 * Carries toll-station data for one route segment as a JCE struct: payment type, vehicle-type
 * split strings, price, entry and exit names and points, a fee-timing flag, a station type, an
 * in/out marker and a list of integers for lane layout. readFrom and writeTo map the fields to
 * tags 0 to 6 and 11 to 16, so tags 7 to 10 belong to no field here. Both methods must use the
 * same numbers for a value to survive writing and reading back. Static sample objects tell the
 * stream which types to decode for the Point and list tags.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

import java.util.ArrayList;

/**
 * @see 路段收费站信息
 */
public final class SegmentToll extends JceStruct implements Cloneable {

	/**
	 * Sample Points that readFrom hands to the stream for tags 13 and 14.
	 */
	static Point defaultPointIn = new Point();
	static Point defaultPointOut = new Point();
	static ArrayList<Integer> defaultVecAisle;

	static {
		// Holds a single Integer 0 so the stream has an element to take the list's element type
		// from when reading tag 16, since erasure hides the generic type at runtime.
		defaultVecAisle = new ArrayList<Integer>();
		int element = 0;
		defaultVecAisle.add(element);
	}

	/**
	 * Strings start empty and objects null. is_fee_time starts true, so a new instance writes true
	 * under tag 11 unless it is changed. price is held as a string, so callers must parse it
	 * before doing any arithmetic.
	 */
	public SegmentToll() {
		this.pay_type = 0;
		this.co_type = "";
		this.co_source = "";
		this.code_source = "";
		this.price = "";
		this.name_in = "";
		this.name_out = "";
		this.is_fee_time = true;
		this.type = 0;
		this.point_in = null;
		this.point_out = null;
		this.in_out = 0;
		this.vec_aisle = null;
	}

	/**
	 * @see 支付方式
	 */
	public int pay_type;

	/**
	 * 拆分车型
	 */
	public String co_type;

	/**
	 * 拆分来源
	 */
	public String co_source;

	/**
	 * 拆分代码版本
	 */
	public String code_source;

	/**
	 *  收费金额
	 */
	public String price;

	/**
	 *  入站名
	 */
	public String name_in;

	/**
	 *  出站名
	 */
	public String name_out;

	/**
	 *  是否费率计时
	 */
	public boolean is_fee_time;

	/**
	 *  收费站类型
	 */
	public int type;

	/**
	 *  进站坐标
	 */
	public Point point_in;

	/**
	 *  出站坐标
	 */
	public Point point_out;

	/**
	 *  收费站出入口标记
	 */
	public int in_out;

	/**
	 *  收费站通道分布
	 */
	public ArrayList<Integer> vec_aisle;

	/**
	 * The shallow copy shares point_in, point_out and the vec_aisle list with the original;
	 * mutating the list through either object affects both.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * Write the current object to the StringBuilder sb.
	 * 
	 * @param sb
	 *            The target StringBuilder.
	 * @param l
	 *            The level to represent in sb.
	 */
	public void display(StringBuilder sb, int level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb,
				level);
		_ds.display(this.pay_type, "pay_type");
		_ds.display(this.co_type, "co_type");
		_ds.display(this.co_source, "co_source");
		_ds.display(this.code_source, "code_source");
		_ds.display(this.price, "price");
		_ds.display(this.name_in, "name_in");
		_ds.display(this.name_out, "name_out");
		_ds.display(this.is_fee_time, "is_fee_time");
		_ds.display(this.type, "type");
		_ds.display(this.point_in, "point_in");
		_ds.display(this.point_out, "point_out");
		_ds.display(this.in_out, "in_out");
		_ds.display(this.vec_aisle, "vec_aisle");
	}

	/**
	 * display simple object content
	 * 
	 * @param sb
	 *            The target StringBuilder.
	 * @param l
	 *            The level of object content to represent in sb.
	 */
	public void displaySimple(StringBuilder sb, int level) {
		// Same order as display without names; only the final call, for vec_aisle, passes false.
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb,
				level);
		_ds.displaySimple(this.pay_type, true);
		_ds.displaySimple(this.co_type, true);
		_ds.displaySimple(this.co_source, true);
		_ds.displaySimple(this.code_source, true);
		_ds.displaySimple(this.price, true);
		_ds.displaySimple(this.name_in, true);
		_ds.displaySimple(this.name_out, true);
		_ds.displaySimple(this.is_fee_time, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.point_in, true);
		_ds.displaySimple(this.point_out, true);
		_ds.displaySimple(this.in_out, true);
		_ds.displaySimple(this.vec_aisle, false);
	}

	/**
	 * A null argument gives false; otherwise all thirteen fields, including both Points and the
	 * aisle list, must match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SegmentToll t = (SegmentToll) o;
		return (com.qq.taf.jce.JceUtil.equals(this.pay_type, t.pay_type))
				&& (com.qq.taf.jce.JceUtil.equals(this.co_type, t.co_type))
				&& (com.qq.taf.jce.JceUtil.equals(this.co_source, t.co_source))
				&& (com.qq.taf.jce.JceUtil
						.equals(this.code_source, t.code_source))
				&& (com.qq.taf.jce.JceUtil.equals(this.price, t.price))
				&& (com.qq.taf.jce.JceUtil.equals(this.name_in, t.name_in))
				&& (com.qq.taf.jce.JceUtil.equals(this.name_out, t.name_out))
				&& (com.qq.taf.jce.JceUtil.equals(this.is_fee_time,
						t.is_fee_time))
				&& (com.qq.taf.jce.JceUtil.equals(this.type, t.type))
				&& (com.qq.taf.jce.JceUtil.equals(this.point_in, t.point_in))
				&& (com.qq.taf.jce.JceUtil.equals(this.point_out, t.point_out))
				&& (com.qq.taf.jce.JceUtil.equals(this.in_out, t.in_out))
				&& (com.qq.taf.jce.JceUtil.equals(this.vec_aisle, t.vec_aisle));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * No tag is required. The primitive reads receive each field's current value as their first
	 * argument, and the object reads are cast back from the sample types.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.pay_type = _is.read(this.pay_type, 0, false);
		this.co_type = _is.readString(1, false);
		this.co_source = _is.readString(2, false);
		this.code_source = _is.readString(3, false);
		this.price = _is.readString(4, false);
		this.name_in = _is.readString(5, false);
		this.name_out = _is.readString(6, false);
		// The tags jump from 6 to 11 here and in writeTo alike, so a new field needs a tag that
		// neither method already uses.
		this.is_fee_time = _is.read(this.is_fee_time, 11, false);
		this.type = _is.read(this.type, 12, false);
		this.point_in = (Point) _is.read(defaultPointIn, 13, false);
		this.point_out = (Point) _is.read(defaultPointOut, 14, false);
		this.in_out = _is.read(this.in_out, 15, false);
		this.vec_aisle = (ArrayList<Integer>) _is.read(defaultVecAisle, 16,
				false);
	}

	/**
	 * pay_type, is_fee_time, type and in_out are written on every call; each String, Point and
	 * list is written only when non-null. Example: a default instance with price set to null
	 * writes tags 0, 1, 2, 3, 5, 6, 11, 12 and 15, skipping 4, 13, 14 and 16.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(this.pay_type, 0);
		if (null != this.co_type) {
			_os.write(this.co_type, 1);
		}
		if (null != this.co_source) {
			_os.write(this.co_source, 2);
		}
		if (null != this.code_source) {
			_os.write(this.code_source, 3);
		}
		if (null != this.price) {
			_os.write(this.price, 4);
		}
		if (null != this.name_in) {
			_os.write(this.name_in, 5);
		}
		if (null != this.name_out) {
			_os.write(this.name_out, 6);
		}
		_os.write(this.is_fee_time, 11);
		_os.write(this.type, 12);
		if (null != this.point_in) {
			_os.write(this.point_in, 13);
		}
		if (null != this.point_out) {
			_os.write(this.point_out, 14);
		}
		_os.write(this.in_out, 15);
		if (null != this.vec_aisle) {
			_os.write(this.vec_aisle, 16);
		}
	}

}
