// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): a response body that the converter could not turn into a value (the converter's failure is the cause).
package com.sankuai.meituan.retrofit2.exception;

import java.io.IOException;

public class ConversionException extends IOException {

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
