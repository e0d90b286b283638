/*
 * Collects the result of a route search as a JCE struct with thirteen fields under tags 0 through
 * 12, in declaration order. Start and destination, the taxi entry, the pass list and the ForkPoint
 * list are nested structs, and they are decoded from the static sample values set up in the static
 * block. writeTo always writes the int fields and skips any null object, list or string, and
 * readFrom reads every tag as optional. display and displaySimple print the fields in tag order,
 * and equals compares them all through JceUtil.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Info extends JceStruct
  implements Cloneable
{
  public int type = 0;

  public int count = 0;

  public int error = 0;

  public int hassub = 0;

  /**
   * Null until read or set, and writeTo writes no tag 4 while it is null; dest, taxi, pass and
   * fork_pts follow the same rule.
   */
  public SimplePOIResultInfo start = null;

  public SimplePOIResultInfo dest = null;

  public int time = 0;

  public Taxi taxi = null;

  public int cross_city = 0;

  public int toolong = 0;

  public ArrayList<PassPtInfo> pass = null;

  public ArrayList<ForkPoint> fork_pts = null;

  public String ab_info = "";
  // Sample values that tell the input stream which types to read
  static SimplePOIResultInfo defaultStart;
  static SimplePOIResultInfo defaultDest;
  static Taxi defaultTaxi;
  static ArrayList<PassPtInfo> defaultPass;
  static ArrayList<ForkPoint> defaultForkPts;

  /**
   * Copies through the superclass clone; the catch branch, which returns null, cannot run while
   * the class implements Cloneable.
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
    displayer.display(this.type, "type");
    displayer.display(this.count, "count");
    displayer.display(this.error, "error");
    displayer.display(this.hassub, "hassub");
    displayer.display(this.start, "start");
    displayer.display(this.dest, "dest");
    displayer.display(this.time, "time");
    displayer.display(this.taxi, "taxi");
    displayer.display(this.cross_city, "cross_city");
    displayer.display(this.toolong, "toolong");
    displayer.display(this.pass, "pass");
    displayer.display(this.fork_pts, "fork_pts");
    displayer.display(this.ab_info, "ab_info");
  }

  /**
   * Only the last call passes false, so no separator follows ab_info.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.type, true);
    displayer.displaySimple(this.count, true);
    displayer.displaySimple(this.error, true);
    displayer.displaySimple(this.hassub, true);
    displayer.displaySimple(this.start, true);
    displayer.displaySimple(this.dest, true);
    displayer.displaySimple(this.time, true);
    displayer.displaySimple(this.taxi, true);
    displayer.displaySimple(this.cross_city, true);
    displayer.displaySimple(this.toolong, true);
    displayer.displaySimple(this.pass, true);
    displayer.displaySimple(this.fork_pts, true);
    displayer.displaySimple(this.ab_info, false);
  }

  /**
   * A null argument gives false; otherwise all thirteen fields must match, and comparison stops at
   * the first difference.
   */
  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    Info info = (Info)other;
    return (JceUtil.equals(this.type, info.type)) && (JceUtil.equals(this.count, info.count)) && (JceUtil.equals(this.error, info.error)) && (JceUtil.equals(this.hassub, info.hassub)) && (JceUtil.equals(this.start, info.start)) && (JceUtil.equals(this.dest, info.dest)) && (JceUtil.equals(this.time, info.time)) && (JceUtil.equals(this.taxi, info.taxi)) && (JceUtil.equals(this.cross_city, info.cross_city)) && (JceUtil.equals(this.toolong, info.toolong)) && (JceUtil.equals(this.pass, info.pass)) && (JceUtil.equals(this.fork_pts, info.fork_pts)) && (JceUtil.equals(this.ab_info, info.ab_info));
  }

  /**
   * Returns 0 for every instance, after printing the stack trace of an exception thrown and caught
   * in place.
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
   * Tags must stay in step with writeTo. Nested structs and lists are decoded from the static
   * samples, and a missing int tag leaves its field at the value passed in.
   */
  public final void readFrom(JceInputStream input)
  {
    this.type = input.read(this.type, 0, false);
    this.count = input.read(this.count, 1, false);
    this.error = input.read(this.error, 2, false);
    this.hassub = input.read(this.hassub, 3, false);
    // The sample instance only tells the stream which struct type to build; the cast gives the
    // result back its declared type.
    this.start = ((SimplePOIResultInfo)input.read(defaultStart, 4, false));
    this.dest = ((SimplePOIResultInfo)input.read(defaultDest, 5, false));
    this.time = input.read(this.time, 6, false);
    this.taxi = ((Taxi)input.read(defaultTaxi, 7, false));
    this.cross_city = input.read(this.cross_city, 8, false);
    this.toolong = input.read(this.toolong, 9, false);
    // The single PassPtInfo in defaultPass makes the stream decode each list element as a
    // PassPtInfo; fork_pts works the same way with ForkPoint.
    this.pass = ((ArrayList)input.read(defaultPass, 10, false));
    this.fork_pts = ((ArrayList)input.read(defaultForkPts, 11, false));
    this.ab_info = input.readString(12, false);
  }

  /**
   * Ints are written unconditionally, even when zero, while a null object, list or string is left
   * out, and the reader then finds that tag missing.
   */
  public final void writeTo(JceOutputStream output)
  {
    output.write(this.type, 0);
    output.write(this.count, 1);
    output.write(this.error, 2);
    output.write(this.hassub, 3);
    if (this.start != null)
      output.write(this.start, 4);
    if (this.dest != null)
      output.write(this.dest, 5);
    output.write(this.time, 6);
    if (this.taxi != null)
      output.write(this.taxi, 7);
    output.write(this.cross_city, 8);
    output.write(this.toolong, 9);
    if (this.pass != null)
      output.write(this.pass, 10);
    if (this.fork_pts != null)
      output.write(this.fork_pts, 11);
    if (this.ab_info != null)
      output.write(this.ab_info, 12);
  }

  /**
   * Every list sample holds exactly one element, because the stream reads that element as the
   * element-type template.
   */
  static
  {
    defaultStart = new SimplePOIResultInfo();

    defaultDest = new SimplePOIResultInfo();

    defaultTaxi = new Taxi();

    defaultPass = new ArrayList();
    PassPtInfo passInfo = new PassPtInfo();
    defaultPass.add(passInfo);

    defaultForkPts = new ArrayList();
    ForkPoint forkPoint = new ForkPoint();
    defaultForkPts.add(forkPoint);
  }
}
