package com.sankuai.xm.base.db;

/**
 * Database settings that ClientSettings carries for the IM SDK.
 */
public class DbConfig {
}
