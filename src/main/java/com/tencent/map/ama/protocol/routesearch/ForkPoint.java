/*
 * Describes a fork point as a JCE struct: a list of coordinate indexes under tag 0, x and y ints
 * under tags 1 and 2, and a list of route strings under tag 3. writeTo always writes x and y and
 * skips a null list, and readFrom reads all four tags as optional. The two static sample lists
 * give the stream one Integer and one String so it decodes the lists with the right element types.
 * Info keeps a list of these points.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ForkPoint extends JceStruct implements Cloneable
{
  /**
   * Null until set or read, and omitted from writeTo while null.
   */
  public ArrayList<Integer> coord_idxs = null;
  public int x = 0;
  public int y = 0;
  public ArrayList<String> fork_routes = null;
  // Sample lists that tell the input stream which element types to read
  static ArrayList<Integer> defaultCoordIdxs;
  static ArrayList<String> defaultForkRoutes;

  /**
   * Copies through the superclass clone; the null result in the catch is unreachable while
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
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.coord_idxs, "coord_idxs");
    displayer.display(this.x, "x");
    displayer.display(this.y, "y");
    displayer.display(this.fork_routes, "fork_routes");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.coord_idxs, true);
    displayer.displaySimple(this.x, true);
    displayer.displaySimple(this.y, true);
    displayer.displaySimple(this.fork_routes, false);
  }

  /**
   * Compares both lists and both coordinates through JceUtil.equals; a null argument gives false.
   */
  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    ForkPoint point = (ForkPoint)other;
    return (JceUtil.equals(this.coord_idxs, point.coord_idxs)) && (JceUtil.equals(this.x, point.x)) && (JceUtil.equals(this.y, point.y)) && (JceUtil.equals(this.fork_routes, point.fork_routes));
  }

  public final int getX()
  {
    return this.x;
  }

  public final int getY()
  {
    return this.y;
  }

  /**
   * Every instance hashes to 0, after the stack trace of an exception thrown and caught here is
   * printed.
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
   * Tag order mirrors writeTo; if tag 1 or tag 2 is absent, x or y keeps its current value.
   */
  public final void readFrom(JceInputStream input)
  {
    this.coord_idxs = ((ArrayList)input.read(defaultCoordIdxs, 0, false));
    this.x = input.read(this.x, 1, false);
    this.y = input.read(this.y, 2, false);
    this.fork_routes = ((ArrayList)input.read(defaultForkRoutes, 3, false));
  }

  public final void writeTo(JceOutputStream output)
  {
    if (this.coord_idxs != null)
      output.write(this.coord_idxs, 0);
    output.write(this.x, 1);
    output.write(this.y, 2);
    if (this.fork_routes != null)
      output.write(this.fork_routes, 3);
  }

  /**
   * Each sample list holds exactly one element because the stream reads that element as the type
   * template for the list.
   */
  static
  {
    ArrayList coordIdxs = new ArrayList();
    defaultCoordIdxs = coordIdxs;
    coordIdxs.add(Integer.valueOf(0));
    defaultForkRoutes = new ArrayList();
    defaultForkRoutes.add("");
  }
}
