/*
 * Describes one segment of a walking route and maps its thirteen fields to JCE tags 0 to 12 in
 * declaration order. writeTo drops null strings, lists and the xpinfo struct but always writes the
 * int and float fields, and readFrom reads every tag as optional. Nested data comes in three
 * shapes: a list of WalkTip, a SimpleXPInfo struct and a list of Light. Their element types are
 * supplied by static prototypes built once when the class loads.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRouteSegment extends JceStruct
  implements Cloneable
{
  // Prototype instances that tell JceInputStream which types to read
  static ArrayList<WalkTip> walkTipPrototypes;
  /**
   * A shared template for tag 8; readFrom stores the SimpleXPInfo that the stream returns into
   * xpinfo.
   */
  static SimpleXPInfo xpinfoPrototype;
  static ArrayList<Light> lightPrototypes;

  public String action = "";

  /**
   * coorNum and coorStart are plain ints with no range checks here; whatever the stream carries
   * under tags 1 and 2 is stored unchanged.
   */
  public int coorNum = 0;

  public int coorStart = 0;

  public String roadName = "";

  public int roadLength = 0;

  public String dir = "";

  public String textInfo = "";
  public ArrayList<WalkTip> vWalk_tips = null;
  public SimpleXPInfo xpinfo = null;
  public ArrayList<Light> vLights = null;

  public int roadWidth = 0;

  public int end_light = 0;

  /**
   * A float field under tag 12 that defaults to 0.0F and, as a primitive, is always written.
   */
  public float outAngle = 0.0F;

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
    displayer.display(this.action, "action");
    displayer.display(this.coorNum, "coorNum");
    displayer.display(this.coorStart, "coorStart");
    displayer.display(this.roadName, "roadName");
    displayer.display(this.roadLength, "roadLength");
    displayer.display(this.dir, "dir");
    displayer.display(this.textInfo, "textInfo");
    displayer.display(this.vWalk_tips, "vWalk_tips");
    displayer.display(this.xpinfo, "xpinfo");
    displayer.display(this.vLights, "vLights");
    displayer.display(this.roadWidth, "roadWidth");
    displayer.display(this.end_light, "end_light");
    displayer.display(this.outAngle, "outAngle");
  }

  /**
   * Uses the same order as display; the flag is true for every field except outAngle, the last
   * one.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.action, true);
    displayer.displaySimple(this.coorNum, true);
    displayer.displaySimple(this.coorStart, true);
    displayer.displaySimple(this.roadName, true);
    displayer.displaySimple(this.roadLength, true);
    displayer.displaySimple(this.dir, true);
    displayer.displaySimple(this.textInfo, true);
    displayer.displaySimple(this.vWalk_tips, true);
    displayer.displaySimple(this.xpinfo, true);
    displayer.displaySimple(this.vLights, true);
    displayer.displaySimple(this.roadWidth, true);
    displayer.displaySimple(this.end_light, true);
    displayer.displaySimple(this.outAngle, false);
  }

  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    WalkRouteSegment other = (WalkRouteSegment)o;
    return (JceUtil.equals(this.action, other.action)) && (JceUtil.equals(this.coorNum, other.coorNum)) && (JceUtil.equals(this.coorStart, other.coorStart)) && (JceUtil.equals(this.roadName, other.roadName)) && (JceUtil.equals(this.roadLength, other.roadLength)) && (JceUtil.equals(this.dir, other.dir)) && (JceUtil.equals(this.textInfo, other.textInfo)) && (JceUtil.equals(this.vWalk_tips, other.vWalk_tips)) && (JceUtil.equals(this.xpinfo, other.xpinfo)) && (JceUtil.equals(this.vLights, other.vLights)) && (JceUtil.equals(this.roadWidth, other.roadWidth)) && (JceUtil.equals(this.end_light, other.end_light)) && (JceUtil.equals(this.outAngle, other.outAngle));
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
   * For int and float tags the current field value is passed as the default, so absent tags 1, 2,
   * 4, 10, 11 and 12 leave those fields as they were. The tag numbers here must match writeTo one
   * for one.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.action = stream.readString(0, false);
    this.coorNum = stream.read(this.coorNum, 1, false);
    this.coorStart = stream.read(this.coorStart, 2, false);
    this.roadName = stream.readString(3, false);
    this.roadLength = stream.read(this.roadLength, 4, false);
    this.dir = stream.readString(5, false);
    this.textInfo = stream.readString(6, false);
    // Lists are decoded through the one-element prototype lists and cast unchecked to the typed
    // fields.
    this.vWalk_tips = ((ArrayList)stream.read(walkTipPrototypes, 7, false));
    this.xpinfo = ((SimpleXPInfo)stream.read(xpinfoPrototype, 8, false));
    this.vLights = ((ArrayList)stream.read(lightPrototypes, 9, false));
    this.roadWidth = stream.read(this.roadWidth, 10, false);
    this.end_light = stream.read(this.end_light, 11, false);
    this.outAngle = stream.read(this.outAngle, 12, false);
  }

  /**
   * Example: a new segment writes tags 0, 3, 5 and 6 as empty strings and tags 1, 2, 4, 10, 11 and
   * 12 as zero. It omits tags 7, 8 and 9 because vWalk_tips, xpinfo and vLights start as null.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (this.action != null)
      stream.write(this.action, 0);
    stream.write(this.coorNum, 1);
    stream.write(this.coorStart, 2);
    if (this.roadName != null)
      stream.write(this.roadName, 3);
    stream.write(this.roadLength, 4);
    if (this.dir != null)
      stream.write(this.dir, 5);
    if (this.textInfo != null)
      stream.write(this.textInfo, 6);
    if (this.vWalk_tips != null)
      stream.write(this.vWalk_tips, 7);
    if (this.xpinfo != null)
      stream.write(this.xpinfo, 8);
    if (this.vLights != null)
      stream.write(this.vLights, 9);
    stream.write(this.roadWidth, 10);
    stream.write(this.end_light, 11);
    stream.write(this.outAngle, 12);
  }

  /**
   * Fills the three prototypes once at class load, and each list gets one element to fix its
   * element type.
   */
  static
  {
    walkTipPrototypes = new ArrayList();
    WalkTip tip = new WalkTip();
    walkTipPrototypes.add(tip);
    xpinfoPrototype = new SimpleXPInfo();
    lightPrototypes = new ArrayList();
    Light light = new Light();
    lightPrototypes.add(light);
  }
}
