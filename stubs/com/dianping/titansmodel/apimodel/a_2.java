// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.a_2 (the web container's arguments of a bind request; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

public class a_2 extends JsBean {
}
