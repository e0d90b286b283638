/*
 * Pairs an int type with a string coors and encodes them as JCE tags 0 and 1; display, equals,
 * readFrom and writeTo all handle the two fields in that order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WhiteBound extends JceStruct
  implements Cloneable
{
  public int type = 0;

  public String coors = "";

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
    displayer.display(this.type, "type");
    displayer.display(this.coors, "coors");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.coors, false);
  }

  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    WhiteBound other = (WhiteBound)o;
    return (JceUtil.equals(this.type, other.type)) && (JceUtil.equals(this.coors, other.coors));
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
   * Both tags are optional; without tag 0 the current type is kept, since it is passed in as the
   * default.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.type = stream.read(this.type, 0, false);
    this.coors = stream.readString(1, false);
  }

  /**
   * type is always written, and coors is left out when it is null.
   */
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
    if (this.coors != null)
      stream.write(this.coors, 1);
  }
}
