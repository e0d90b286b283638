/*
 * Holds one guidance accessory point on a route as a JCE struct of twenty-six tagged fields,
 * numbered 0 to 25, and converts it to and from the JCE wire format. readFrom and writeTo must
 * give each field the same tag, so a field's tag is its identity between the two ends. display and
 * displaySimple render the same fields in the same order, and equals compares them all. The static
 * defaultMapPoint is shared by the nested map point reads of every instance.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 引导配件点信息定义
 */
public final class RouteGuidanceAccessoryPoint extends JceStruct implements Cloneable {

    /**
     * 引导配件点类型
     */
    public int type = 0;
    /**
     * 引导配件点所在的分段序号
     */
    public int segmentIndex = 0;
    /**
     * 引导配件点所在的道路类型
     */
    public int roadType = 0;
    /**
     * 引导配件点的距离
     */
    public int distance = 0;
    /**
     * 配件名称
     */
    public String name = "";
    /**
     * 引导配件点对应的地图点
     */
    public RouteGuidanceMapPoint mapPoint = null;
    /**
     * 配件子类型
     */
    public int subType = 0;
    /**
     * 速度信息
     */
    public int speed = 0;
    /**
     * 距离下一个服务区的距离
     */
    public int nextSapaDist = 0;
    /**
     * 隧道长度信息
     */
    public int tunnelLen = 0;
    /**
     * 事件序号
     */
    public int eventIndex = 0;
    /**
     * 内部状态
     */
    public int innerState = 0;
    /**
     * 用户标记
     */
    public int userTag = 0;
    /**
     * 配件点编号
     */
    public int accessoryIndex = 0;
    /**
     * 配件点id
     */
    public int uid = 0;
    /**
     * 用户反馈标记
     */
    public int fb_sign = 0;
    /**
     * 是否为风险点
     */
    public int isRisk = 0;
    /**
     * Tags 17 to 19 carry these three ints; like the other ints they start at 0 and are always
     * written.
     */
    public int innerCount = 0;
    public int innerUsage = 0;
    public int innerType = 0;
    /**
     * 区段id
     */
    public int section_id = 0;
    /**
     * 区段长度
     */
    public int section_length = 0;
    /**
     * 公交运营时间
     */
    public String busActiveTime = "";
    /**
     * Carried in tag 23 and written only when non-null.
     */
    public String tsection = "";
    /**
     * 配件附加信息
     */
    public String accessoryInfo = "";
    /**
     * 红绿灯状态
     */
    public int light = 0;

