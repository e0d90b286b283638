/*
 * Holds a classifier model and runs classification on it under one shared lock. A model is loaded
 * either as coefficient and intercept arrays through initAlgo or as a tree object through
 * initAlgoTree. Subclasses compute results in classifyInner. classify returns the empty constant
 * until a model is loaded, after destroyAlgo, or when classifyInner throws.
 */
package com.tencent.map.geolocation.common.algo.classify;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.common.utils.ArrayUtil;
import com.tencent.map.geolocation.common.utils.LogUtil;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 离线分类算法抽象类，实现了基础方法框架.
 */
public abstract class AbstractClassify {

    /**
     * 算法引用的模型本身数据，目前为多维数组矩阵.
     */
    protected volatile double[][] mCoef;
    /**
     * 算法引用的模型本身数据，目前为一维数组数组.
     */
    protected volatile double[] mIntercept;
    /**
     * 分类结果储存数组，明确指定为 {@link #mNumClass} 维.
     */
    protected double[] mProbResultArr;
    /**
     * 算法引用的模型本身数据，目前为树/森林的节点数组.
     */
    protected volatile Object mTreeModelObj;
    /**
     * 对方法调用加锁.
     */
    protected byte[] mLock;
    /**
     * 标记初始化的次数，为0时分类方法不执行.
     */
    protected AtomicInteger mInitCount;

    /**
     * 分类结果的最大维度.
     */
    protected int mNumClass;

    /**
     * Shared constant returned in place of a result whenever no model is loaded or classification
     * fails.
     */
    public static final double[] EMPTY_RESULT_ARR = ArrayUtil.EMPTY_ARRAY_DOUBLE; //空分类结果数组.

    /*
     * 构造函数.
     */
    public AbstractClassify(final int numClass) {

        // The zero-length array serves only as the monitor that every synchronized method here
        // locks on.
        this.mLock = new byte[0];
        this.mInitCount = new AtomicInteger(0);
        this.mCoef = null;
        this.mIntercept = null;
        this.mTreeModelObj = null;

        this.mNumClass = numClass;
        // The result buffer is allocated once with numClass slots and reused by every later call.
        this.mProbResultArr = new double[numClass];
    }

    /**
     * 分类入口.
     *
     * @param vArr 输入向量, double一维数组.
     * @return 分类结果, double一维数组.
     */
    public double[] classify(final double[] vArr) {

        synchronized (this.mLock) {

            //检查初始化
            if (this.mInitCount.get() == 0) {
                // A count of zero means no model was ever loaded or destroyAlgo has cleared it, so
                // classifyInner is never reached.
                return AbstractClassify.EMPTY_RESULT_ARR;
            }

            try {
                //清空数组
                Arrays.fill(this.mProbResultArr, 0.0); //重置分类结果数组

                // Zeroing the buffer first keeps values from the previous call from leaking into
                // this one.
                return this.classifyInner(vArr);
            } catch (Throwable e) {
                // Any Throwable from classifyInner is caught here, so callers always get an array
                // back.
                if (LogUtil.isLog()) {
                    LogUtil.e(this.getAlgoName(), "classifyInner() error.", e);
                }
                return AbstractClassify.EMPTY_RESULT_ARR;
            }
        }
    }

    /**
     * 执行分类内部逻辑.
     *
     * @param vArr 输入向量, double一维数组.
     * @return 分类结果, double一维数组.
     */
    protected abstract double[] classifyInner(final double[] vArr);

    /**
     * 释放内部资源.
     */
    public void destroyAlgo() {

        synchronized (this.mLock) {

            this.mCoef = null;
            this.mIntercept = null;
            this.mTreeModelObj = null;
            Arrays.fill(this.mProbResultArr, 0.0);

            // Resetting the count to zero makes classify short-circuit until the next init call.
            this.mInitCount.set(0);
        }
    }

    /**
     * 获取算法名称.
     *
     * @return 返回算法名称.
     */
    public abstract String getAlgoName();

    /**
     * 获取算法引用的模型本身数据矩阵.
     *
     * @return 返回二维数组.
     */
    public double[][] getModelCoef() {
        synchronized (this.mLock) {
            // This returns the stored reference itself, which is replaced only under the same
            // lock.
            return this.mCoef;
        }
    }

    /**
     * 获取算法引用的模型本身数据数组.
     *
     * @return 返回一维数组.
     */
    public double[] getModelIntercept() {
        synchronized (this.mLock) {
            return this.mIntercept;
        }
    }

    /**
     * 获取算法引用的模型树序列的引用.
     *
     * @return 返回一个对象, 该对象需要由子类强制转型而来.
     */
    public Object getModelTree() {
        synchronized (this.mLock) {
            return this.mTreeModelObj;
        }
    }

    /**
     * 初始化算法模型参数，由子类调用.
     * <br>初始化后，参数的引用会被复制到子类的变量中.
     *
     * @param coefs     从模型中解析出来的超平面系数.
     * @param interc    从模型中解析出来的超平面截距.
     */
    public void initAlgo(final @NonNull double[][] coefs, final @NonNull double[] interc) {

        synchronized (this.mLock) {

            // Java monitors are reentrant, so destroyAlgo can take the lock already held here. It
            // also clears any tree model. A second init therefore goes from 1 to 0 to 1, and the
            // count stays at 0 or 1.
            if (this.mInitCount.get() == 1) {
                this.destroyAlgo();
            }

            //赋值
            this.mCoef = coefs;
            this.mIntercept = interc;
            this.mInitCount.incrementAndGet();
        }
    }

    /**
     * 初始化算法模型参数，由子类调用.
     * <br>初始化后，参数的引用会被复制到子类的变量中.
     *
     * @param modelTree 树/森林的序列, 由各个子类定义.
     */
    public void initAlgoTree(final @NonNull Object modelTree) {

        synchronized (this.mLock) {

            // Reloading here also nulls mCoef and mIntercept, so only the tree model remains after
            // this call.
            if (this.mInitCount.get() == 1) {
                this.destroyAlgo();
            }

            //赋值
            this.mTreeModelObj = modelTree;
            this.mInitCount.incrementAndGet();
        }
    }
}
