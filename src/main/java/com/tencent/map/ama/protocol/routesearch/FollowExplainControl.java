/*
 * Holds route-following explanation data as a JCE struct whose nine fields travel under numeric
 * tags 0 through 8, in declaration order. writeTo always emits the four longs and the int, but
 * skips a tag whose string or list is null. readFrom reads every tag as optional, so a number
 * whose tag is absent keeps the value passed in as its default. The two static sample lists exist
 * only so the stream can tell which element types to decode. display and displaySimple print the
 * same fields in the same order for debugging.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FollowExplainControl extends JceStruct implements Cloneable
{
  public long recommand_level = 0L;
  public long attitude = 0L;
  public long recommand_type = 0L;
  public long broadcast_prior = 0L;
  public int diff_fee = 0;
  public String broadcast_reason = "";
  public String recommand_reason = "";
  /**
   * Null by default, so a fresh instance writes no tag 7 or tag 8.
   */
  public ArrayList<String> bubble_label = null;
  public ArrayList<RoadLinkName> road_link_name = null;
  // Sample lists that tell the input stream which element types to read
  static ArrayList<String> defaultBubbleLabel;
  static ArrayList<RoadLinkName> defaultRoadLinkNames;

  /**
   * Copies through the superclass clone. The catch branch cannot run while the class implements
   * Cloneable; if it did, it would return null.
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

  /**
   * Appends each field with its name to builder, indented by level, in tag order.
   */
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.recommand_level, "recommand_level");
    displayer.display(this.attitude, "attitude");
    displayer.display(this.recommand_type, "recommand_type");
    displayer.display(this.broadcast_prior, "broadcast_prior");
    displayer.display(this.diff_fee, "diff_fee");
    displayer.display(this.broadcast_reason, "broadcast_reason");
    displayer.display(this.recommand_reason, "recommand_reason");
    displayer.display(this.bubble_label, "bubble_label");
    displayer.display(this.road_link_name, "road_link_name");
  }

  /**
   * Every call passes true except the last, so no separator follows the final field.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.recommand_level, true);
    displayer.displaySimple(this.attitude, true);
    displayer.displaySimple(this.recommand_type, true);
    displayer.displaySimple(this.broadcast_prior, true);
    displayer.displaySimple(this.diff_fee, true);
    displayer.displaySimple(this.broadcast_reason, true);
    displayer.displaySimple(this.recommand_reason, true);
    displayer.displaySimple(this.bubble_label, true);
    displayer.displaySimple(this.road_link_name, false);
  }

  /**
   * Compares all nine fields pairwise through JceUtil.equals and stops at the first difference; a
   * null argument gives false.
   */
  public final boolean equals(Object other)
  {
    if (other == null)
      return false;
    FollowExplainControl control = (FollowExplainControl)other;
    return (JceUtil.equals(this.recommand_level, control.recommand_level)) && (JceUtil.equals(this.attitude, control.attitude)) && (JceUtil.equals(this.recommand_type, control.recommand_type)) && (JceUtil.equals(this.broadcast_prior, control.broadcast_prior)) && (JceUtil.equals(this.diff_fee, control.diff_fee)) && (JceUtil.equals(this.broadcast_reason, control.broadcast_reason)) && (JceUtil.equals(this.recommand_reason, control.recommand_reason)) && (JceUtil.equals(this.bubble_label, control.bubble_label)) && (JceUtil.equals(this.road_link_name, control.road_link_name));
  }

  /**
   * Prints the stack trace of an exception it throws and catches itself, then returns 0 for every
   * instance, so equal objects always share a hash.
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
   * Tags must match writeTo: 0 to 3 are longs, 4 is the int, 5 and 6 are strings, and 7 and 8 are
   * lists. Each read passes false, so a missing tag raises no error.
   */
  public final void readFrom(JceInputStream input)
  {
    this.recommand_level = input.read(this.recommand_level, 0, false);
    this.attitude = input.read(this.attitude, 1, false);
    this.recommand_type = input.read(this.recommand_type, 2, false);
    this.broadcast_prior = input.read(this.broadcast_prior, 3, false);
    this.diff_fee = input.read(this.diff_fee, 4, false);
    this.broadcast_reason = input.readString(5, false);
    this.recommand_reason = input.readString(6, false);
    // The sample list's single empty string tells the stream that the elements are strings, and
    // the raw cast drops the generic type.
    this.bubble_label = ((ArrayList)input.read(defaultBubbleLabel, 7, false));
    this.road_link_name = ((ArrayList)input.read(defaultRoadLinkNames, 8, false));
  }

  /**
   * Numbers are written even when zero; strings and lists are written only when non-null, so a
   * null field is left out of the stream.
   */
  public final void writeTo(JceOutputStream output)
  {
    output.write(this.recommand_level, 0);
    output.write(this.attitude, 1);
    output.write(this.recommand_type, 2);
    output.write(this.broadcast_prior, 3);
    output.write(this.diff_fee, 4);
    if (this.broadcast_reason != null)
      output.write(this.broadcast_reason, 5);
    if (this.recommand_reason != null)
      output.write(this.recommand_reason, 6);
    if (this.bubble_label != null)
      output.write(this.bubble_label, 7);
    if (this.road_link_name != null)
      output.write(this.road_link_name, 8);
  }

  /**
   * Each sample list holds exactly one element because the stream inspects that element to learn
   * the list's element type. Its value is never copied into a decoded object.
   */
  static
  {
    ArrayList labels = new ArrayList();
    defaultBubbleLabel = labels;
    labels.add("");
    defaultRoadLinkNames = new ArrayList();
    RoadLinkName roadLinkName = new RoadLinkName();
    defaultRoadLinkNames.add(roadLinkName);
  }
}
