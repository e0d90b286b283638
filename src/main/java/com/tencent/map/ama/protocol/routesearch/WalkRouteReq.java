/*
 * Holds the fields of a walking-route request and converts them to and from the JCE tagged binary
 * format, using tags 0 to 18 in field order. writeTo emits each field under its tag and skips null
 * object fields. readFrom reads the same tags back, all marked optional, so a peer can leave any
 * of them out. The static prototypes give readFrom the types of the nested struct and list fields,
 * and display and displaySimple render the same fields in the same order as text.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Gps;

import java.util.ArrayList;

public final class WalkRouteReq extends JceStruct implements Cloneable
{
  // Prototype instances that tell JceInputStream which types to read
  static SimplePOIRequestInfo startPrototype = new SimplePOIRequestInfo();
  /**
   * Assigned in the static block at the end of the class, while startPrototype is set where it is
   * declared; both are shared by every instance and are used only as type templates in readFrom.
   */
  static SimplePOIRequestInfo destPrototype;
  /**
   * Each list prototype holds exactly one element so the stream can learn the element type;
   * readFrom then casts the decoded list back to the typed field.
   */
  static ArrayList<SimplePOIRequestInfo> passPrototypes;
  static ArrayList<Gps> gpsPrototypes;

  public SimplePOIRequestInfo start = null;
  public SimplePOIRequestInfo dest = null;

  public String city = "";

  public int maptype = 0;

  public boolean bNeedUrl = false;

  public String angle = "";

  public String reason = "";

  public int adsorb_len = 0;

  public String routeid = "";

  public String now_routeid = "";

  public int yawp = 0;

  /**
   * Starts at -1, not 0, and is always written because it is a primitive, so a request built
   * without setting it sends -1 under tag 11.
   */
  public int sref = -1;
  public ArrayList<SimplePOIRequestInfo> pass = null;
  public ArrayList<Gps> gps = null;
  /**
   * Starts at -1.0F and, like sref, is written unconditionally under tag 14, so an unset direction
   * goes out as -1.0.
   */
  public float phone_dir = -1.0F;

  public boolean from_third_party_jump = false;

  public String third_party_name = "";

  public String status = "";

  public int mt = 0;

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
    displayer.display(this.start, "start");
    displayer.display(this.dest, "dest");
    displayer.display(this.city, "city");
    displayer.display(this.maptype, "maptype");
    displayer.display(this.bNeedUrl, "bNeedUrl");
    displayer.display(this.angle, "angle");
    displayer.display(this.reason, "reason");
    displayer.display(this.adsorb_len, "adsorb_len");
    displayer.display(this.routeid, "routeid");
    displayer.display(this.now_routeid, "now_routeid");
    displayer.display(this.yawp, "yawp");
    displayer.display(this.sref, "sref");
    displayer.display(this.pass, "pass");
    displayer.display(this.gps, "gps");
    displayer.display(this.phone_dir, "phone_dir");
    displayer.display(this.from_third_party_jump, "from_third_party_jump");
    displayer.display(this.third_party_name, "third_party_name");
    displayer.display(this.status, "status");
    displayer.display(this.mt, "mt");
  }

  /**
   * Walks the fields in the same order as display; the flag is true for each field except mt, the
   * last one.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.start, true);
    displayer.displaySimple(this.dest, true);
    displayer.displaySimple(this.city, true);
    displayer.displaySimple(this.maptype, true);
    displayer.displaySimple(this.bNeedUrl, true);
    displayer.displaySimple(this.angle, true);
    displayer.displaySimple(this.reason, true);
    displayer.displaySimple(this.adsorb_len, true);
    displayer.displaySimple(this.routeid, true);
    displayer.displaySimple(this.now_routeid, true);
    displayer.displaySimple(this.yawp, true);
    displayer.displaySimple(this.sref, true);
    displayer.displaySimple(this.pass, true);
    displayer.displaySimple(this.gps, true);
    displayer.displaySimple(this.phone_dir, true);
    displayer.displaySimple(this.from_third_party_jump, true);
    displayer.displaySimple(this.third_party_name, true);
    displayer.displaySimple(this.status, true);
    displayer.displaySimple(this.mt, false);
  }

  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    WalkRouteReq other = (WalkRouteReq)o;
    return (JceUtil.equals(this.start, other.start)) && (JceUtil.equals(this.dest, other.dest)) && (JceUtil.equals(this.city, other.city)) && (JceUtil.equals(this.maptype, other.maptype)) && (JceUtil.equals(this.bNeedUrl, other.bNeedUrl)) && (JceUtil.equals(this.angle, other.angle)) && (JceUtil.equals(this.reason, other.reason)) && (JceUtil.equals(this.adsorb_len, other.adsorb_len)) && (JceUtil.equals(this.routeid, other.routeid)) && (JceUtil.equals(this.now_routeid, other.now_routeid)) && (JceUtil.equals(this.yawp, other.yawp)) && (JceUtil.equals(this.sref, other.sref)) && (JceUtil.equals(this.pass, other.pass)) && (JceUtil.equals(this.gps, other.gps)) && (JceUtil.equals(this.phone_dir, other.phone_dir)) && (JceUtil.equals(this.from_third_party_jump, other.from_third_party_jump)) && (JceUtil.equals(this.third_party_name, other.third_party_name)) && (JceUtil.equals(this.status, other.status)) && (JceUtil.equals(this.mt, other.mt));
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
   * Every tag is read as optional. For primitive fields the current value is passed in as the
   * default, so a field missing from the stream keeps what it held before the call. The tag
   * numbers must stay paired with writeTo, or a field is read from the wrong slot.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.start = ((SimplePOIRequestInfo)stream.read(startPrototype, 0, false));
    this.dest = ((SimplePOIRequestInfo)stream.read(destPrototype, 1, false));
    this.city = stream.readString(2, false);
    this.maptype = stream.read(this.maptype, 3, false);
    this.bNeedUrl = stream.read(this.bNeedUrl, 4, false);
    this.angle = stream.readString(5, false);
    this.reason = stream.readString(6, false);
    this.adsorb_len = stream.read(this.adsorb_len, 7, false);
    this.routeid = stream.readString(8, false);
    this.now_routeid = stream.readString(9, false);
    this.yawp = stream.read(this.yawp, 10, false);
    this.sref = stream.read(this.sref, 11, false);
    // The raw ArrayList casts are unchecked; the element types come from the one-entry prototype
    // lists.
    this.pass = ((ArrayList)stream.read(passPrototypes, 12, false));
    this.gps = ((ArrayList)stream.read(gpsPrototypes, 13, false));
    this.phone_dir = stream.read(this.phone_dir, 14, false);
    this.from_third_party_jump = stream.read(this.from_third_party_jump, 15, false);
    this.third_party_name = stream.readString(16, false);
    this.status = stream.readString(17, false);
    this.mt = stream.read(this.mt, 18, false);
  }

  /**
   * Object fields are skipped when null, and primitives are always written. Example: a freshly
   * built request has null start, dest, pass and gps, so tags 0, 1, 12 and 13 are left out. Its
   * strings default to the empty string and are still written, and tag 11 carries -1.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (this.start != null)
      stream.write(this.start, 0);
    if (this.dest != null)
      stream.write(this.dest, 1);
    if (this.city != null)
      stream.write(this.city, 2);
    stream.write(this.maptype, 3);
    stream.write(this.bNeedUrl, 4);
    if (this.angle != null)
      stream.write(this.angle, 5);
    if (this.reason != null)
      stream.write(this.reason, 6);
    stream.write(this.adsorb_len, 7);
    if (this.routeid != null)
      stream.write(this.routeid, 8);
    if (this.now_routeid != null)
      stream.write(this.now_routeid, 9);
    stream.write(this.yawp, 10);
    stream.write(this.sref, 11);
    if (this.pass != null)
      stream.write(this.pass, 12);
    if (this.gps != null)
      stream.write(this.gps, 13);
    stream.write(this.phone_dir, 14);
    stream.write(this.from_third_party_jump, 15);
    if (this.third_party_name != null)
      stream.write(this.third_party_name, 16);
    if (this.status != null)
      stream.write(this.status, 17);
    stream.write(this.mt, 18);
  }

  /**
   * Runs once when the class loads, so the prototypes are filled before any readFrom can use them.
   */
  static
  {
    destPrototype = new SimplePOIRequestInfo();
    passPrototypes = new ArrayList();
    SimplePOIRequestInfo poiInfo = new SimplePOIRequestInfo();
    passPrototypes.add(poiInfo);
    gpsPrototypes = new ArrayList();
    Gps gpsPoint = new Gps();
    gpsPrototypes.add(gpsPoint);
  }
}
