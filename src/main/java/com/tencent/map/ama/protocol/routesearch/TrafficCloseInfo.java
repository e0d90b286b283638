/*
 * Pairs a display string with a list of TrafficCloseSegment and moves both through JCE tags 0 and
 * 1. Both fields are reference types, so writeTo writes each only when non-null. A new object has
 * an empty string and a null list, so it writes tag 0 alone. display, displaySimple and equals
 * cover the same two fields. The static segmentsTemplate, filled once at class load, gives
 * readFrom the list's element type.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TrafficCloseInfo extends JceStruct
    implements Cloneable
{

    public TrafficCloseInfo()
    {
        display_text = "";
        segments = null;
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
        jcedisplayer.display(display_text, "display_text");
        jcedisplayer.display(segments, "segments");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(display_text, true);
        jcedisplayer.displaySimple(segments, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            TrafficCloseInfo trafficcloseinfo = (TrafficCloseInfo)obj;
            if(JceUtil.equals(display_text, trafficcloseinfo.display_text) && JceUtil.equals(segments, trafficcloseinfo.segments))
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
        // Both tags are read as optional. Neither read takes the current field as an argument; the
        // list read takes the shared template instead.
        display_text = jceinputstream.readString(0, false);
        segments = (ArrayList)jceinputstream.read(segmentsTemplate, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(display_text != null)
        {
            jceoutputstream.write(display_text, 0);
        }
        // An empty list is not null, so it is still written as tag 1.
        if(segments != null)
        {
            jceoutputstream.write(segments, 1);
        }
    }

    public String display_text;
    public ArrayList<TrafficCloseSegment> segments;
    static ArrayList<TrafficCloseSegment> segmentsTemplate = new ArrayList<TrafficCloseSegment>();

    /**
     * The one element is a default TrafficCloseSegment, used only as a type example when decoding
     * tag 1.
     */
    static 
    {
        TrafficCloseSegment trafficclosesegment = new TrafficCloseSegment();
        segmentsTemplate.add(trafficclosesegment);
    }
}
