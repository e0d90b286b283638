/*
 * Holds one row of the chain_trace table describing a traced call chain: a node name, a user id, a
 * JSON array of chain nodes, a reporting strategy, timing fields, a status bit set and a
 * comma-separated list of expected participants kept in value1. The ORM annotations bind each
 * persisted field to a column, and the GetM/SetM pairs are the accessors used for that binding.
 * update folds another bean's report into this one in a fixed order: it merges chain nodes,
 * removes the reporter from the expected list, ORs the status bits, then takes the other bean's
 * update time. Several methods first offer the call to PatchProxy and skip their own body when it
 * is redirected.
 */
package com.sankuai.xm.monitor.report.db;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.TraceChainMerger;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.GetM;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.NotNull;
import com.sankuai.xm.tinyormapt.annotation.Property;
import com.sankuai.xm.tinyormapt.annotation.SetM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The table and column names in the annotations are repeated by TABLE_NAME and the column
 * constants further down, so the two sets must be kept in step.
 */
@Entity(name = "chain_trace")
public class TraceBean {

    /**
     * Static hook passed to each PatchProxy check in this class; being static, one value applies
     * to every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default span added to createTime when finishLine is 0: 5 * 1000 * 60 = 300000, in the same
     * unit as createTime.
     */
    public static final int TRACE_DEFAULT_INTERVAL = 5 * 1000 * 60;

    // 默认策略
    public static final int STRATEGY_NORMAL = 0;
    // 仅上报失败的
    public static final int STRATEGY_ONLY_FAIL = 1;

    /**
     * The status values are single bits (1, 2, 4), so several failures can be combined with OR in
     * one int; 0 means no failure bit is set.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_RETURN_FAIL = 1;
    public static final int STATUS_CALLBACK_FAIL = 2;
    // bit: 预期参与者有未返回的
    public static final int STATUS_EXPECTED_FAIL = 4;

    /**
     * equals and hashCode call methods on id and name without a null check, so both must be set on
     * a bean before it is compared or hashed.
     */
    @NotNull
    @Id(autoincrement = true)
    @Property(name = "id")
    private String id;
    // 节点名
    @NotNull
    @Property(name = "name")
    private String name;
    // 用户id
    @Property(name = "uid")
    private String uid;
    /**
     * Kept as an opaque string; this class only stores, compares and prints it.
     */
    @Property(name = "invoke")
    private String invoke;
    // 链路节点（JSONArray 字符串）
    @Property(name = "chain")
    private String chain;
    /**
     * Holds one of the STRATEGY_* values; the constructor starts it at STRATEGY_NORMAL and nothing
     * here checks its range.
     */
    @Property(name = "strategy")
    private int strategy;
    // 截止时间点, 为 0 时取 createTime + TRACE_DEFAULT_INTERVAL
    @Property(name = "finish_line")
    private long finishLine;
    // 创建时间 (开始时间)
    @Property(name = "create_time")
    private long createTime;
    // 更新时间
    @Property(name = "update_time")
    private long updateTime;
    // 状态位, 见 STATUS_*
    @Property(name = "status")
    private int status;
    // 预期未达的参与者列表 (多个时','分隔)
    @Property(name = "value1")
    private String value1;
    /**
     * Opaque extra column; this class only stores, compares and prints it.
     */
    @Property(name = "value2")
    private String value2;

    // 不入库
    private boolean mAncestor = false;

