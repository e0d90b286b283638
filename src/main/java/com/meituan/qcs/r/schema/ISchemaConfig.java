/*
 * Configuration contract reporting whether schemes are enabled and which schemes apply.
 */
package com.meituan.qcs.r.schema;

import java.util.List;

public interface ISchemaConfig {
    boolean isEnabled();

    List<String> getSchemes();
}
