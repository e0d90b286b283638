// Stand-in for the Titans model class com.dianping.titansmodel.apimodel.TwoRequest (the web container's arguments of a device-fingerprint request; not served by any registry).
package com.dianping.titansmodel.apimodel;

import com.dianping.titansmodel.JsBean;

public class TwoRequest extends JsBean {
}
