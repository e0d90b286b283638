/*
 * Holds two strings, an int and a SimpleXPInfo, and serializes them as JCE tags 0 to 3 in readFrom
 * and writeTo. Each field's tag must match between the two methods. display, displaySimple and
 * equals walk the same four fields in that order. xpinfoTemplate is a single static instance
 * shared by all objects of this class and is passed to the input stream as the type to decode tag
 * 2 into.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StartEndInfo extends JceStruct
    implements Cloneable
{

    /**
     * Both strings start as "", so a new object writes tags 0 and 3. xpinfo starts null, so tag 2
     * is omitted until it is assigned.
     */
    public StartEndInfo()
    {
        dir = "";
        distance = 0;
        xpinfo = null;
        sText = "";
    }

    public Object clone()
    {
        Object obj = null;
        Object obj1;
        try
        {
            obj1 = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
            obj1 = obj;
        }
        return obj1;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(dir, "dir");
        jcedisplayer.display(distance, "distance");
        jcedisplayer.display(xpinfo, "xpinfo");
        jcedisplayer.display(sText, "sText");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(dir, true);
        jcedisplayer.displaySimple(distance, true);
        jcedisplayer.displaySimple(xpinfo, true);
        // The last field passes false, which ends the simple form without a trailing separator.
        jcedisplayer.displaySimple(sText, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            StartEndInfo startendinfo = (StartEndInfo)obj;
            if(JceUtil.equals(dir, startendinfo.dir) && JceUtil.equals(distance, startendinfo.distance) && JceUtil.equals(xpinfo, startendinfo.xpinfo) && JceUtil.equals(sText, startendinfo.sText))
                flag = true;
        }
        return flag;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        dir = jceinputstream.readString(0, false);
        // Read with required false; distance keeps its current value when tag 1 is missing from
        // the stream.
        distance = jceinputstream.read(distance, 1, false);
        xpinfo = (SimpleXPInfo)jceinputstream.read(xpinfoTemplate, 2, false);
        sText = jceinputstream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Only distance is written unconditionally. Each reference field is skipped when null,
        // which leaves its tag out of the output.
        if(dir != null)
        {
            jceoutputstream.write(dir, 0);
        }
        jceoutputstream.write(distance, 1);
        if(xpinfo != null)
        {
            jceoutputstream.write(xpinfo, 2);
        }
        if(sText != null)
        {
            jceoutputstream.write(sText, 3);
        }
    }

    public String dir;
    public int distance;
    public String sText;
    public SimpleXPInfo xpinfo;
    static SimpleXPInfo xpinfoTemplate = new SimpleXPInfo();

}
