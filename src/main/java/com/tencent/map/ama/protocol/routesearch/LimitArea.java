/*
 * Wraps a list of Point entries named vertices as a single Jce field at tag 0. Display, equality,
 * reading and writing all act on that whole list.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

import java.util.ArrayList;

public final class LimitArea extends JceStruct implements Cloneable {
    /**
     * Static template shared by every instance; the static block gives it one Point so the reader
     * has an element type for the tag 0 list.
     */
    static ArrayList<Point> cache_vertices = new ArrayList<>();
    public ArrayList<Point> vertices = null;

    static {
        cache_vertices.add(new Point());
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.vertices, "vertices");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.vertices, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.vertices, ((LimitArea) obj).vertices);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // The template is only the type sample; the list the reader returns becomes vertices.
        this.vertices = (ArrayList) jceInputStream.read(cache_vertices, 0, false);
    }

    /**
     * A null list writes nothing, so a default instance produces no fields at all.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.vertices != null) {
            jceOutputStream.write(this.vertices, 0);
        }
    }
}
