/*
 * Gson-mapped server reply envelope: the status fields bind to capitalized JSON keys, and the
 * payload binds to "data" by its field name.
 */
package com.ai.lib.network.server.api;

import com.google.gson.annotations.SerializedName;

public final class APIResponse<T> {

    @SerializedName("ErrCode")
    private Integer errCode;

    @SerializedName("Reason")
    private String reason;

    /**
     * Gson runs the implicit no-arg constructor, so this -1 survives when the reply has no Result
     * key.
     */
    @SerializedName("Result")
    private int result = -1;
    /**
     * Gson yields T here only when it is given the parameterized type, such as through a
     * TypeToken.
     */
    private T data;

    public final T getData() {
        return this.data;
    }

    public final Integer getErrCode() {
        return this.errCode;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setErrCode(Integer num) {
        this.errCode = num;
    }

    public final void setReason(String str) {
        this.reason = str;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
