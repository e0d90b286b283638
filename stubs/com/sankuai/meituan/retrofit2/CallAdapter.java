// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): adapts a Call into the return type of a service method.
package com.sankuai.meituan.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<R, T> {

    /** The type the response body converts to, e.g. {@code User} for {@code Observable<User>}. */
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for methods returning {@code returnType}, or null if this factory can't handle it. */
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
