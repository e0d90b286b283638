/*
 * Holds three int readings, average_speed, remain_length and speed_limit, under JCE tags 0, 1 and
 * 2. writeTo writes all three unconditionally and readFrom reads them back with the same tags.
 * Changing a tag number on one side only would misalign the fields with any peer that decodes
 * them. Two getters expose average_speed and remain_length, while speed_limit is reached only
 * through its public field.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RGIntervalSpeedMonitoringStatus extends JceStruct implements Cloneable {

	public RGIntervalSpeedMonitoringStatus() {
        this.average_speed  = 0;
        this.remain_length  = 0;
        this.speed_limit    = 0;
    }
    
    /**
     * Returns the stored average_speed; after readFrom this is the tag 0 value, or the previous
     * value if tag 0 was absent.
     */
    public int getAverageSpeed() {
    	return average_speed;
    }
    
    /**
     * Returns remain_length as last set or decoded from tag 1.
     */
    public int getRemainLength() {
    	return remain_length;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.display(this.average_speed,  "average_speed");
        _jd.display(this.remain_length,  "remain_length");
        _jd.display(this.speed_limit,    "speed_limit");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _jd = new JceDisplayer(sb, level);
        _jd.displaySimple(this.average_speed,  true);
        _jd.displaySimple(this.remain_length,  true);
        _jd.displaySimple(this.speed_limit,    false);
    }

    @Override
    public boolean equals(Object a) {
        if (a == null) return false;
        RGIntervalSpeedMonitoringStatus myClass = (RGIntervalSpeedMonitoringStatus) a;
        // Equal only when all three ints match, checked in tag order; null input gives false.
        return JceUtil.equals(this.average_speed,  myClass.average_speed)
            && JceUtil.equals(this.remain_length,  myClass.remain_length)
            && JceUtil.equals(this.speed_limit,    myClass.speed_limit)
            ;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

/**
 * 区间测速平均速度
 *
 */
public int average_speed = 0;
/**
 * 区间测速剩余长度
 *
 */
public int remain_length = 0;
/**
 * 区间测速限制的速度
 *
 */
public int speed_limit = 0;

@Override
public void readFrom(JceInputStream _is) {
    // Each tag is optional; the field's current value is passed as the fallback to keep when its
    // tag is missing.
    this.average_speed  = (int)_is.read(         this.average_speed, (int) 0, false);
    this.remain_length  = (int)_is.read(         this.remain_length, (int) 1, false);
    this.speed_limit    = (int)_is.read(         this.speed_limit,   (int) 2, false);
}

@Override
public void writeTo(JceOutputStream _os) {
    // No null checks are needed because every field is a primitive int, so each record always
    // carries all three tags.
    _os.write(this.average_speed, (int) 0);
    _os.write(this.remain_length, (int) 1);
    _os.write(this.speed_limit,   (int) 2);
}
}
