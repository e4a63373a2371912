/*
 * Java-serializable holder for one prompt string, bound by Gson to the prompt key and null when
 * that key is absent.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Prompt  implements Serializable {

    private static final long serialVersionUID = 1;
    @SerializedName("prompt")
    private String prompt;
    public final String getPrompt() {
        return this.prompt;
    }

    public final void setPrompt(String str) {
        this.prompt = str;
    }
}
