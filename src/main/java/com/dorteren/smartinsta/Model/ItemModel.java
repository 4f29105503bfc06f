/*
 * Holds one item entry parsed by Gson, with keys bound by @SerializedName. Most values stay as
 * text; only rate is numeric.
 */
package com.dorteren.smartinsta.Model;

import com.google.gson.annotations.SerializedName;

public final class ItemModel {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    /**
     * min and max are Strings, so comparing a quantity with them needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("min")
    private String min;

    @SerializedName("category")
    private String category;

    /**
     * The JSON key is description while the field is desc; the annotation, not the field name,
     * decides the match, so renaming the field keeps parsing intact.
     */
    @SerializedName("description")
    private String desc;

    @SerializedName("max")
    private String max;

    @SerializedName("type")
    private String type;

    /**
     * Boxed Double, so an absent rate stays null and unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("rate")
    private Double rate;

    public final String getCategory() {
        return this.category;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMax() {
        return this.max;
    }

    public final String getMin() {
        return this.min;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getRate() {
        return this.rate;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMax(String max) {
        this.max = max;
    }

    public final void setMin(String min) {
        this.min = min;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRate(Double rate) {
        this.rate = rate;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
