/*
 * Wraps one page of an order list: data holds the OrderModel rows and meta the paging figures, and
 * an absent key leaves getData returning null rather than an empty list.
 */
package com.dorteren.smartinsta.Model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class Data_OrderModel {

    @SerializedName("data")
    private ArrayList<OrderModel> data;

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("links")
    private Links links;

    public final ArrayList<OrderModel> getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final void setData(ArrayList<OrderModel> data) {
        this.data = data;
    }

    public final void setMeta(Meta meta) {
        this.meta = meta;
    }
}
