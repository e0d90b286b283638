// Stands in for the Dianping JS engine's (jscore) factory of the objects a JS result is decoded into.
package com.dianping.jscore.model;

public interface DecodingFactory<T extends Decoding> {
    T createInstance();
}