    /**
     * Sets the defaults explicitly after the patch check; they equal the int field defaults of 0,
     * so a redirected constructor leaves the same values.
     */
    public TraceBean() {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the rest of the body is skipped; the same guard opens the other patched methods below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "314461ee3ef5a0b72048e185448e46f0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "314461ee3ef5a0b72048e185448e46f0");
            return;
        }
        strategy = STRATEGY_NORMAL;
        status = STATUS_NORMAL;
    }

    @GetM(property = "id")
    public String getId() {
        return id;
    }

    @SetM(property = "id")
    public void setId(String id) {
        this.id = id;
    }

    /*
    -----------------getter && setter-----------------
     */

    @GetM(property = "name")
    public String getName() {
        return name;
    }

    @SetM(property = "name")
    public void setName(String name) {
        this.name = name;
    }

    @GetM(property = "uid")
    public String getUid() {
        return uid;
    }

    @SetM(property = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @GetM(property = "invoke")
    public String getInvoke() {
        return invoke;
    }

    @SetM(property = "invoke")
    public void setInvoke(String invoke) {
        this.invoke = invoke;
    }

    @GetM(property = "chain")
    public String getChain() {
        return chain;
    }

    @SetM(property = "chain")
    public void setChain(String chain) {
        this.chain = chain;
    }

    @GetM(property = "strategy")
    public int getStrategy() {
        return strategy;
    }

    @SetM(property = "strategy")
    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    @GetM(property = "finishLine")
    public long getFinishLine() {

        // The deadline is derived only in this getter: with finishLine 0 and createTime 1000 it
        // returns 301000. equals, hashCode and toString read the raw field, so a stored 0 and the
        // derived value compare as different.
        if (finishLine == 0) {
            return (createTime + TRACE_DEFAULT_INTERVAL);
        }
        return finishLine;
    }

    @SetM(property = "finishLine")
    public void setFinishLine(long finishLine) {
        if (PatchProxy.isSupport(new Object[]{finishLine}, this, changeQuickRedirect, false, "b58e6c2c76b42091b02d7a3476c41a67", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{finishLine}, this, changeQuickRedirect, false, "b58e6c2c76b42091b02d7a3476c41a67");
            return;
        }
        this.finishLine = finishLine;
    }

    @GetM(property = "createTime")
    public long getCreateTime() {
        return createTime;
    }

    @SetM(property = "createTime")
    public void setCreateTime(long createTime) {
        if (PatchProxy.isSupport(new Object[]{createTime}, this, changeQuickRedirect, false, "c7b482e8725ca90e426d5a103bc9deca", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{createTime}, this, changeQuickRedirect, false, "c7b482e8725ca90e426d5a103bc9deca");
            return;
        }
        this.createTime = createTime;
    }

    @GetM(property = "updateTime")
    public long getUpdateTime() {
        return updateTime;
    }

    @SetM(property = "updateTime")
    public void setUpdateTime(long updateTime) {
        if (PatchProxy.isSupport(new Object[]{updateTime}, this, changeQuickRedirect, false, "7102961b2c5c002272d64058e598f108", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{updateTime}, this, changeQuickRedirect, false, "7102961b2c5c002272d64058e598f108");
            return;
        }
        this.updateTime = updateTime;
    }

    @GetM(property = "status")
    public int getStatus() {
        return status;
    }

    @SetM(property = "status")
    public void setStatus(int status) {
        this.status = status;
    }

    @GetM(property = "value1")
    public String getValue1() {
        return value1;
    }

    @SetM(property = "value1")
    public void setValue1(String value1) {
        this.value1 = value1;
    }

    @GetM(property = "value2")
    public String getValue2() {
        return value2;
    }

    @SetM(property = "value2")
    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public static final String TABLE_NAME = "chain_trace";

    /**
     * Column indicates the id of bean
     */
    public static final String ID        = "id";
    /**
     * Column indicates the name of bean
     */
    public static final String NAME      = "name";
    /**
     * Column indicates the uid of bean
     */
    public static final String UID       = "uid";
    /**
     * Column indicates the invoke of bean
     */
    public static final String INVOKE      = "invoke";
    /**
     * Column indicates the chain of bean
     */
    public static final String CHAIN      = "chain";
    /**
     * Column indicates the strategy of bean
     */
    public static final String STRATEGY      = "strategy";
    /**
     * Column indicates the finish line of bean
     */
    public static final String FINISH_LINE      = "finish_line";
    /**
     * Column indicates the createTime of bean
     */
    public static final String CREATE_TIME      = "create_time";
    /**
     * Column indicates the updateTime of bean
     */
    public static final String UPDATE_TIME      = "update_time";
    /**
     * Column indicates the status of bean
     */
    public static final String STATUS      = "status";
    /**
     * Column indicates the value1 of bean
     */
    public static final String VALUE_1      = "value1";
    /**
     * Column indicates the value2 of bean
     */
    public static final String VALUE_2      = "value2";

    /**
     * Merges another report for the same trace into this bean; traceBean must be non-null. Order
     * matters: updateExpected sets or clears STATUS_EXPECTED_FAIL from the remaining list, and
     * updateStatus then ORs in the other bean's bits, so a bit 4 set there survives even when the
     * list has just become empty. The other bean's update time replaces this one whether it is
     * newer or not.
     */
    public void update(TraceBean traceBean) {
        if (PatchProxy.isSupport(new Object[]{traceBean}, this, changeQuickRedirect, false, "a7a5c62fde9adeb67dc95adbbff63336", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{traceBean}, this, changeQuickRedirect, false, "a7a5c62fde9adeb67dc95adbbff63336");
            return;
        }
        updateChain(traceBean);
        updateExpected(traceBean);
        updateStatus(traceBean);

        updateTime = traceBean.getUpdateTime();
    }

    /**
     * 合并对方的链路节点，已有耗时的节点去掉 id
     * @param traceBean
     */
    private void updateChain(TraceBean traceBean) {
        if (PatchProxy.isSupport(new Object[]{traceBean}, this, changeQuickRedirect, false, "b347bc9581593869cdb9c814c93a6f72", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{traceBean}, this, changeQuickRedirect, false, "b347bc9581593869cdb9c814c93a6f72");
            return;
        }

        // An absent or empty incoming chain leaves this chain unchanged.
        if (traceBean.getChain() == null || traceBean.getChain().length() <= 0) {
            return;
        }

        // Nodes of both chains are merged by TraceChainMerger keyed on the id field; a null result
        // writes nothing back and the old chain stays.
        JSONArray nodes = TraceChainMerger.merge(CHAIN_NODE_ID_KEY, getChain(), traceBean.getChain());
        if (nodes != null) {
            // 去掉已计时节点的 id
            JSONObject node;
            for (int index = 0; index < nodes.length(); ++index) {
                Object obj = nodes.opt(index);
                // Entries that are not JSON objects are left as they are.
                if (!(obj instanceof JSONObject)) {
                    continue;
                }
                node = (JSONObject) obj;
                // A node that already carries a time cost under t loses its id, so only nodes
                // still waiting for a time cost keep one.
                if (node.has(CHAIN_NODE_TIME_COST_KEY)) {
                    node.remove(CHAIN_NODE_ID_KEY);
                }
            }
            setChain(nodes.toString());
        }
    }
    /**
     * JSON keys inside each chain node: id identifies a node for merging, and t holds its time
     * cost.
     */
    public static final String CHAIN_NODE_ID_KEY = "id";
    public static final String CHAIN_NODE_TIME_COST_KEY = "t";

    /**
     * 从预期列表中移除当前节点名，并据此更新 STATUS_EXPECTED_FAIL 位
     * @param traceBean
     */
    private void updateExpected(TraceBean traceBean) {
        if (PatchProxy.isSupport(new Object[]{traceBean}, this, changeQuickRedirect, false, "3f1da4547ebacd76e15a8499bf879253", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{traceBean}, this, changeQuickRedirect, false, "3f1da4547ebacd76e15a8499bf879253");
            return;
        }
        String expected = getValue1();
        String current = traceBean.getName();
        // With no expected participants or an unnamed reporter, neither value1 nor the status bit
        // changes.
        if (StringUtil.isEmpty(expected) || StringUtil.isEmpty(current)) {
            return;
        }
        // Example: value1 "a,b" and name "a" gives [a, b], then [b]. remove drops only the first
        // equal entry, so a name listed twice stays expected once. A name not in the list changes
        // nothing in the list, but value1 and the bit are still rewritten below.
        List<String> pathList = new ArrayList<>(Arrays.asList(expected.split(",")));
        pathList.remove(current);

        setExpectedAsValue1(pathList);
        // An empty list is stored as null in value1, which clears bit 4 (status 5 becomes 1); any
        // name left over sets it (status 1 becomes 5).
        if (StringUtil.isEmpty(getValue1())) {
            int status = getStatus();
            status &= (~STATUS_EXPECTED_FAIL);
            setStatus(status);
        } else {
            int status = getStatus();
            status = status | STATUS_EXPECTED_FAIL;
            setStatus(status);
        }
    }

    private void updateStatus(TraceBean traceBean) {
        if (PatchProxy.isSupport(new Object[]{traceBean}, this, changeQuickRedirect, false, "39a7929e7108d885f5da349a51a43cdb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{traceBean}, this, changeQuickRedirect, false, "39a7929e7108d885f5da349a51a43cdb");
            return;
        }
        // 合并为整体状态
        int status = getStatus();
        // Bits are only added here, never cleared: status 1 merged with 2 gives 3.
        status = status | traceBean.getStatus();

        setStatus(status);
    }

    /**
     * Joins the names with commas into value1, skipping empty entries; for example [a, "", b]
     * gives "a,b".
     */
    public void setExpectedAsValue1(List<String> expected) {
        if (PatchProxy.isSupport(new Object[]{expected}, this, changeQuickRedirect, false, "649c1b6c075f3d791f63bf07b8c1e7aa", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{expected}, this, changeQuickRedirect, false, "649c1b6c075f3d791f63bf07b8c1e7aa");
            return;
        }
        // A null or empty list stores null rather than an empty string, which updateExpected reads
        // as no participants left.
        if (CollectionUtils.isEmpty(expected)) {
            setValue1(null);
        } else {
            StringBuilder values = new StringBuilder();
            Iterator<String> iter = expected.iterator();
            while (iter.hasNext()) {
                String path = iter.next();
                if (StringUtil.isEmpty(path)) {
                    continue;
                }
                values.append(path);
                if (iter.hasNext()) {
                    values.append(',');
                }
            }
            setValue1(values.toString());
        }
    }

    /**
     * Returns the chain parsed as a new JSONArray on each call, the raw string when the text does
     * not parse as an array, or null when no chain is stored, so callers must check the runtime
     * type.
     */
    public Object getChainObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c67b1d366e29e8e494dcc3f3bb337b8e", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c67b1d366e29e8e494dcc3f3bb337b8e");
        }

        if (chain == null) {
            return null;
        }
        try {
            // Any parse failure is swallowed so that the fallback return below runs.
            return new JSONArray(chain);
        } catch (Exception e) {
            // nothing to do
        }
        return chain;
    }

    /**
     * Runtime-only flag: it has no Property annotation, so it is not stored, and equals and
     * hashCode ignore it.
     */
    public void setAncestor(boolean ancestor) {
        mAncestor = ancestor;
    }

    public boolean isAncestor() {
        return mAncestor;
    }

    /**
     * Compares every persisted field by its raw value, finishLine included as stored rather than
     * derived; mAncestor takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "0b47480da122e2c9a121828f4c04d370", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "0b47480da122e2c9a121828f4c04d370");
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TraceBean traceBean = (TraceBean) o;

        if (strategy != traceBean.strategy) return false;
        if (finishLine != traceBean.finishLine) return false;
        if (createTime != traceBean.createTime) return false;
        if (updateTime != traceBean.updateTime) return false;
        if (status != traceBean.status) return false;
        if (!id.equals(traceBean.id)) return false;
        if (!name.equals(traceBean.name)) return false;
        if (uid != null ? !uid.equals(traceBean.uid) : traceBean.uid != null) return false;
        if (invoke != null ? !invoke.equals(traceBean.invoke) : traceBean.invoke != null) return false;
        if (chain != null ? !chain.equals(traceBean.chain) : traceBean.chain != null) return false;

        if (value1 != null ? !value1.equals(traceBean.value1) : traceBean.value1 != null) return false;
        return value2 != null ? value2.equals(traceBean.value2) : traceBean.value2 == null;
    }

    /**
     * Combines the same fields as equals with the multiplier 31, folding each long into an int by
     * XORing its high and low halves, so beans that are equal hash alike.
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3281f1b275b0e8079922ae82bfb197f", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3281f1b275b0e8079922ae82bfb197f");
        }
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (invoke != null ? invoke.hashCode() : 0);
        result = 31 * result + (chain != null ? chain.hashCode() : 0);
        result = 31 * result + strategy;
        result = 31 * result + (int) (finishLine ^ (finishLine >>> 32));
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + (int) (updateTime ^ (updateTime >>> 32));
        result = 31 * result + status;
        result = 31 * result + (value1 != null ? value1.hashCode() : 0);
        result = 31 * result + (value2 != null ? value2.hashCode() : 0);
        return result;
    }

    /**
     * Prints the raw field values, so a finishLine of 0 shows as 0 rather than as the derived
     * deadline.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b12fe0c0ebf43e929070a74dae7954d4", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b12fe0c0ebf43e929070a74dae7954d4");
        }
        return "TraceBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", invoke='" + invoke + '\'' +
                ", chain='" + chain + '\'' +
                ", strategy=" + strategy +
                ", finishLine=" + finishLine +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", status=" + status +
                ", value1='" + value1 + '\'' +
                ", value2='" + value2 + '\'' +
                '}';
    }
}
