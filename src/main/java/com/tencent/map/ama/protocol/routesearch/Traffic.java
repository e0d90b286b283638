/*
 * Holds three ints and a list of TrafficSegment, which readFrom and writeTo handle as JCE tags 0
 * to 3. The two methods must agree on these tags. display, displaySimple and equals follow the
 * same order. The three ints are always written and the list only when non-null, so a Traffic with
 * its default values writes tags 0, 1 and 2 as 0 and no tag 3.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// Referenced classes of package com.tencent.map.ama.protocol.routesearch:
//            TrafficSegment

public final class Traffic extends JceStruct
    implements Cloneable
{

    public Traffic()
    {
        color = 0;
        from = 0;
        to = 0;
        trafficSegment = null;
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
        jcedisplayer.display(color, "color");
        jcedisplayer.display(from, "from");
        jcedisplayer.display(to, "to");
        jcedisplayer.display(trafficSegment, "trafficSegment");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(color, true);
        jcedisplayer.displaySimple(from, true);
        jcedisplayer.displaySimple(to, true);
        jcedisplayer.displaySimple(trafficSegment, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            Traffic traffic = (Traffic)obj;
            // True only when all four fields match under JceUtil.equals; a null argument gives
            // false.
            if(JceUtil.equals(color, traffic.color) && JceUtil.equals(from, traffic.from) && JceUtil.equals(to, traffic.to) && JceUtil.equals(trafficSegment, traffic.trafficSegment))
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
        // Each int passes itself as the fallback, so a tag missing from the stream leaves that
        // field unchanged. For a freshly built object, that means it stays 0.
        color = jceinputstream.read(color, 0, false);
        from = jceinputstream.read(from, 1, false);
        to = jceinputstream.read(to, 2, false);
        // The template's single element shows the stream the element type for the list at tag 3.
        trafficSegment = (ArrayList)jceinputstream.read(trafficSegmentTemplate, 3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(color, 0);
        jceoutputstream.write(from, 1);
        jceoutputstream.write(to, 2);
        // A null list is skipped, while an empty one is still written as tag 3.
        if(trafficSegment != null)
        {
            jceoutputstream.write(trafficSegment, 3);
        }
    }

    public int color;
    public int from;
    public int to;
    public ArrayList<TrafficSegment> trafficSegment;
    static ArrayList<TrafficSegment> trafficSegmentTemplate = new ArrayList<TrafficSegment>();

    /**
     * Runs once at class load, so the template already holds its element before any readFrom.
     */
    static 
    {
        TrafficSegment trafficsegment = new TrafficSegment();
        trafficSegmentTemplate.add(trafficsegment);
    }
}
