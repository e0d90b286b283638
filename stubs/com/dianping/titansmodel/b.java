// Stand-in for the Titans model class com.dianping.titansmodel.b (the web container's answer to a bind request; not served by any registry).
package com.dianping.titansmodel;

public class b extends JsBean {
}
