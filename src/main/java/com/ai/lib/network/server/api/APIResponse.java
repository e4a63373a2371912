package com.ai.lib.network.server.api;

import z6.b_2;

/**
 * Generic response wrapper. result starts at -1 and keeps that value until set. errCode is a boxed
 * Integer, so it stays null until set.
 */
public final class APIResponse<T> {

    @b_2("ErrCode")
    private Integer errCode;

    @b_2("Reason")
    private String reason;

    @b_2("Result")
    private int result = -1;
    /**
     * data is the only field here without an annotation.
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
