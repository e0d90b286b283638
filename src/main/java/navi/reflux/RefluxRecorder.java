package navi.reflux;

/**
 * 客户端回流数据缓存
 */
public interface RefluxRecorder {
    /**
     * 采集引擎数据
     */
    void recordData(byte[] data);

    /**
     * 采集引擎head头
     */
    void recordHead();

    /**
     * 触发回流请求
     *
     */
    void scheduleUpdate();

    /**
     * 扫描回流数据垃圾
     *
     */

    void scanStaleFiles();
}
