/*
 * Wraps one page of a transaction list: Gson fills data with TransactionsModel rows, meta with
 * page counts and links with page URLs; an absent key leaves its field null.
 */
package com.dorteren.smartinsta.Model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class Data_TransactionsModel {

    @SerializedName("data")
    private ArrayList<TransactionsModel> data;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("links")
    private Links links;

    public final ArrayList<TransactionsModel> getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setData(ArrayList<TransactionsModel> data) {
        this.data = data;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }
}
