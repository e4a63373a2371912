/*
 * Recommendation entry for an app: Gson fills four strings, title, explanation, iconUrl and
 * redirectUrl, from same-named keys, and the object is Java-serializable.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecommandApp  implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable across compatible changes to the fields.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("explanation")
    private String explanation;
    @SerializedName("iconUrl")
    private String iconUrl;
    /**
     * Stored exactly as received; it is null when the key is missing, as are the other three
     * fields.
     */
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("title")
    private String title;

    public final String getExplanation() {
        return this.explanation;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setExplanation(String str) {
        this.explanation = str;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final void setRedirectUrl(String str) {
        this.redirectUrl = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
