/*
 * Empty marker interface with no members, extended by ExtendConfig, Logger and Platform2.
 */
package com.sankuai.xm.extend;

public interface Tag2 {
}
