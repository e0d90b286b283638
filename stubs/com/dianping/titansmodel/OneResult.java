// Stand-in for the Titans model class com.dianping.titansmodel.OneResult (the web container's answer of request one; not served by any registry).
package com.dianping.titansmodel;

public class OneResult extends JsBean {
}
