// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.FormBodyRewriter (the web container's arguments of a pay request; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

public class FormBodyRewriter extends JsBean {
}
