/*
 * Holds one traffic bubble as a JCE struct of nine tagged fields, 0 to 8: a display point, a float
 * pass time, two counts, a segment index, start and end coordinate indices, a distance and a list
 * of MapPointWithCoorIndex points. readFrom and writeTo bind each field to the same tag, and on
 * write only the point and the list can be left out. The static defaults give the reader the
 * nested types, and display, displaySimple and equals walk the fields in tag order.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 路况气泡信息
 */
public final class RouteGuidanceBubble extends JceStruct implements Cloneable {

    /**
     * 气泡显示位置
     */
    public RouteGuidanceMapPoint _trafficBubblePoint = null;
    /**
     * 通行时间
     */
    public float _passtime = 0.0f;
    /**
     * Tags 2 and 3 carry these two ints; both start at 0 and are always written.
     */
    public int _vecTrafficStatusPointsHebingCommonSize = 0;
    public int _vecTrafficStatusPointsHebingBubbleSize = 0;
    /**
     * GPS分段序号
     */
    public int _GPSSegmenegIndex = 0;
    /**
     * 起始坐标序号
     */
    public int _coorStart = 0;
    /**
     * 结束坐标序号
     */
    public int _coorEnd = 0;
    /**
     * 距离
     */
    public int distance = 0;
    /**
     * 路况点集合
     */
    public ArrayList<MapPointWithCoorIndex> vec_point = null;

    /**
     * A fresh instance has a null point and a null vec_point until readFrom fills them.
     */
    public RouteGuidanceBubble() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        // Shallow copy through Object.clone: the clone shares _trafficBubblePoint and the very
        // same vec_point list, so adding to one list changes both.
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
        this._trafficBubblePoint = (RouteGuidanceMapPoint) _is.read(defaultTrafficBubblePoint, 0, false);
        // The float and int reads pass the current value, which is handed back when the tag is
        // absent, so missing tags keep the constructor defaults.
        this._passtime = _is.read(this._passtime, 1, false);
        this._vecTrafficStatusPointsHebingCommonSize = _is.read(this._vecTrafficStatusPointsHebingCommonSize, 2, false);
        this._vecTrafficStatusPointsHebingBubbleSize = _is.read(this._vecTrafficStatusPointsHebingBubbleSize, 3, false);
        this._GPSSegmenegIndex = _is.read(this._GPSSegmenegIndex, 4, false);
        this._coorStart = _is.read(this._coorStart, 5, false);
        this._coorEnd = _is.read(this._coorEnd, 6, false);
        this.distance = _is.read(this.distance, 7, false);
        // The list read uses defaultVecPoint in place of the field, and the cast takes whatever
        // list the stream returns for tag 8.
        this.vec_point = (ArrayList<MapPointWithCoorIndex>) _is.read(defaultVecPoint, 8, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // A null point or list skips its tag altogether rather than writing an empty value.
        if (null != this._trafficBubblePoint) {
            _os.write(this._trafficBubblePoint, 0);
        }
        _os.write(this._passtime, 1);
        _os.write(this._vecTrafficStatusPointsHebingCommonSize, 2);
        _os.write(this._vecTrafficStatusPointsHebingBubbleSize, 3);
        _os.write(this._GPSSegmenegIndex, 4);
        _os.write(this._coorStart, 5);
        _os.write(this._coorEnd, 6);
        _os.write(this.distance, 7);
        if (null != this.vec_point) {
            _os.write(this.vec_point, 8);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this._trafficBubblePoint, "_trafficBubblePoint");
        _ds.display(this._passtime, "_passtime");
        _ds.display(this._vecTrafficStatusPointsHebingCommonSize, "_vecTrafficStatusPointsHebingCommonSize");
        _ds.display(this._vecTrafficStatusPointsHebingBubbleSize, "_vecTrafficStatusPointsHebingBubbleSize");
        _ds.display(this._GPSSegmenegIndex, "_GPSSegmenegIndex");
        _ds.display(this._coorStart, "_coorStart");
        _ds.display(this._coorEnd, "_coorEnd");
        _ds.display(this.distance, "distance");
        _ds.display(this.vec_point, "vec_point");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this._trafficBubblePoint, true);
        _ds.displaySimple(this._passtime, true);
        _ds.displaySimple(this._vecTrafficStatusPointsHebingCommonSize, true);
        _ds.displaySimple(this._vecTrafficStatusPointsHebingBubbleSize, true);
        _ds.displaySimple(this._GPSSegmenegIndex, true);
        _ds.displaySimple(this._coorStart, true);
        _ds.displaySimple(this._coorEnd, true);
        _ds.displaySimple(this.distance, true);
        // Only the final field, vec_point, passes false; every earlier field passes true.
        _ds.displaySimple(this.vec_point, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // Null yields false; otherwise all nine fields are compared in tag order, and the list is
        // compared through JceUtil.equals.
        if (null == obj) {
            return false;
        }
        RouteGuidanceBubble other = (RouteGuidanceBubble) obj;
        return (JceUtil.equals(this._trafficBubblePoint, other._trafficBubblePoint)
                && JceUtil.equals(this._passtime, other._passtime)
                && JceUtil.equals(this._vecTrafficStatusPointsHebingCommonSize,
                other._vecTrafficStatusPointsHebingCommonSize)
                && JceUtil.equals(this._vecTrafficStatusPointsHebingBubbleSize,
                other._vecTrafficStatusPointsHebingBubbleSize)
                && JceUtil.equals(this._GPSSegmenegIndex, other._GPSSegmenegIndex)
                && JceUtil.equals(this._coorStart, other._coorStart)
                && JceUtil.equals(this._coorEnd, other._coorEnd) && JceUtil.equals(this.distance, other.distance)
                && JceUtil.equals(this.vec_point, other.vec_point));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Each call prints a stack trace and returns 0, so all bubbles hash alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    static RouteGuidanceMapPoint defaultTrafficBubblePoint = new RouteGuidanceMapPoint();
    /**
     * The static block below adds one sample MapPointWithCoorIndex; with generics erased at
     * runtime, that element is the only sign of what the list holds, so keep it non-empty.
     */
    static ArrayList<MapPointWithCoorIndex> defaultVecPoint = new ArrayList<MapPointWithCoorIndex>();

    static {
        MapPointWithCoorIndex temp = new MapPointWithCoorIndex();
        defaultVecPoint.add(temp);
    }
}
