/*
 * Holds one walk tip as two ints and a string, coor_start, coor_num and type, under JCE tags 0, 1
 * and 2, with writeTo and readFrom using the same tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WalkTip extends JceStruct
  implements Cloneable
{
  public int coor_start = 0;

  public int coor_num = 0;

  public String type = "";

  public final Object clone()
  {
    Object o = null;
    try
    {
      o = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return o;
  }

  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.coor_start, "coor_start");
    displayer.display(this.coor_num, "coor_num");
    displayer.display(this.type, "type");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.coor_start, true);
    displayer.displaySimple(this.coor_num, true);
    displayer.displaySimple(this.type, false);
  }

  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    WalkTip other = (WalkTip)o;
    return (JceUtil.equals(this.coor_start, other.coor_start)) && (JceUtil.equals(this.coor_num, other.coor_num)) && (JceUtil.equals(this.type, other.type));
  }

  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    } 
    return 0;
  }

  /**
   * All three tags are optional; absent int tags keep the current values, which are passed in as
   * defaults.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.coor_start = stream.read(this.coor_start, 0, false);
    this.coor_num = stream.read(this.coor_num, 1, false);
    this.type = stream.readString(2, false);
  }

  /**
   * The two ints are always written. type is skipped only when it is null, so its default empty
   * string is still sent.
   */
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.coor_start, 0);
    stream.write(this.coor_num, 1);
    if (this.type != null)
      stream.write(this.type, 2);
  }
}
