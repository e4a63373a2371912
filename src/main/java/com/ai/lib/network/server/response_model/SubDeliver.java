/*
 * Java-serializable wrapper for one integer status that Gson reads from the aiartOrderStatus key;
 * it stays 0 when the key is absent.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class SubDeliver  implements Serializable {
    private static final long serialVersionUID = 1;
    @SerializedName("aiartOrderStatus")
    private int aiartOrderStatus;

    public final int getAiartOrderStatus() {
        return this.aiartOrderStatus;
    }

    public final void setAiartOrderStatus(int aiartOrderStatus) {
        this.aiartOrderStatus = aiartOrderStatus;
    }
}
