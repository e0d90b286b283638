/*
 * Parses a comma-separated text file of boosted trees into a list of node arrays and records the
 * outcome as a status code that XGBoostClassify checks. A VERSION line gives the name, version
 * code and class count, which must equal the count passed to the constructor. Each T line opens a
 * tree with a stated node count, and the lines after it fill that tree's nodes in order. Status -1
 * means not loaded, 0 loaded, 1 file missing or not a regular file, 2 read or parse error, and 3
 * class count mismatch.
 */
package com.tencent.map.geolocation.common.algo.classify;

import com.tencent.map.geolocation.common.utils.IoUtil;
import com.tencent.map.geolocation.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * 读取XGBoot模型的辅助类.
 */
public class XGBoostModel {

    private static final String TAG = "XGBoostModel";

    /**
     * 树形结构的节点对象.
     */
    public static class TreeNode {

        /**
         * 树中的当前索引的父节点索引.
         */
        public int mParentIndex;

        /**
         * 是否是叶节点.
         */
        public boolean mIsLeaf;

        /**
         * 索引特征的属性.
         */
        public int mSplitIndex;

        /**
         * 切割值.
         */
        public double mSplitValue;

        /**
         * 叶子值.
         */
        public double mLeafValue;

        /**
         * 树中左侧孩子节点索引.
         */
        public int mLeftIndex;

        /**
         * 树中右侧孩子节点索引.
         */
        public int mRightIndex;

        /*
         * 构造函数.
         */
        public TreeNode() {
            // A parent of -1 marks the root or a node no split line has yet referenced; the split
            // index stays -1 unless a split line sets it.
            this.mParentIndex = -1;
            this.mIsLeaf = false;
            this.mSplitIndex = -1;
        }
    }

    /**
     * 版本行信息.
     */
    private String mVersionInfoLine;
    /**
     * 模型版本名.
     */
    private String mVersionName;

    /**
     * 模型版本号，是一个整数，大的数值表示新的版本。.
     */
    private int mVersionCode;

    /**
     * 树的序列参数，每个元素由一个树结构的节点数组组成.
     * <p>
     * XGBT这部分由多个小树组成，可转换成节点的树结构。
     */
    private ArrayList<TreeNode[]> mXGBModel;
    /**
     * 状态标识，初始值为-1，0表示成功，非0表示状态异常.
     */
    private volatile int mLoadModelStatus;
    /**
     * 程序要求的模型分类数量.
     */
    private int mNumClass;

    /*
     * 构造函数.
     */
    public XGBoostModel(final int numClass) {

        // Stays -1 until loadModel finishes.
        this.mLoadModelStatus = -1;
        this.mXGBModel = null;
        this.mVersionCode = 0;
        this.mVersionName = "";
        this.mNumClass = 0;
        this.mVersionInfoLine = "";

        this.mNumClass = numClass;
    }

    /**
     * 获取模型载入状态.
     *
     * @return 0为载入成功, 其他为未成功.
     */
    public int getModelStatus() {
        return this.mLoadModelStatus;
    }

    /**
     * 获取模型版本号.
     * <br>这个版本号为整数，大的数字表示新的版本.
     *
     * @return 版本号.
     */
    public int getVersionCode() {
        return this.mVersionCode;
    }

    /**
     * 获取模型版本信息行.
     *
     * @return 字符串形式的版本信息.
     */
    public String getVersionInfoLine() {
        return this.mVersionInfoLine;
    }

    /**
     * 获取模型的版本名字.
     *
     * @return 字符串形式的版本名.
     */
    public String getVersionName() {
        return this.mVersionName;
    }

    /**
     * 返回模型的所有的树序列.
     *
     * @return 树数组的列表.
     */
    public ArrayList<XGBoostModel.TreeNode[]> getXGBModel() {
        // Returns the live list, not a copy; it is null until a VERSION line has been parsed.
        return this.mXGBModel;
    }

    /**
     * 加载模型参数.
     *
     * @param atp 模型的文件路径.
     */
    public void loadModel(final String atp) {
        this.loadModel(new File(atp));
    }

