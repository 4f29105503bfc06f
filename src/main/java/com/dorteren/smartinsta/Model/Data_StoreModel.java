/*
 * Wraps one page of a store list: Gson puts StoreModel rows in data, paging figures in meta and
 * page URLs in links, leaving any field null when its key is missing.
 */
package com.dorteren.smartinsta.Model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class Data_StoreModel {

    @SerializedName("data")
    private ArrayList<StoreModel> data;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("links")
    private Links links;

    public final ArrayList<StoreModel> getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setData(ArrayList<StoreModel> data) {
        this.data = data;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }
}
