/*
 * Wraps one page of an affiliate list response: Gson fills data with AffiliateModel rows, meta
 * with paging figures and links with page URLs, each left null if its key is absent.
 */
package com.dorteren.smartinsta.Model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class Data_AffiliateModel {

    @SerializedName("data")
    private ArrayList<AffiliateModel> data;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("links")
    private Links links;

    public final ArrayList<AffiliateModel> getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setData(ArrayList<AffiliateModel> data) {
        this.data = data;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }
}
