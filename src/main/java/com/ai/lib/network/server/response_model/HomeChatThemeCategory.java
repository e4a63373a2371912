package com.ai.lib.network.server.response_model;

import java.io.Serializable;
import java.util.ArrayList;

import z6.b_2;

/**
 * Theme category. The annotation name firstIconUrl differs from the field iconUrl, while the
 * getter and setter keep the name iconUrl.
 */
public final class HomeChatThemeCategory  implements Serializable {

    /**
     * The spelling backgroudUrl is used alike in the annotation, the field and both accessors.
     */
    @b_2("backgroudUrl")
    private String backgroudUrl;
    @b_2("chatThemes")
    private ArrayList<HomeRecommendThemeCategory> chatThemes ;
    @b_2("code")
    private String code;

    @b_2("explanation")
    private String explanation;
    @b_2("firstIconUrl")
    private String iconUrl;
    @b_2("name")
    private String name;

    @b_2("shortName")
    private String shortName;
    @b_2("sort")
    private int sort;
    /**
     * titleThemeColor is the only field without an annotation. It stays 0 until setTitleThemeColor
     * is called.
     */
    private int titleThemeColor;

    public final String getBackgroudUrl() {
        return this.backgroudUrl;
    }

    public final ArrayList<HomeRecommendThemeCategory> getChatThemes() {
        // Returns the held list itself, not a copy. It is null until set.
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

    public final void setBackgroudUrl(String str) {
        this.backgroudUrl = str;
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
