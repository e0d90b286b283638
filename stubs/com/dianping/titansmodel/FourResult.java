// Stand-in for the Titans model class com.dianping.titansmodel.FourResult (the web container's answer of request four; not served by any registry).
package com.dianping.titansmodel;

public class FourResult extends JsBean {
}
