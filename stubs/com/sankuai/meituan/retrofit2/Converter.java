// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): turns values into request bodies and response bodies into values.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value) throws IOException;

    abstract class Factory {
        /** A converter from a response body to {@code type}, or null if this factory can't make one. */
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }

        /** A converter from {@code type} to a request body (for @Body and @Part), or null. */
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return null;
        }

        /** A converter from {@code type} to a string (for @Query, @Field, @Path, @Header), or null. */
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
