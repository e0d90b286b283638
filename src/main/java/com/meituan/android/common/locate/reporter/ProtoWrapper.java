package com.meituan.android.common.locate.reporter;

/** The event reporter the host hands to the locate SDK (LocateManager keeps it). */
public interface ProtoWrapper {
}
