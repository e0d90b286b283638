/*
 * Represents an entry with a coordinate start index, a Point, a direction int and a tsection
 * string as a JCE struct under tags 0 to 3. writeTo always writes the two ints and skips a null
 * point or tsection, and readFrom reads every tag as optional. The static defaultPoint lets the
 * stream decode tag 1 as a Point.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class Inter extends JceStruct
  implements Cloneable
{
  public int coorStart = 0;

  /**
   * Null until read or set, so a fresh instance writes no tag 1.
   */
  public Point point = null;

  public int direction = 0;

  public String tsection = "";
  // Sample value that tells the input stream which type to read
  static Point defaultPoint;

  /**
   * Copies through the superclass clone; the catch returns null and cannot run while Cloneable is
   * implemented.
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
    displayer.display(this.coorStart, "coorStart");
    displayer.display(this.point, "point");
    displayer.display(this.direction, "direction");
    displayer.display(this.tsection, "tsection");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.coorStart, true);
    displayer.displaySimple(this.point, true);
    displayer.displaySimple(this.direction, true);
    displayer.displaySimple(this.tsection, false);
  }

  /**
   * A null argument gives false; otherwise all four fields must match under JceUtil.equals.
   */
  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    Inter inter = (Inter)other;
    return (JceUtil.equals(this.coorStart, inter.coorStart)) && (JceUtil.equals(this.point, inter.point)) && (JceUtil.equals(this.direction, inter.direction)) && (JceUtil.equals(this.tsection, inter.tsection));
  }

  /**
   * Returns 0 for every instance after printing the stack trace of an exception thrown and caught
   * here.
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
   * Tags match writeTo. If tag 0 or tag 2 is absent, coorStart or direction keeps its current
   * value.
   */
  public final void readFrom(JceInputStream input)
  {
    this.coorStart = input.read(this.coorStart, 0, false);
    // defaultPoint serves only as the type template for decoding; the cast restores the Point
    // type.
    this.point = ((Point)input.read(defaultPoint, 1, false));
    this.direction = input.read(this.direction, 2, false);
    this.tsection = input.readString(3, false);
  }

  public final void writeTo(JceOutputStream output)
  {
    output.write(this.coorStart, 0);
    if (this.point != null)
      output.write(this.point, 1);
    output.write(this.direction, 2);
    if (this.tsection != null)
      output.write(this.tsection, 3);
  }

  /**
   * A single shared Point instance is created once and used as the decoding template by every
   * readFrom call.
   */
  static
  {
    defaultPoint = new Point();
  }
}
