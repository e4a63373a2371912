package com.ai.lib.network.server.response_model;

import java.io.Serializable;
import java.util.ArrayList;

import z6.b_2;

/**
 * One page of recommendations. list is null until set, and page and pageSize start at 0.
 */
public final class ExploreRecommand implements Serializable {

    @b_2("list")
    private ArrayList<RecommandDetail> list ;
    @b_2("page")
    private int page;
    @b_2("pageSize")
    private int pageSize;

    public final ArrayList<RecommandDetail> getList() {
        // Returns the held list itself, not a copy, so changes made by the caller show up here.
        return this.list;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setList(ArrayList<RecommandDetail> arrayList) {
        this.list = arrayList;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
