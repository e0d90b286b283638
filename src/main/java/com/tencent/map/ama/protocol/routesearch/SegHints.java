/*
 * Describes one route segment as a JCE struct with tags 0 to 7: start and end points, a list of
 * integer hints with a separate length count, a segment type, start and end positions in the
 * coordinate string, and a description. readFrom decodes each tag, using static sample objects for
 * the Point and list tags, and writeTo writes the same tags back, skipping object fields that are
 * null. equals compares all eight fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

import java.util.ArrayList;

/**
 * @see 段信息
 */
public final class SegHints extends JceStruct implements Cloneable {

	/**
	 * Shared sample objects that readFrom hands to the stream so it decodes tags 0 and 1 as Point;
	 * this class never assigns to them.
	 */
	static Point defaultStartPoint = new Point();
	static Point defaultEndPoint = new Point();
	static ArrayList<Integer> defaultSegHint;

	static {
		// Because generic types are erased at runtime, the sample list holds one Integer 0, giving
		// the stream an element to take the type of tag 2's list from.
		defaultSegHint = new ArrayList<Integer>();
		int element = 0;
		defaultSegHint.add(element);
	}

	/**
	 * Points and the hint list start null and the description empty, so a new object writes only
	 * tags 3 to 7. Nothing here keeps seg_hint_len equal to the size of seg_hint; callers set
	 * both.
	 */
	public SegHints() {
		this.start_point = null;
		this.end_point = null;
		this.seg_hint = null;
		this.seg_hint_len = 0;
		this.seg_type = 0;
		this.coorStart = 0;
		this.coorEnd = 0;
		this.seg_desc = "";
	}

	/**
	 * 起点坐标
	 */
	public Point start_point;

	/**
	 * 终点坐标
	 */
	public Point end_point;

	/**
	 * 段提示
	 */
	public ArrayList<Integer> seg_hint;

	/**
	 * seg_hint的长度
	 */
	public int seg_hint_len;

	/**
	 * @see 段类型
	 */
	public int seg_type;

	/**
	 * 起点的坐标串位置
	 */
	public int coorStart;

	/**
	 * 终点的坐标串位置
	 */
	public int coorEnd;

	/**
	 * 段描述
	 */
	public String seg_desc;

	/**
	 * The shallow copy from Object.clone shares start_point, end_point and the seg_hint list with
	 * the original, so changing the list through one object changes it for the other.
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
		_ds.display(this.start_point, "start_point");
		_ds.display(this.end_point, "end_point");
		_ds.display(this.seg_hint, "seg_hint");
		_ds.display(this.seg_hint_len, "seg_hint_len");
		_ds.display(this.seg_type, "seg_type");
		_ds.display(this.coorStart, "coorStart");
		_ds.display(this.coorEnd, "coorEnd");
		_ds.display(this.seg_desc, "seg_desc");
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
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb,
				level);
		_ds.displaySimple(this.start_point, true);
		_ds.displaySimple(this.end_point, true);
		_ds.displaySimple(this.seg_hint, true);
		_ds.displaySimple(this.seg_hint_len, true);
		_ds.displaySimple(this.seg_type, true);
		_ds.displaySimple(this.coorStart, true);
		_ds.displaySimple(this.coorEnd, true);
		_ds.displaySimple(this.seg_desc, false);
	}

	/**
	 * A null argument gives false; otherwise all eight fields, including the Points and the list,
	 * must match through JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SegHints t = (SegHints) o;
		return (com.qq.taf.jce.JceUtil.equals(this.start_point, t.start_point))
				&& (com.qq.taf.jce.JceUtil.equals(this.end_point, t.end_point))
				&& (com.qq.taf.jce.JceUtil.equals(this.seg_hint, t.seg_hint))
				&& (com.qq.taf.jce.JceUtil.equals(this.seg_hint_len,
						t.seg_hint_len))
				&& (com.qq.taf.jce.JceUtil.equals(this.seg_type, t.seg_type))
				&& (com.qq.taf.jce.JceUtil.equals(this.coorStart, t.coorStart))
				&& (com.qq.taf.jce.JceUtil.equals(this.coorEnd, t.coorEnd))
				&& (com.qq.taf.jce.JceUtil.equals(this.seg_desc, t.seg_desc));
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
	 * No tag is required. Each object read is cast back to its field type, and each int read
	 * receives the field's current value as its first argument.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.start_point = (Point) _is.read(defaultStartPoint, 0, false);
		this.end_point = (Point) _is.read(defaultEndPoint, 1, false);
		this.seg_hint = (ArrayList<Integer>) _is.read(defaultSegHint, 2, false);
		this.seg_hint_len = _is.read(this.seg_hint_len, 3, false);
		this.seg_type = _is.read(this.seg_type, 4, false);
		this.coorStart = _is.read(this.coorStart, 5, false);
		this.coorEnd = _is.read(this.coorEnd, 6, false);
		this.seg_desc = _is.readString(7, false);
	}

	/**
	 * Example: a default-built object writes 0 under each of tags 3 to 6 and an empty seg_desc
	 * under tag 7, skipping tags 0, 1 and 2 because those fields are null.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.start_point) {
			_os.write(this.start_point, 0);
		}
		if (null != this.end_point) {
			_os.write(this.end_point, 1);
		}
		if (null != this.seg_hint) {
			_os.write(this.seg_hint, 2);
		}
		_os.write(this.seg_hint_len, 3);
		_os.write(this.seg_type, 4);
		_os.write(this.coorStart, 5);
		_os.write(this.coorEnd, 6);
		if (null != this.seg_desc) {
			_os.write(this.seg_desc, 7);
		}
	}

}
