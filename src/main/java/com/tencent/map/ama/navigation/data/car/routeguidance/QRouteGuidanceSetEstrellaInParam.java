/*
 * Input parameter struct with one int, es_estrella, under JCE tag 0. writeTo always writes it,
 * readFrom reads it as optional, and the display methods print it labelled or bare.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetEstrellaInParam extends JceStruct implements Cloneable {
    public int es_estrella = 0;

    public QRouteGuidanceSetEstrellaInParam() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Yields 0 for every instance and prints a stack trace on each call.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The argument is cast directly, so it must be a QRouteGuidanceSetEstrellaInParam.
        return JceUtil.equals(this.es_estrella, ((QRouteGuidanceSetEstrellaInParam) obj).es_estrella);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.es_estrella, 0);
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.es_estrella, "es_estrella");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.es_estrella, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is missing, the current value is passed back, so a fresh object keeps 0.
        this.es_estrella = jceInputStream.read(this.es_estrella, 0, false);
    }
}
