/*
 * Reply envelope holding a ChattingResponse payload. Its fields carry no annotations, so Gson
 * binds them by their own names: data, Reason, ErrCode and Result.
 */
package com.ai.lib.network.server.response_model;

public final class ChattingApiResponse {

    private ChattingResponse data;
    private String Reason;
    private Integer ErrCode;
    /**
     * Stays -1 when Result is absent, because Gson uses the implicit no-arg constructor; ErrCode
     * instead stays null.
     */
    private int Result = -1;

    public final ChattingResponse getData() {
        return this.data;
    }

    public final String getReason() {
        return this.Reason;
    }

    public final Integer getErrCode() {
        return this.ErrCode;
    }

    public final int getResult() {
        return this.Result;
    }

    public final void setData(ChattingResponse chattingResponse) {
        this.data = chattingResponse;
    }

    public final void setReason(String str) {
        this.Reason = str;
    }

    public final void setErrCode(Integer num) {
        this.ErrCode = num;
    }

    public final void setResult(int result) {
        this.Result = result;
    }
}
