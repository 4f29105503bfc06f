/*
 * Holds one transaction row parsed by Gson. amount is a boxed Integer that is null when absent;
 * the two timestamps and the status are raw Strings copied without parsing.
 */
package com.dorteren.smartinsta.Model;

import com.google.gson.annotations.SerializedName;

public final class TransactionsModel {

    @SerializedName("amount")
    private Integer amount;

    /**
     * payed_at and created_at are separate keys; either may be null, and no date parsing or
     * ordering check happens here.
     */
    @SerializedName("payed_at")
    private String payed_at;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("status")
    private String status;

    /**
     * Kept as a String, so leading zeros or letters in a code survive as sent.
     */
    @SerializedName("tracking_code")
    private String tracking_code;

    public final Integer getAmount() {
        return this.amount;
    }

    public final String getCreated_at() {
        return this.created_at;
    }

    public final String getPayed_at() {
        return this.payed_at;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTracking_code() {
        return this.tracking_code;
    }

    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setPayed_at(String payed_at) {
        this.payed_at = payed_at;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTracking_code(String tracking_code) {
        this.tracking_code = tracking_code;
    }
}
