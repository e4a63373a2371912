package com.ai.lib.network.server.response_model;

import java.io.Serializable;

import z6.b_2;

/**
 * Holds a single prompt string, which is null until setPrompt is called.
 */
public final class Prompt  implements Serializable {

    private final long serialVersionUID = 1;
    @b_2("prompt")
    private String prompt;
    public final String getPrompt() {
        return this.prompt;
    }

    public final void setPrompt(String str) {
        this.prompt = str;
    }
}
