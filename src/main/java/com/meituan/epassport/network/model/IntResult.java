/*
 * Serializable wrapper for one integer read from a JSON "result" field. For example, {"result": 1}
 * gives getResult() == 1.
 */
package com.meituan.epassport.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntResult implements Serializable {
    @SerializedName("result")
    private int result;

    public IntResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
