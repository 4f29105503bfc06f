/*
 * Holds one order as parsed by Gson, with JSON keys mapped by @SerializedName to camelCase fields.
 * It implements Serializable, and every field is a String, an Integer or another OrderModel, so a
 * whole order, including its nested reverse order, can be written with Java serialization.
 * Quantities such as count and remains are text and need parsing before arithmetic.
 */
package com.dorteren.smartinsta.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class OrderModel implements Serializable {

    @SerializedName("brand")
    private String brand;

    /**
     * panel_status and status come from separate keys and are stored apart; nothing here derives
     * one from the other.
     */
    @SerializedName("panel_status")
    private String panelStatus;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("link")
    private String link;

    @SerializedName("category")
    private String category;

    /**
     * Text like count; for example "250" must go through Integer.parseInt before it can be
     * subtracted from a parsed count.
     */
    @SerializedName("remains")
    private String remains;

    @SerializedName("service")
    private String service;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private String count;

    @SerializedName("status")
    private String status;

    @SerializedName("tracking_code")
    private String trackingCode;

    @SerializedName("product_id")
    private String productId;

    /**
     * The only numeric field; boxed, so it is null when the key is absent and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("amount")
    private Integer amount;

    /**
     * Another OrderModel nested under reverse_order; Gson parses it with the same field rules, and
     * it may itself hold a reverse_order, so nesting depth follows the JSON. It is null when the
     * key is absent, so reading through it needs a null check.
     */
    @SerializedName("reverse_order")
    private OrderModel reverseOrder;

    public final Integer getAmount() {
        return this.amount;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getCount() {
        return this.count;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPanelStatus() {
        return this.panelStatus;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getRemains() {
        return this.remains;
    }

    public final OrderModel getReverseOrder() {
        return this.reverseOrder;
    }

    public final String getService() {
        return this.service;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTrackingCode() {
        return this.trackingCode;
    }

    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPanelStatus(String panelStatus) {
        this.panelStatus = panelStatus;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setRemains(String remains) {
        this.remains = remains;
    }

    public final void setReverseOrder(OrderModel reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public final void setService(String service) {
        this.service = service;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }
}