    /**
     * Every field keeps its initializer value until readFrom runs, so a fresh instance has zero
     * ints, empty strings and a null mapPoint.
     */
    public RouteGuidanceAccessoryPoint() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the copy and the original share one mapPoint
        // object, and a change to that point shows through both.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch does not run in practice; if it did,
            // clone would return null.
            assert (false);
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Each int read passes the field's current value, which the stream hands back when the tag
        // is absent, so a missing optional tag leaves the constructor default in place.
        this.type = _is.read(this.type, 0, false);
        this.segmentIndex = _is.read(this.segmentIndex, 1, false);
        this.roadType = _is.read(this.roadType, 2, false);
        this.distance = _is.read(this.distance, 3, false);
        // Unlike the int reads, readString is given no current value to fall back on, so the
        // string fields take whatever the stream yields for an absent tag.
        this.name = _is.readString(4, false);
        // The shared static defaultMapPoint is passed instead of this.mapPoint, and the field is
        // replaced by the returned object cast to RouteGuidanceMapPoint; tag 5 must match the one
        // writeTo uses.
        this.mapPoint = (RouteGuidanceMapPoint) _is.read(defaultMapPoint, 5, false);
        this.subType = _is.read(this.subType, 6, false);
        this.speed = _is.read(this.speed, 7, false);
        this.nextSapaDist = _is.read(this.nextSapaDist, 8, false);
        this.tunnelLen = _is.read(this.tunnelLen, 9, false);
        this.eventIndex = _is.read(this.eventIndex, 10, false);
        this.innerState = _is.read(this.innerState, 11, false);
        this.userTag = _is.read(this.userTag, 12, false);
        this.accessoryIndex = _is.read(this.accessoryIndex, 13, false);
        this.uid = _is.read(this.uid, 14, false);
        this.fb_sign = _is.read(this.fb_sign, 15, false);
        this.isRisk = _is.read(this.isRisk, 16, false);
        this.innerCount = _is.read(this.innerCount, 17, false);
        this.innerUsage = _is.read(this.innerUsage, 18, false);
        this.innerType = _is.read(this.innerType, 19, false);
        this.section_id = _is.read(this.section_id, 20, false);
        this.section_length = _is.read(this.section_length, 21, false);
        // Tags 22 to 24 are the trailing strings and tag 25 ends the struct, so a new field would
        // take tag 26 in both readFrom and writeTo.
        this.busActiveTime = _is.readString(22, false);
        this.tsection = _is.readString(23, false);
        this.accessoryInfo = _is.readString(24, false);
        this.light = _is.read(this.light, 25, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Primitive fields are written unconditionally, so a zero is still sent under its tag.
        _os.write(this.type, 0);
        _os.write(this.segmentIndex, 1);
        _os.write(this.roadType, 2);
        _os.write(this.distance, 3);
        // A null string or map point is skipped entirely, leaving its tag absent; the reader then
        // falls back as in readFrom rather than receiving an empty value.
        if (null != this.name) {
            _os.write(this.name, 4);
        }
        if (null != this.mapPoint) {
            _os.write(this.mapPoint, 5);
        }
        _os.write(this.subType, 6);
        _os.write(this.speed, 7);
        _os.write(this.nextSapaDist, 8);
        _os.write(this.tunnelLen, 9);
        _os.write(this.eventIndex, 10);
        _os.write(this.innerState, 11);
        _os.write(this.userTag, 12);
        _os.write(this.accessoryIndex, 13);
        _os.write(this.uid, 14);
        _os.write(this.fb_sign, 15);
        _os.write(this.isRisk, 16);
        _os.write(this.innerCount, 17);
        _os.write(this.innerUsage, 18);
        _os.write(this.innerType, 19);
        _os.write(this.section_id, 20);
        _os.write(this.section_length, 21);
        if (null != this.busActiveTime) {
            _os.write(this.busActiveTime, 22);
        }
        if (null != this.tsection) {
            _os.write(this.tsection, 23);
        }
        if (null != this.accessoryInfo) {
            _os.write(this.accessoryInfo, 24);
        }
        _os.write(this.light, 25);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes each field with its label at the given indent level, in tag order, with the
        // nested mapPoint rendered through the same displayer.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.segmentIndex, "segmentIndex");
        _ds.display(this.roadType, "roadType");
        _ds.display(this.distance, "distance");
        _ds.display(this.name, "name");
        _ds.display(this.mapPoint, "mapPoint");
        _ds.display(this.subType, "subType");
        _ds.display(this.speed, "speed");
        _ds.display(this.nextSapaDist, "nextSapaDist");
        _ds.display(this.tunnelLen, "tunnelLen");
        _ds.display(this.eventIndex, "eventIndex");
        _ds.display(this.innerState, "innerState");
        _ds.display(this.userTag, "userTag");
        _ds.display(this.accessoryIndex, "accessoryIndex");
        _ds.display(this.uid, "uid");
        _ds.display(this.fb_sign, "fb_sign");
        _ds.display(this.isRisk, "isRisk");
        _ds.display(this.innerCount, "innerCount");
        _ds.display(this.innerUsage, "innerUsage");
        _ds.display(this.innerType, "innerType");
        _ds.display(this.section_id, "section_id");
        _ds.display(this.section_length, "section_length");
        _ds.display(this.busActiveTime, "busActiveTime");
        _ds.display(this.tsection, "tsection");
        _ds.display(this.accessoryInfo, "accessoryInfo");
        _ds.display(this.light, "light");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every entry passes true except the last, light, which passes false; a field appended
        // after light needs false, and light must then switch to true.
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.segmentIndex, true);
        _ds.displaySimple(this.roadType, true);
        _ds.displaySimple(this.distance, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.mapPoint, true);
        _ds.displaySimple(this.subType, true);
        _ds.displaySimple(this.speed, true);
        _ds.displaySimple(this.nextSapaDist, true);
        _ds.displaySimple(this.tunnelLen, true);
        _ds.displaySimple(this.eventIndex, true);
        _ds.displaySimple(this.innerState, true);
        _ds.displaySimple(this.userTag, true);
        _ds.displaySimple(this.accessoryIndex, true);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.fb_sign, true);
        _ds.displaySimple(this.isRisk, true);
        _ds.displaySimple(this.innerCount, true);
        _ds.displaySimple(this.innerUsage, true);
        _ds.displaySimple(this.innerType, true);
        _ds.displaySimple(this.section_id, true);
        _ds.displaySimple(this.section_length, true);
        _ds.displaySimple(this.busActiveTime, true);
        _ds.displaySimple(this.tsection, true);
        _ds.displaySimple(this.accessoryInfo, true);
        _ds.displaySimple(this.light, false);
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object obj) {
        // A null argument yields false before any field is touched.
        if (null == obj) {
            return false;
        }
        RouteGuidanceAccessoryPoint other = (RouteGuidanceAccessoryPoint) obj;
        // The && chain stops at the first differing field, so mapPoint is compared through its own
        // equals only when tags 0 to 4 all match.
        return (JceUtil.equals(this.type, other.type) && JceUtil.equals(this.segmentIndex, other.segmentIndex)
                && JceUtil.equals(this.roadType, other.roadType)
                && JceUtil.equals(this.distance, other.distance)
                && JceUtil.equals(this.name, other.name)
                && JceUtil.equals(this.mapPoint, other.mapPoint)
                && JceUtil.equals(this.subType, other.subType)
                && JceUtil.equals(this.speed, other.speed)
                && JceUtil.equals(this.nextSapaDist, other.nextSapaDist)
                && JceUtil.equals(this.tunnelLen, other.tunnelLen)
                && JceUtil.equals(this.eventIndex, other.eventIndex)
                && JceUtil.equals(this.innerState, other.innerState)
                && JceUtil.equals(this.userTag, other.userTag)
                && JceUtil.equals(this.accessoryIndex, other.accessoryIndex)
                && JceUtil.equals(this.uid, other.uid) && JceUtil.equals(this.fb_sign, other.fb_sign)
                && JceUtil.equals(this.isRisk, other.isRisk)
                && JceUtil.equals(this.innerCount, other.innerCount)
                && JceUtil.equals(this.innerUsage, other.innerUsage)
                && JceUtil.equals(this.innerType, other.innerType)
                && JceUtil.equals(this.section_id, other.section_id)
                && JceUtil.equals(this.section_length, other.section_length)
                && JceUtil.equals(this.busActiveTime, other.busActiveTime)
                && JceUtil.equals(this.tsection, other.tsection)
                && JceUtil.equals(this.accessoryInfo, other.accessoryInfo)
                && JceUtil.equals(this.light, other.light));
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Each call builds and catches an exception only to print its stack trace, then returns 0,
        // so all instances share one hash code and hashed collections put them in one bucket.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Created once at class load, before any readFrom can run, and shared by the reads of every
     * instance.
     */
    static RouteGuidanceMapPoint defaultMapPoint = new RouteGuidanceMapPoint();
}
