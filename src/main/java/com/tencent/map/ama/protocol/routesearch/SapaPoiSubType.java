package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceStruct;

/**
 * @see 服务站二级
 */
public final class SapaPoiSubType extends JceStruct implements Cloneable {

	public SapaPoiSubType() {
		this.type = 0;
		this.str = "";
	}

	/**
	 * @see 服务站二级分类
	 */
	public int type;

	/**
	 * 商品品牌
	 */
	public String str;

	/**
	 * Shallow copy. Both fields are a primitive or a String, so the copy is independent.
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
		_ds.display(this.type, "type");
		_ds.display(this.str, "str");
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
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.str, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SapaPoiSubType t = (SapaPoiSubType) o;
		return (com.qq.taf.jce.JceUtil.equals(this.type, t.type))
				&& (com.qq.taf.jce.JceUtil.equals(this.str, t.str));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// type is read as required, unlike every other field in these structs. Decoding treats a
		// missing tag 0 as an error instead of keeping the default.
		this.type = _is.read(this.type, 0, true);
		this.str = _is.readString(1, false);
	}

	/**
	 * type is always written, which keeps the required tag 0 present for readers. str is skipped
	 * when null.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(this.type, 0);
		if (null != this.str) {
			_os.write(this.str, 1);
		}
	}

}