    /**
     * 加载模型参数.
     *
     * @param file 模型文件.
     */
    public void loadModel(final File file) {

        // Returns status 1 without opening anything.
        if (file == null || !file.exists() || !file.isFile()) {

            this.mLoadModelStatus = 1;
            return;
        }

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String lineContext = null;

        try {

            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);

            // Position of the next node line within the current tree; reset at each T line.
            int innerIndex = 0;
            TreeNode[] treeNodeArr = null;

            //读取行
            while ((lineContext = bufferedReader.readLine()) != null) {

                final String[] lineParts = lineContext.split(",");

                if ("T".equals(lineParts[0])) {

                    // The third field is the node count; the second is not read.
                    int numNode = Integer.parseInt(lineParts[2]);

                    // The previous tree is complete once the next header appears; the last tree is
                    // added after the loop.
                    if (treeNodeArr != null) {
                        this.mXGBModel.add(treeNodeArr);
                    }

                    treeNodeArr = new TreeNode[numNode];

                    // 初始化结点的数组
                    for (int i = 0; i < treeNodeArr.length; i++) {
                        // Every node is created up front because a split line sets mParentIndex on
                        // its children, which may come later in the file.
                        treeNodeArr[i] = new TreeNode();
                    }

                    //行索引清空
                    innerIndex = 0;

                    continue;
                }

                if ("VERSION".equals(lineParts[0])) {

                    this.mVersionInfoLine = lineContext;
                    this.mVersionName = lineParts[1];
                    // The fourth field is not read; the fifth is the class count.
                    this.mVersionCode = Integer.parseInt(lineParts[2]);

                    //模型的分类数量验证
                    final int vmdlNumClass = Integer.parseInt(lineParts[4]);
                    if (this.mNumClass != vmdlNumClass) {
                        this.mLoadModelStatus = 3;
                        // Returns with status 3 before any trees are read; the finally block still
                        // closes both readers.
                        return;
                    }

                    // The list exists only from here on, so a VERSION line must come before any
                    // tree is added; otherwise adding to the null list throws and the status
                    // becomes 2.
                    this.mXGBModel = new ArrayList<>();

                    continue;
                }

                // 树节点的设置
                TreeNode tn = treeNodeArr[innerIndex];

                // A first field of 0 marks a split line "0,feature,left,right,splitValue"; any
                // other value marks a leaf line "flag,value". A node line before any T line, or
                // more lines than the node count, throws and ends with status 2.
                tn.mIsLeaf = Integer.parseInt(lineParts[0]) != 0;

                if (tn.mIsLeaf) {
                    tn.mLeafValue = Double.parseDouble(lineParts[1]);
                } else {
                    tn.mSplitIndex = Integer.parseInt(lineParts[1]);
                    tn.mLeftIndex = Integer.parseInt(lineParts[2]);
                    tn.mRightIndex = Integer.parseInt(lineParts[3]);
                    tn.mSplitValue = Double.parseDouble(lineParts[4]);

                    // Children must be indices inside this tree; an out-of-range index throws and
                    // the load ends with status 2.
                    treeNodeArr[tn.mLeftIndex].mParentIndex = innerIndex;
                    treeNodeArr[tn.mRightIndex].mParentIndex = innerIndex;
                }

                innerIndex++;
            }

            // 读完一个xgb的模型后需要的操作
            if (treeNodeArr != null) {
                this.mXGBModel.add(treeNodeArr);
            }

            // Success is recorded only after the whole file has been parsed.
            this.mLoadModelStatus = 0; //模型成功载入

        } catch (Throwable e) {

            // 读取异常
            if (LogUtil.isLog()) {
                LogUtil.e(XGBoostModel.TAG, "get XGBT model error. [" + this.mVersionInfoLine + "]", e);
            }

            // Trees collected so far are discarded; version fields keep whatever had already been
            // parsed.
            if (this.mXGBModel != null) {
                this.mXGBModel.clear();
            }

            this.mLoadModelStatus = 2;

        } finally {
            // Runs on every path, including the early return for a class mismatch.
            IoUtil.closeQuietly(bufferedReader);
            IoUtil.closeQuietly(fileReader);
        }
    }
}
