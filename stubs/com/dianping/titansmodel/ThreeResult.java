// Stand-in for the Titans model class com.dianping.titansmodel.ThreeResult (the web container's answer of request three; not served by any registry).
package com.dianping.titansmodel;

public class ThreeResult extends JsBean {
}
