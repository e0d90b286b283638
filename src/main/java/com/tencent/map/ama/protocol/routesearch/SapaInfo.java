package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SapaInfo extends JceStruct implements Cloneable {

	/**
	 * This shared static list is a decoding template for tag 1.
	 */
	static ArrayList<SapaPoiSubType> defaultSubTypes;

	public SapaInfo() {
		this.star = "";
		// sub_types starts null, so writeTo leaves out tag 1. Those bytes differ from writing an
		// empty list.
		this.sub_types = null;
	}

	static {
		// The single default element tells the reader the list's element type. Its values are
		// never used as data here.
		defaultSubTypes = new ArrayList<SapaPoiSubType>();
		SapaPoiSubType sapaPoiSubType = new SapaPoiSubType();
		defaultSubTypes.add(sapaPoiSubType);
	}

	/**
	 * 星级
	 */
	public String star;

	/**
	 * 服务
	 */
	public ArrayList<SapaPoiSubType> sub_types;

	/**
	 * Shallow copy: the clone shares the sub_types list and its elements with the original.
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
		_ds.display(this.star, "star");
		_ds.display(this.sub_types, "sub_types");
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
		_ds.displaySimple(this.star, true);
		_ds.displaySimple(this.sub_types, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SapaInfo t = (SapaInfo) o;
		return (com.qq.taf.jce.JceUtil.equals(this.star, t.star))
				&& (com.qq.taf.jce.JceUtil.equals(this.sub_types, t.sub_types));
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
	 * Both tags are optional. The list is decoded against the one-element template and then cast.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.star = _is.readString(0, false);
		this.sub_types = (ArrayList<SapaPoiSubType>) _is.read(defaultSubTypes,
				1, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.star) {
			_os.write(this.star, 0);
		}
		if (null != this.sub_types) {
			_os.write(this.sub_types, 1);
		}
	}

}
