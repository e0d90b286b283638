package com.tencent.map.ama.protocol.dynamicroute;

import java.io.Serializable;

public final class DynamicReasonType implements Serializable {
	public int value() {
		return __value;
	}

	// must be initialized before the constants below register themselves
	private static DynamicReasonType[] instancesByValue = new DynamicReasonType[3];

	public static final DynamicReasonType REASON_NONE = new DynamicReasonType(
			0, 0, "REASON_NONE");
	public static final DynamicReasonType REASON_JAM = new DynamicReasonType(1,
			1, "REASON_JAM");
	/**
	 * Slot and code differ here: this instance fills slot 2 of instancesByValue while value()
	 * returns 20, so array position and code are not interchangeable.
	 */
	public static final DynamicReasonType REASON_OTHER = new DynamicReasonType(
			2, 20, "REASON_OTHER");

	private DynamicReasonType(int index, int value, String s) {
		__value = value;
		__T = s;
		instancesByValue[index] = this;
	}

	public String toString() {
		return __T;
	}

	private String __T = new String();
	private int __value;
}
