package navi.reflux;

/**
 * 回流文件头信息
 */
public final class RefluxHead {
    public String sessionId;       // 回流会话id
    /**
     * Single character codes are used, and the store writes them as one-character strings.
     */
    public char naviType = '0';    // 导航类型
    public char platform = '2';    // 平台
    public String fileName;        // 文件名称
    public long createTime;        // 文件创建时间戳
    public byte[] refluxData;      // 路线原始数据
}
