/*
 * Gathers the string constants that the tracing code shares: keys under which trace fields are
 * stored, tag names that mark each kind of trace, and fixed text fragments. Every field of an
 * interface is implicitly public, static and final, so callers read these as TraceKeys.name
 * without creating an instance.
 */
package com.meituan.android.common.holmes;

public interface TraceKeys {
    //通用
    String traceType = "traceType";

    //权限trace key
    String permissionName = "permissionName";

    //sp trace key
    String spFileName = "spFileName";
    String spKey = "spKey";

    //db trace key
    String dbName = "dbName";
    String dbSql = "dbSql";
    String dbType = "dbType";

    //network trace key
    String requestUrl = "requestUrl";

    //file delete trace key
    String filePath = "filePath";

    //heap dump trace key
    String dumpEnable = "dumpEnable";

    //lua trace key
    String luaCode = "luaCode";  // lua 代码
    String luaKey = "luaKey";
    String luaRealCode = "luaRealCode";
    /**
     * Unlike the keys around them, these three values are literal text fragments, not field names.
     */
    String mapPrefix = "map(";
    String mapSuffix = ")";
    String toStringSuffix = "toString()";

    //appKey
    String appKey = "YOUR_APP_KEY";

    //tag常量
    String moduleName = "holmes";
    String instantTraceTag = "instant_trace";
    String luaMethodStartTag = "lua_method_start";
    String luaMethodEndTag = "lua_method_end";
    String luaInstantTag = "lua_instant";
    String luaNetworkTag = "lua_network";
    String robustTag = "robust";

    //lua入参的key
    String argsKey = "args";
    //lua方法的返回值
    String returnKey = "return";
    //this关键字
    String thisKey = "this";

    String instantPermissionTag = "instant_permission";
    String instantSpTag = "instant_sp";
    String instantDbTag = "instant_db";
    String networkTag = "network";
    String instantFileUploadTag = "instant_file_upload";
    String instantFileDeleteTag = "instant_file_delete";
    String instantMemberDumpTag = "instant_member_dump";
    String instantThreadStackTag = "instant_thread_stack";

    String instantLocalLogTag = "instant_local_log";

    /**
     * The keys from here on name positional fields: a method number, an object path, a start, a
     * size, a thread and a forward size.
     */
    String methodNumberKey = "methodNumber";
    String objectPathKey = "objectPath";
    String startKey = "start";
    String sizeKey = "size";
    String threadKey = "thread";
    String forwardSizeKey = "forwardSize";
}
