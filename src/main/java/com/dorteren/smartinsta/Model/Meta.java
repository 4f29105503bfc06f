/*
 * Holds the paging figures of one list response, filled by Gson from snake_case keys mapped by
 * @SerializedName to camelCase fields. Values are copied as sent; nothing here checks that from,
 * to and total agree with per_page or current_page.
 */
package com.dorteren.smartinsta.Model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Meta {

    @SerializedName("path")
    private String path;

    /**
     * All counts are boxed Integers and stay null when their key is absent, so unboxing them
     * without a check throws NullPointerException.
     */
    @SerializedName("per_page")
    private Integer perPage;

    @SerializedName("to")
    private Integer to;

    @SerializedName("total")
    private Integer total;

    /**
     * Each element becomes a Link; an absent key leaves the list null rather than empty.
     */
    @SerializedName("links")
    private List<Link> links;

    @SerializedName("from")
    private Integer from;

    @SerializedName("current_page")
    private Integer currentPage;

    @SerializedName("last_page")
    private Integer lastPage;

    public final Integer getCurrentPage() {
        return this.currentPage;
    }

    public final Integer getFrom() {
        return this.from;
    }

    public final Integer getLastPage() {
        return this.lastPage;
    }

    public final List<Link> getLinks() {
        return this.links;
    }

    public final String getPath() {
        return this.path;
    }

    public final Integer getPerPage() {
        return this.perPage;
    }

    public final Integer getTo() {
        return this.to;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setFrom(Integer from) {
        this.from = from;
    }

    public final void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public final void setLinks(List<Link> links) {
        this.links = links;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public final void setTo(Integer to) {
        this.to = to;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
