/*
 * Describes one cause of a dynamic route change: its text, position, length, weight and average
 * weight, and its start and end offsets in global coordinates. It also holds a type code, a road
 * name and the distances to the two offsets. All twelve fields are written under tags 0 to 11 and
 * all are required on read, so both ends must agree on the full layout. The type defaults to the
 * REASON_NONE value of DynamicReasonType.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicReason extends JceStruct implements Cloneable {

	static int zeroValue = 0;

	/**
	 * 动态原因
	 */
	public String dynReason = "";
	/**
	 * 动态原因经度
	 */
	public double x = 0.0;
	/**
	 * 动态原因纬度
	 */
	public double y = 0.0;
	/**
	 * 长度
	 */
	public double length = 0.0;
	/**
	 * 权重
	 */
	public double weight = 0.0;
	/**
	 * 平均权重
	 */
	public double avg_weight = 0.0;
	/**
	 * 动态原因在全局坐标下的开始点偏移
	 */
	public long coor_start = 0;
	/**
	 * 动态原因在全局坐标下的结束点偏移
	 */
	public long coor_end = 0;
	/**
	 * 用户动态原因类型
	 */
	public int type = DynamicReasonType.REASON_NONE.value();
	/**
	 * 放置路名if 有
	 */
	public String road_name = "";
	/**
	 * 动态原因到开始点点距离
	 */
	public double dist2coor_start = 0;
	/**
	 * 动态原因到结束点距离
	 */
	public double dist2coor_end = 0;

	/**
	 * A fresh instance has empty strings, zero for every number and REASON_NONE's value for type;
	 * writeTo sends exactly these if nothing is set.
	 */
	public DynamicReason() {

	}

	public Object clone() {
		// super.clone() supplies the copy; when cloning is refused the catch asserts (if enabled)
		// and null is returned.
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		// Lists the twelve fields with their names, in tag order, for debug output.
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.dynReason, "dynReason");
		_ds.display(this.x, "x");
		_ds.display(this.y, "y");
		_ds.display(this.length, "length");
		_ds.display(this.weight, "weight");
		_ds.display(this.avg_weight, "avg_weight");
		_ds.display(this.coor_start, "coor_start");
		_ds.display(this.coor_end, "coor_end");
		_ds.display(this.type, "type");
		_ds.display(this.road_name, "road_name");
		_ds.display(this.dist2coor_start, "dist2coor_start");
		_ds.display(this.dist2coor_end, "dist2coor_end");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		// Each value gets a trailing separator except dist2coor_end, the last, which passes false.
		_ds.displaySimple(this.dynReason, true);
		_ds.displaySimple(this.x, true);
		_ds.displaySimple(this.y, true);
		_ds.displaySimple(this.length, true);
		_ds.displaySimple(this.weight, true);
		_ds.displaySimple(this.avg_weight, true);
		_ds.displaySimple(this.coor_start, true);
		_ds.displaySimple(this.coor_end, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.road_name, true);
		_ds.displaySimple(this.dist2coor_start, true);
		_ds.displaySimple(this.dist2coor_end, false);
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		DynamicReason t = (DynamicReason) o;
		// Doubles go through JceUtil.equals like every other field, and the first mismatch ends
		// the check; a null argument gives false.
		return (JceUtil.equals(this.dynReason, t.dynReason)
				&& JceUtil.equals(this.x, t.x) && JceUtil.equals(this.y, t.y)
				&& JceUtil.equals(this.length, t.length)
				&& JceUtil.equals(this.weight, t.weight)
				&& JceUtil.equals(this.avg_weight, t.avg_weight)
				&& JceUtil.equals(this.coor_start, t.coor_start)
				&& JceUtil.equals(this.coor_end, t.coor_end)
				&& JceUtil.equals(this.type, t.type)
				&& JceUtil.equals(this.road_name, t.road_name)
				&& JceUtil.equals(this.dist2coor_start, t.dist2coor_start) && JceUtil
					.equals(this.dist2coor_end, t.dist2coor_end));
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
		// Every tag here is required, so a stream missing any of tags 0 to 11 fails to decode
		// rather than falling back to the defaults.
		this.dynReason = _is.readString(0, true);
		// The current field value passed to read picks the overload by its type: double for tags 1
		// to 5, 10 and 11, long for 6 and 7, and int for 8.
		this.x = _is.read(this.x, 1, true);
		this.y = _is.read(this.y, 2, true);
		this.length = _is.read(this.length, 3, true);
		this.weight = _is.read(this.weight, 4, true);
		this.avg_weight = _is.read(this.avg_weight, 5, true);
		this.coor_start = _is.read(this.coor_start, 6, true);
		this.coor_end = _is.read(this.coor_end, 7, true);
		// type is read as a plain int with no check against DynamicReasonType, so whatever code
		// the sender wrote is kept as is.
		this.type = _is.read(this.type, 8, true);
		this.road_name = _is.readString(9, true);
		this.dist2coor_start = _is.read(this.dist2coor_start, 10, true);
		this.dist2coor_end = _is.read(this.dist2coor_end, 11, true);
	}

	public void writeTo(JceOutputStream _os) {
		// Field order and tag numbers mirror readFrom. A new field needs a tag beyond 11; reading
		// it as optional, as DynamicDebugInfo does for its area codes, keeps data without it
		// decodable.
		_os.write(this.dynReason, 0);
		_os.write(this.x, 1);
		_os.write(this.y, 2);
		_os.write(this.length, 3);
		_os.write(this.weight, 4);
		_os.write(this.avg_weight, 5);
		_os.write(this.coor_start, 6);
		_os.write(this.coor_end, 7);
		_os.write(this.type, 8);
		_os.write(this.road_name, 9);
		_os.write(this.dist2coor_start, 10);
		_os.write(this.dist2coor_end, 11);
	}
}
