/*
 * One page of recommendation entries, bound by Gson from the list, page and pageSize keys.
 */
package com.ai.lib.network.server.response_model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ExploreRecommand implements Serializable {

    @SerializedName("list")
    private ArrayList<RecommandDetail> list ;
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;

    public final ArrayList<RecommandDetail> getList() {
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
