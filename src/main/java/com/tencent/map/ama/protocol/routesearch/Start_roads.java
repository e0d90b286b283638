/*
 * Holds two lists, of Bound and of Road, and reads and writes them as JCE tags 0 and 1. Both lists
 * start null, and writeTo omits any list that is null, so an unset list produces no tag at all.
 * The static templates each hold one element so the input stream has an example of the element
 * type when decoding a list. display, displaySimple and equals cover the same two fields in tag
 * order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// Referenced classes of package com.tencent.map.ama.protocol.routesearch:
//            Bound, Road

public final class Start_roads extends JceStruct
    implements Cloneable
{

    public Start_roads()
    {
        vBounds = null;
        vRoads = null;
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
        jcedisplayer.display(vBounds, "vBounds");
        jcedisplayer.display(vRoads, "vRoads");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(vBounds, true);
        jcedisplayer.displaySimple(vRoads, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            Start_roads start_roads = (Start_roads)obj;
            if(JceUtil.equals(vBounds, start_roads.vBounds) && JceUtil.equals(vRoads, start_roads.vRoads))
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
        // Both tags are optional. Each template list is passed so the stream can take its single
        // element as the example for decoding every element of the incoming list.
        vBounds = (ArrayList)jceinputstream.read(boundsTemplate, 0, false);
        vRoads = (ArrayList)jceinputstream.read(roadsTemplate, 1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // An empty but non-null list is still written, unlike a null one, so a reader can tell the
        // two apart by whether the tag is present.
        if(vBounds != null)
        {
            jceoutputstream.write(vBounds, 0);
        }
        if(vRoads != null)
        {
            jceoutputstream.write(vRoads, 1);
        }
    }

    public ArrayList<Bound> vBounds;
    public ArrayList<Road> vRoads;
    static ArrayList<Bound> boundsTemplate = new ArrayList<Bound>();
    static ArrayList<Road> roadsTemplate;

    /**
     * Runs once at class load, before any readFrom, and puts one default element into each
     * template. An empty template would leave the stream with no element to take the type from.
     */
    static 
    {
        Bound bound = new Bound();
        boundsTemplate.add(bound);
        roadsTemplate = new ArrayList<Road>();
        Road road = new Road();
        roadsTemplate.add(road);
    }
}
