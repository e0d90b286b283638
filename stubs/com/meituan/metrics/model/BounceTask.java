// Stand-in for the Metrics SDK's event model base (com.meituan.metrics.model; obfuscated name `BounceTask`): the category and subcategory a metric event is filed under.
package com.meituan.metrics.model;

public abstract class BounceTask {

    public abstract String getCategory();

    public abstract String getSubCategory();
}
