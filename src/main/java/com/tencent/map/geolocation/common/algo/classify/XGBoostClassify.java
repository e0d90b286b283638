/*
 * Multiclass boosted-tree classifier over an XGBoostModel: each tree is walked for the input
 * vector, and its leaf value is added to a class chosen round robin. The per-class sums are then
 * turned into probabilities with a max-shifted softmax. The model arrives through initAlgoTree,
 * which also keeps a typed reference to it. classifyInner yields the empty result unless that
 * model loaded with status 0.
 */
package com.tencent.map.geolocation.common.algo.classify;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.common.utils.MathUtil;

/**
 * xgbt分类算法.
 */
public class XGBoostClassify extends AbstractClassify {

    /**
     * XGBoost模型参数.
     */
    private volatile XGBoostModel xgBoostModel;

    public XGBoostClassify(final int numClass) {

        super(numClass);
    }

    /**
     * 从一颗树中得到结果.
     *
     * @param tree 树结构.
     * @param vArr 输入向量.
     * @return 树的输出.
     */
    private double getResultFromOneTree(final XGBoostModel.TreeNode[] tree, final double[] vArr) {
        // Starts at root node 0 and goes left when the feature is below the split value, right
        // otherwise, until it reaches a leaf; the child indices must stay inside the array.
        int index = 0;
        while (true) {
            if (tree[index].mIsLeaf) {
                break;
            }
            final XGBoostModel.TreeNode tn = tree[index];
            if (vArr[tn.mSplitIndex] < tn.mSplitValue) {
                index = tn.mLeftIndex;
            } else {
                index = tn.mRightIndex;
            }
        }
        return tree[index].mLeafValue;
    }

    /**
     * 对得分向量进行SoftMax归一化.
     *
     * @param resultArr         存放输出值的数组.
     * @param resultProbPreNorm 输出向量，得分.
     */
    private void softmaxMultiClassProb(final double[] resultArr, final double[] resultProbPreNorm) {

        // The maximum is read before any element is overwritten, so the in-place call from
        // classifyInner works. Subtracting it makes the largest term exp(0) = 1, so no term
        // overflows.
        double max = MathUtil.arrayMaxValue(resultProbPreNorm);

        for (int i = 0; i < resultProbPreNorm.length; i++) {
            resultArr[i] = Math.exp(resultProbPreNorm[i] - max);
        }
        MathUtil.arrayScale(resultArr, resultArr, MathUtil.arraySum(resultArr));
    }

    @Override
    protected double[] classifyInner(final double[] vArr) {

        if (this.xgBoostModel == null || this.xgBoostModel.getModelStatus() != 0) {
            return AbstractClassify.EMPTY_RESULT_ARR;
        }

        for (int i = 0; i < this.xgBoostModel.getXGBModel().size(); i++) {
            double resultFromTree = this.getResultFromOneTree(this.xgBoostModel.getXGBModel().get(i), vArr);
            // Tree i feeds class i % numClass; with 3 classes, trees 0, 3, 6, ... all add to class
            // 0.
            this.mProbResultArr[i % super.mNumClass] += resultFromTree;
        }

        this.softmaxMultiClassProb(this.mProbResultArr, this.mProbResultArr);

        MathUtil.arrayNormalized(this.mProbResultArr, this.mProbResultArr);

        return this.mProbResultArr;
    }

    @Override
    public String getAlgoName() {

        return "AlgoXGBoost";
    }

    @Override
    public void initAlgoTree(final @NonNull Object modelTree) {

        // The lock is held across the base init and the typed assignment, so classify never sees
        // the raised count with a stale xgBoostModel. The object must be an XGBoostModel or the
        // cast throws.
        synchronized (this.mLock) {

            //调用初始化
            super.initAlgoTree(modelTree);

            //获取引用
            this.xgBoostModel = (XGBoostModel) super.mTreeModelObj;
        }
    }
}
