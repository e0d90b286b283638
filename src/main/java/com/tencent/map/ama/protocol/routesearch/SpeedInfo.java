/*
 * Holds two ints, a Point and a string, and moves them to and from the JCE tagged binary format
 * through readFrom and writeTo, which use the same tags 0 to 3. The tag chosen for each field must
 * stay the same in both methods or a round trip breaks. display, displaySimple and equals go
 * through the same four fields in tag order. pointTemplate is one static Point shared by every
 * instance and is passed to the input stream as the type to decode tag 1 into.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SpeedInfo extends JceStruct
    implements Cloneable
{

    /**
     * strSrc starts as "" rather than null, so a freshly built object still writes tag 3, as an
     * empty string. point starts null, so tag 1 is left out until it is set.
     */
    public SpeedInfo()
    {
        iCoorStart = 0;
        point = null;
        iSegSpeed = 0;
        strSrc = "";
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
        jcedisplayer.display(iCoorStart, "iCoorStart");
        jcedisplayer.display(point, "point");
        jcedisplayer.display(iSegSpeed, "iSegSpeed");
        jcedisplayer.display(strSrc, "strSrc");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        // Every field but the last passes true; the last passes false so nothing trails the
        // output.
        jcedisplayer.displaySimple(iCoorStart, true);
        jcedisplayer.displaySimple(point, true);
        jcedisplayer.displaySimple(iSegSpeed, true);
        jcedisplayer.displaySimple(strSrc, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            SpeedInfo speedinfo = (SpeedInfo)obj;
            if(JceUtil.equals(iCoorStart, speedinfo.iCoorStart) && JceUtil.equals(point, speedinfo.point) && JceUtil.equals(iSegSpeed, speedinfo.iSegSpeed) && JceUtil.equals(strSrc, speedinfo.strSrc))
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
        // Each tag is read with required set to false, and each int passes its current value as
        // the fallback. An int whose tag is absent therefore keeps what it held before the call,
        // which is 0 for a new object.
        iCoorStart = jceinputstream.read(iCoorStart, 0, false);
        point = (Point)jceinputstream.read(pointTemplate, 1, false);
        iSegSpeed = jceinputstream.read(iSegSpeed, 2, false);
        strSrc = jceinputstream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iCoorStart, 0);
        // The two ints are written every time, even when 0. point and strSrc are written only when
        // non-null, so a null simply leaves its tag out of the stream.
        Object obj = point;
        if(obj != null)
        {
            Point point1 = point;
            jceoutputstream.write(point1, 1);
        }
        jceoutputstream.write(iSegSpeed, 2);
        if(strSrc != null)
        {
            jceoutputstream.write(strSrc, 3);
        }
    }

    public int iCoorStart;
    public int iSegSpeed;
    public Point point;
    static Point pointTemplate = new Point();
    public String strSrc;

}
