/*
 * Holds one affiliate row as parsed by Gson, which matches each JSON key in its @SerializedName
 * annotation to the field directly, so setters are not used during parsing. Keys missing from the
 * JSON leave the matching field null.
 */
package com.dorteren.smartinsta.Model;

import com.google.gson.annotations.SerializedName;

public final class AffiliateModel {

    @SerializedName("user_name")
    private String user_name;

    /**
     * Boxed, so a missing or null gift_amount stays null; callers that unbox it to int must check
     * first.
     */
    @SerializedName("gift_amount")
    private Integer gift_amount;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("user_family")
    private String user_family;

    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String created_at;

    public final String getCreated_at() {
        return this.created_at;
    }

    public final Integer getGift_amount() {
        return this.gift_amount;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getUser_family() {
        return this.user_family;
    }

    public final String getUser_name() {
        return this.user_name;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setGift_amount(Integer gift_amount) {
        this.gift_amount = gift_amount;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setUser_family(String user_family) {
        this.user_family = user_family;
    }

    public final void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
