// Stand-in for the NV linker (dianping.com.nvlinker): the log store the host app links in.
package dianping.com.nvlinker.stub;

public interface IQuakerbird {
    void writeLog(String tag, boolean keepFile, long fileName, String threadName, long timestamp, long threadId,
                  int level, String[] extras);
}
