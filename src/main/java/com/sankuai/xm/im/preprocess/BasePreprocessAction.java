/*
 * Base for preprocess actions that holds the version given at construction.
 */
package com.sankuai.xm.im.preprocess;

/**
 * @hide
 */
public abstract class BasePreprocessAction implements PreprocessAction {

    protected int version = 0;

    public BasePreprocessAction(int version) {
        this.version = version;
    }
}
