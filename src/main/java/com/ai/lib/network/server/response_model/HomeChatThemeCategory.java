/*
 * Theme category that Gson reads and Java can serialize. Two fields take JSON keys that differ
 * from their field names, so renaming a key or a field without updating its annotation breaks the
 * binding.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class HomeChatThemeCategory  implements Serializable {

    /**
     * Bound from the JSON key backgroudUrl as spelled here, not from backgroundUrl.
     */
    @SerializedName("backgroudUrl")
    private String backgroundUrl;
    /**
     * Holds this category's themes and is null when the chatThemes key is absent.
     */
    @SerializedName("chatThemes")
    private ArrayList<HomeRecommendThemeCategory> chatThemes ;
    @SerializedName("code")
    private String code;

    @SerializedName("explanation")
    private String explanation;
    /**
     * Takes its value from firstIconUrl, so getIconUrl returns that key's value.
     */
    @SerializedName("firstIconUrl")
    private String iconUrl;
    @SerializedName("name")
    private String name;

    @SerializedName("shortName")
    private String shortName;
    /**
     * Defaults to 0 when the reply has no sort key.
     */
    @SerializedName("sort")
    private int sort;
    /**
     * Has no annotation, so Gson binds it to titleThemeColor by field name; it stays 0 when that
     * key is missing, and setTitleThemeColor can assign it after parsing.
     */
    private int titleThemeColor;

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final ArrayList<HomeRecommendThemeCategory> getChatThemes() {
        return this.chatThemes;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getExplanation() {
        return this.explanation;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getTitleThemeColor() {
        return this.titleThemeColor;
    }

    public final void setBackgroundUrl(String str) {
        this.backgroundUrl = str;
    }

    public final void setChatThemes(ArrayList<HomeRecommendThemeCategory> arrayList) {
        this.chatThemes = arrayList;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setExplanation(String str) {
        this.explanation = str;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setShortName(String str) {
        this.shortName = str;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setTitleThemeColor(int titleThemeColor) {
        this.titleThemeColor = titleThemeColor;
    }
}
