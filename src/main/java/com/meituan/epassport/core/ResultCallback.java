/*
 * Callback offering three execute forms: typed value, string map, or nothing.
 */
package com.meituan.epassport.core;

import java.util.Map;

public interface ResultCallback<T> {

    void execute(T t);

    void execute(Map<String, String> t);

    void execute();
}
