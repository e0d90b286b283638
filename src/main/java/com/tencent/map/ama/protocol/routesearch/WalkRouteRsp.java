/*
 * Carries a walking-route response made of an error number, an Info block, a list of WalkRoute
 * entries and a URL string, encoded under JCE tags 0 to 3. writeTo and readFrom use the same tags,
 * and the static prototypes tell readFrom which types to build for tags 1 and 2.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRouteRsp extends JceStruct
  implements Cloneable
{
  // Prototype instances that tell JceInputStream which types to read
  static Info infoPrototype;
  /**
   * A single-element list whose WalkRoute entry serves as the element type template for tag 2.
   */
  static ArrayList<WalkRoute> walkRoutePrototypes;

  public int iErrNo = 0;

  public Info info = null;
  public ArrayList<WalkRoute> vWalkRoute = null;
  public String strUrl = "";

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
    displayer.display(this.iErrNo, "iErrNo");
    displayer.display(this.info, "info");
    displayer.display(this.vWalkRoute, "vWalkRoute");
    displayer.display(this.strUrl, "strUrl");
  }

  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iErrNo, true);
    displayer.displaySimple(this.info, true);
    displayer.displaySimple(this.vWalkRoute, true);
    displayer.displaySimple(this.strUrl, false);
  }

  public final boolean equals(Object o)
  {
    if (o == null)
      return false;
    WalkRouteRsp other = (WalkRouteRsp)o;
    return (JceUtil.equals(this.iErrNo, other.iErrNo)) && (JceUtil.equals(this.info, other.info)) && (JceUtil.equals(this.vWalkRoute, other.vWalkRoute)) && (JceUtil.equals(this.strUrl, other.strUrl));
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
   * iErrNo is the only field read as required, so a stream without tag 0 is rejected by the JCE
   * stream instead of falling back to 0; the other three tags are optional.
   */
  public final void readFrom(JceInputStream stream)
  {
    this.iErrNo = stream.read(this.iErrNo, 0, true);
    this.info = ((Info)stream.read(infoPrototype, 1, false));
    this.vWalkRoute = ((ArrayList)stream.read(walkRoutePrototypes, 2, false));
    this.strUrl = stream.readString(3, false);
  }

  /**
   * iErrNo is always written, which keeps the required tag 0 present for readFrom; a null info,
   * vWalkRoute or strUrl is left out.
   */
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.iErrNo, 0);
    if (this.info != null)
      stream.write(this.info, 1);
    if (this.vWalkRoute != null)
      stream.write(this.vWalkRoute, 2);
    if (this.strUrl != null)
      stream.write(this.strUrl, 3);
  }

  static
  {
    infoPrototype = new Info();
    walkRoutePrototypes = new ArrayList();
    WalkRoute route = new WalkRoute();
    walkRoutePrototypes.add(route);
  }
}
