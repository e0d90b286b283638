// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): the result of an asynchronous call.
package com.sankuai.meituan.retrofit2;

public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
