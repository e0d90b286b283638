package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;

/**
 * @see 简单的link结构
 */
public final class SimpleLink extends JceStruct implements Cloneable {

	public SimpleLink() {
		// link_id is a long and is written as one at tag 0. Narrowing it to int would corrupt any
		// ID above 2147483647.
		this.link_id = 0L;
		this.name = "";
		this.coors = "";
	}

	/**
	 * ID
	 */
	public long link_id;

	/**
	 * 名称
	 */
	public String name;

	/**
	 * 坐标值
	 */
	public String coors;

	/**
	 * Shallow copy. All fields are primitives or Strings, so the clone is independent of the
	 * original.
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
		_ds.display(this.link_id, "link_id");
		_ds.display(this.name, "name");
		_ds.display(this.coors, "coors");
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
		_ds.displaySimple(this.link_id, true);
		_ds.displaySimple(this.name, true);
		_ds.displaySimple(this.coors, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SimpleLink t = (SimpleLink) o;
		return (com.qq.taf.jce.JceUtil.equals(this.link_id, t.link_id))
				&& (com.qq.taf.jce.JceUtil.equals(this.name, t.name))
				&& (com.qq.taf.jce.JceUtil.equals(this.coors, t.coors));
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
	 * Tags 0 to 2 mirror writeTo. link_id passes its current value as the fallback if tag 0 is
	 * absent.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.link_id = _is.read(this.link_id, 0, false);
		this.name = _is.readString(1, false);
		this.coors = _is.readString(2, false);
	}

	/**
	 * link_id is always written, even when 0. Null strings are skipped.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(this.link_id, 0);
		if (null != this.name) {
			_os.write(this.name, 1);
		}
		if (null != this.coors) {
			_os.write(this.coors, 2);
		}
	}

}
