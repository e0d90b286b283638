package com.sankuai.xm.integration.crypto;

import com.sankuai.xm.integration.IIntegrable;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contract for file, stream and buffer crypto. Mode values are the MODE_* constants; processFile
 * results are the CODE_* constants, with zero meaning success and negative values meaning error or
 * fatal failure.
 */
public interface ICrypto extends IIntegrable {
    //default mode
    int MODE_DEFAULT = 0;
    //encrypt mode
    int MODE_ENCRYPT = 1;
    //decrypt mode
    int MODE_DECRYPT = 2;

    // error
    int CODE_ERROR = -1;
    // fatal
    int CODE_FATAL = -2;
    // ok
    int CODE_OK = 0;

    /**
     * 对文件src进行加密或解密
     *
     * @param src  源文件
     * @param dest 目标文件
     * @param mode 加密或解密
     */
    int processFile(String src, String dest, int mode);

    /**
     * 计算输入缓冲的大小以及填充值
     */
    long computeSize(Object length, int mode);

    /**
     * 对输入流进行包装处理, 完成加密和解密的处理
     */
    InputStream wrapInputStream(InputStream in, int mode);

    /**
     * 对输出流进行包装处理, 完成加密和解密的处理
     */
    OutputStream wrapOutputStream(OutputStream out, int mode);

    /**
     * 设置加密or解密的秘钥
     */
    void setKey(byte[] key);

    /**
     * 对字节缓冲区的包装处理, 完成加密和解密的处理
     */
    byte[] transformBuffer(byte[] buffer, int mode);
}
