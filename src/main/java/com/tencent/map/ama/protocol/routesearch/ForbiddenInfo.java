/*
 * Carries a city list string, an int flag and a reminder string as a JCE struct under tags 0, 1
 * and 2. writeTo always writes the int and skips either string when it is null, and readFrom reads
 * all three tags as optional. equals compares the three fields through JceUtil, and hashCode
 * returns 0 for every instance.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ForbiddenInfo extends JceStruct implements Cloneable
{
  public String city_list = "";
  public int only_by_passport = 0;
  public String reminder = "";

  /**
   * Copies through the superclass clone; the catch returns null and cannot run while the class
   * implements Cloneable.
   */
  public final Object clone()
  {
    Object result;
    try
    {
      result = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
      result = null;
    }
    return result;
  }

  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.city_list, "city_list");
    displayer.display(this.only_by_passport, "only_by_passport");
    displayer.display(this.reminder, "reminder");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.city_list, true);
    displayer.displaySimple(this.only_by_passport, true);
    displayer.displaySimple(this.reminder, false);
  }

  /**
   * A null argument gives false; otherwise all three fields must match under JceUtil.equals.
   */
  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    ForbiddenInfo info = (ForbiddenInfo)other;
    return (JceUtil.equals(this.city_list, info.city_list)) && (JceUtil.equals(this.only_by_passport, info.only_by_passport)) && (JceUtil.equals(this.reminder, info.reminder));
  }

  /**
   * Returns 0 for every instance after printing the stack trace of a locally thrown exception.
   */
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
   * Tag 0 and tag 2 are strings and tag 1 is the int; if tag 1 is absent, only_by_passport keeps
   * its current value.
   */
  public final void readFrom(JceInputStream input)
  {
    this.city_list = input.readString(0, false);
    this.only_by_passport = input.read(this.only_by_passport, 1, false);
    this.reminder = input.readString(2, false);
  }

  /**
   * A null city_list or reminder writes no tag at all, so the reader sees that tag as missing.
   */
  public final void writeTo(JceOutputStream output)
  {
    if (this.city_list != null)
      output.write(this.city_list, 0);
    output.write(this.only_by_passport, 1);
    if (this.reminder != null)
      output.write(this.reminder, 2);
  }
}
