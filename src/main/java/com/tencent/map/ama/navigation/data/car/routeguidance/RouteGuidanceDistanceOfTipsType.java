/*
 * Holds one distance tip as a JCE struct of five tagged fields: an int type, a distance, a name, a
 * segment index and a map point. readFrom and writeTo bind the fields to tags 0 to 4 and must stay
 * in step, and on write the name and map point are skipped when null. display, displaySimple and
 * equals cover the same five fields in tag order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Has no value constructor, so callers set the public fields directly or fill them through
 * readFrom.
 */
public final class RouteGuidanceDistanceOfTipsType extends JceStruct implements Cloneable {

    /**
     * 提示类型
     */
    public int type = 0;
    /**
     * 距离
     */
    public int distance = 0;
    /**
     * 相关点名称
     */
    public String name = "";
    /**
     * 所在分段序号
     */
    public int segmentIndex = 0;
    /**
     * 地图点
     */
    public RouteGuidanceMapPoint mapPoint = null;

    public RouteGuidanceDistanceOfTipsType() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        // Shallow copy: the clone shares the same mapPoint object.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        // Int reads pass the current value, kept when the tag is absent.
        this.distance = _is.read(this.distance, 1, false);
        this.name = _is.readString(2, false);
        this.segmentIndex = _is.read(this.segmentIndex, 3, false);
        // The shared defaultMapPoint is passed in place of the field when reading tag 4, and the
        // returned object replaces mapPoint.
        this.mapPoint = (RouteGuidanceMapPoint) _is.read(defaultMapPoint, 4, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.distance, 1);
        // A null name or mapPoint leaves its tag absent on the wire.
        if (null != this.name) {
            _os.write(this.name, 2);
        }
        _os.write(this.segmentIndex, 3);
        if (null != this.mapPoint) {
            _os.write(this.mapPoint, 4);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.distance, "distance");
        _ds.display(this.name, "name");
        _ds.display(this.segmentIndex, "segmentIndex");
        _ds.display(this.mapPoint, "mapPoint");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.distance, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.segmentIndex, true);
        // Only the last field passes false.
        _ds.displaySimple(this.mapPoint, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        RouteGuidanceDistanceOfTipsType other = (RouteGuidanceDistanceOfTipsType) obj;
        return (JceUtil.equals(this.type, other.type) && JceUtil.equals(this.distance, other.distance)
                && JceUtil.equals(this.name, other.name) && JceUtil.equals(this.segmentIndex, other.segmentIndex)
                && JceUtil.equals(this.mapPoint, other.mapPoint));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Built once at class load and shared by the readFrom of every instance.
     */
    static RouteGuidanceMapPoint defaultMapPoint = new RouteGuidanceMapPoint();
}
