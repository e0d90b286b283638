/*
 * Wraps a single int, dest_in_risk, as a JCE struct under tag 0. writeTo always writes it, and
 * readFrom reads it as optional.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HighRiskInfo extends JceStruct implements Cloneable
{
  public int dest_in_risk = 0;

  /**
   * Copies through the superclass clone; the catch would return null but cannot run while
   * Cloneable is implemented.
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
    new JceDisplayer(builder, level).display(this.dest_in_risk, "dest_in_risk");
  }

  /**
   * Passes false because this is the only field, so no separator follows it.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.dest_in_risk, false);
  }

  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    HighRiskInfo info = (HighRiskInfo)other;
    return JceUtil.equals(this.dest_in_risk, info.dest_in_risk);
  }

  /**
   * Returns 0 for every instance after printing the stack trace of an exception it raises itself.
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
   * If tag 0 is absent, dest_in_risk keeps its current value, which is 0 on a fresh instance.
   */
  public final void readFrom(JceInputStream input)
  {
    this.dest_in_risk = input.read(this.dest_in_risk, 0, false);
  }

  public final void writeTo(JceOutputStream output)
  {
    output.write(this.dest_in_risk, 0);
  }
}
