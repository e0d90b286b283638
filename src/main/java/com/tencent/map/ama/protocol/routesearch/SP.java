package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

/**
 * @see 点
 */
public final class SP extends JceStruct implements Cloneable {

	/**
	 * This is a shared static prototype. It only tells readFrom to decode tag 1 as a Point.
	 */
	static Point defaultPoint = new Point();

	/**
	 * 地图或者地址描述
	 */
	public String name;

	/**
	 * 坐标
	 */
	public Point point;

	/**
	 * @see 点类型
	 */
	public int type;

	/**
	 * 别名描述
	 */
	public String alias;

	public SP() {
		this.name = "";
		// point starts null, so writeTo leaves out tag 1 until a Point is set.
		this.point = null;
		this.type = 0;
		this.alias = "";
	}

	/**
	 * Shallow copy: the clone shares the same Point object, so changing that Point's fields
	 * affects both instances.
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
		_ds.display(this.name, "name");
		_ds.display(this.point, "point");
		_ds.display(this.type, "type");
		_ds.display(this.alias, "alias");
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
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.point, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.alias, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SP t = (SP) o;
		return (com.qq.taf.jce.JceUtil.equals(this.name, t.name))
				&& (com.qq.taf.jce.JceUtil.equals(this.point, t.point))
				&& (com.qq.taf.jce.JceUtil.equals(this.type, t.type))
				&& (com.qq.taf.jce.JceUtil.equals(this.alias, t.alias));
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
	 * Tags 0 to 3 are all optional and must match writeTo.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.name = _is.readString(0, false);
		this.point = (Point) _is.read(defaultPoint, 1, false);
		this.type = _is.read(this.type, 2, false);
		this.alias = _is.readString(3, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.name) {
			_os.write(this.name, 0);
		}
		if (null != this.point) {
			_os.write(this.point, 1);
		}
		_os.write(this.type, 2);
		if (null != this.alias) {
			_os.write(this.alias, 3);
		}
	}

}
