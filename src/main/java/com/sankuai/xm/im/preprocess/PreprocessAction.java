package com.sankuai.xm.im.preprocess;

/**
 * 预处理的一项工作
 */
public interface PreprocessAction {

    /**
     * 动作是否强制执行
     */
    boolean isForced();

    /**
     * 动作名称
     */
    String getName();

    /**
     * 当前的动作版本
     */
    int getVersion();

    /**
     * 执行动作
     */
    void execute() throws Exception;
}
