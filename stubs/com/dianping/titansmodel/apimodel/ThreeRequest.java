// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.ThreeRequest (the web container's arguments of request three; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

public class ThreeRequest extends JsBean {
}
