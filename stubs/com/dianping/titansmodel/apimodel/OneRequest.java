// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.OneRequest (the web container's arguments of request one; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

public class OneRequest extends JsBean {
}
