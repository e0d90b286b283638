/*
 * One-vs-one linear SVM: each class pair has its own coefficient row and intercept, and the pair's
 * decision value becomes a pairwise probability. These are then combined into one probability per
 * class, normalized to sum to one.
 */
package com.tencent.map.geolocation.common.algo.classify;

import com.tencent.map.geolocation.common.utils.MathUtil;

import java.lang.reflect.Array;

/**
 * 线性SVM.
 */
public class LinearSVMClassify extends AbstractClassify {

    /**
     * 用来存放sigmoid之后的向量
     */
    private double[][] sigmoid;

    public LinearSVMClassify(int numclass) {
        super(numclass);
        // An n by n matrix of pairwise probabilities; only the off-diagonal entries are written
        // and read.
        sigmoid = (double[][]) Array.newInstance(double.class, super.mNumClass, super.mNumClass);
    }

    @Override
    public String getAlgoName() {
        return "AlgoLinearSVM";
    }

    @Override
    protected double[] classifyInner(double[] vArr) {
        //计算第i类和第j类样本的概率映射到[-100,100]
        for (int i = 0; i < super.mNumClass - 1; i++) {
            for (int j = i + 1; j < super.mNumClass; j++) {
                // Maps the pair (i, j) with i < j to its model row in the order (0,1), (0,2), ...,
                // (1,2), ...; with 3 classes, (0,1) gives 0, (0,2) gives 1 and (1,2) gives 2.
                int kIndex = i * (super.mNumClass) + j - (i + 2) * (i + 1) / 2;
                double value = MathUtil.arrayDotProd(vArr, super.mCoef[kIndex]) + super.mIntercept[kIndex];
                // Clamping keeps Math.exp finite.
                if (value > 100) {
                    value = 100;
                }
                if (value < -100) {
                    value = -100;
                }
                sigmoid[i][j] = 1D / (1D + Math.exp(-value / 1D));
                // The two entries always sum to 1.
                sigmoid[j][i] = 1D / (1D + Math.exp(value / 1D));
            }
        }
        double sum = 0D;
        for (int i = 0; i < super.mNumClass; i++) {
            super.mProbResultArr[i] = 0D;
            for (int j = 0; j < super.mNumClass; j++) {
                //不包括自己
                if (i != j) {
                    super.mProbResultArr[i] += 1D / sigmoid[i][j];
                }
            }
            // p_i = 1 / (sum of 1/r_ij over j != i, minus (n - 2)); with 2 classes this reduces to
            // p_0 = r_01.
            super.mProbResultArr[i] = 1D / (super.mProbResultArr[i] - (super.mNumClass - 2D));
            sum += super.mProbResultArr[i];
        }
        for (int i = 0; i < super.mNumClass; i++) {
            super.mProbResultArr[i] /= sum;
        }
        return super.mProbResultArr;
    }
}
