// Stands in for the Dianping JS engine's (jscore) error when a JS value cannot be read as the asked type.
package com.dianping.jscore.model;

public class ArchiveException extends Exception {
    public ArchiveException(String message) {
        super(message);
    }
}
