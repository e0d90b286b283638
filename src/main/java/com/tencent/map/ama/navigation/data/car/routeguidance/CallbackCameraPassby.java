/*
 * Carries one camera accessory point at tag 0 together with the GPS speed at tag 1 as a JCE
 * struct. writeTo and readFrom use matching tags, which lets one side's output be decoded by the
 * other. equals requires both fields to match through JceUtil.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CallbackCameraPassby extends JceStruct implements Cloneable {
    /**
     * A template instance handed to the reader so it knows which struct type to build for tag 0.
     */
    static RouteGuidanceAccessoryPoint defaultCamera = new RouteGuidanceAccessoryPoint();

    // 摄像头信息
    public RouteGuidanceAccessoryPoint camera = null;

    // GPS速度
    public float gps_speed = 0.0f;

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.display(this.camera, "camera");
        displayer.display(this.gps_speed, "gps_speed");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer displayer = new JceDisplayer(sb, i);
        displayer.displaySimple(this.camera, true);
        displayer.displaySimple(this.gps_speed, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        CallbackCameraPassby other = (CallbackCameraPassby) obj;
        return (JceUtil.equals(this.camera, other.camera)
                && JceUtil.equals(this.gps_speed, other.gps_speed));
    }

    @Override
    public final int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are both optional. Passing gps_speed's current value as the default keeps
        // that value when tag 1 is missing from the stream.
        this.camera = (RouteGuidanceAccessoryPoint) jceInputStream.read(defaultCamera, 0, false);
        this.gps_speed = jceInputStream.read(this.gps_speed, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The camera is written only when it is set, while the float speed is always written,
        // since a primitive cannot be null.
        if (null != this.camera) {
            jceOutputStream.write(this.camera, 0);
        }
        jceOutputStream.write(this.gps_speed, 1);
    }

}
