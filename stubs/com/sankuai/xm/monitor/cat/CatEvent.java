// Stands in for the IM SDK's CAT monitor event (com.sankuai.xm.monitor.cat.CatEvent): one request outcome to report.
package com.sankuai.xm.monitor.cat;

public class CatEvent {
}
