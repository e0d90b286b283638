// Stand-in for the Titans model class com.dianping.titansmodel.AlphaUpdater (the web container's answer to a pay request; not served by any registry).
package com.dianping.titansmodel;

public class AlphaUpdater extends JsBean {
}
