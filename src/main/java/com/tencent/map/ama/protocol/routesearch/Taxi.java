/*
 * Holds two ints, a list of Fee and a string, which readFrom and writeTo move to and from JCE tags
 * 0 to 3. The tag numbers are the contract between the two methods and must change together.
 * display, displaySimple and equals use the same four fields in tag order. feesTemplate is a
 * static list holding one Fee, shared by all instances, that tells the stream how to decode the
 * list at tag 2.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// Referenced classes of package com.tencent.map.ama.protocol.routesearch:
//            Fee

public final class Taxi extends JceStruct
    implements Cloneable
{

    /**
     * With these defaults, writeTo emits tags 0, 1 and 3, with night_time as an empty string, and
     * omits tag 2 because fees is null.
     */
    public Taxi()
    {
        dist = 0;
        fee = 0;
        fees = null;
        night_time = "";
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
        jcedisplayer.display(dist, "dist");
        jcedisplayer.display(fee, "fee");
        jcedisplayer.display(fees, "fees");
        jcedisplayer.display(night_time, "night_time");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(dist, true);
        jcedisplayer.displaySimple(fee, true);
        jcedisplayer.displaySimple(fees, true);
        jcedisplayer.displaySimple(night_time, false);
    }

    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj != null)
        {
            Taxi taxi = (Taxi)obj;
            if(JceUtil.equals(dist, taxi.dist) && JceUtil.equals(fee, taxi.fee) && JceUtil.equals(fees, taxi.fees) && JceUtil.equals(night_time, taxi.night_time))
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
        // The ints pass their current values as fallbacks for missing tags. When a reused object
        // is read again, a stream lacking tag 0 or 1 leaves the number from the earlier read in
        // place.
        dist = jceinputstream.read(dist, 0, false);
        fee = jceinputstream.read(fee, 1, false);
        fees = (ArrayList)jceinputstream.read(feesTemplate, 2, false);
        night_time = jceinputstream.readString(3, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // dist and fee are always written; fees and night_time only when non-null.
        jceoutputstream.write(dist, 0);
        jceoutputstream.write(fee, 1);
        if(fees != null)
        {
            jceoutputstream.write(fees, 2);
        }
        if(night_time != null)
        {
            jceoutputstream.write(night_time, 3);
        }
    }

    public int dist;
    public int fee;
    public ArrayList<Fee> fees;
    public String night_time;
    static ArrayList<Fee> feesTemplate = new ArrayList<Fee>();

    /**
     * Fills the template with one Fee at class load so the list decoder has an element type before
     * the first readFrom.
     */
    static 
    {
        Fee fee1 = new Fee();
        feesTemplate.add(fee1);
    }
}
