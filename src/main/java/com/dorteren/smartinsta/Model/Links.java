/*
 * Holds the first, last, previous and next page URLs of a paged response, as nested in each Data_
 * wrapper.
 */
package com.dorteren.smartinsta.Model;

import com.google.gson.annotations.SerializedName;

public final class Links {

    @SerializedName("first")
    private String first;

    @SerializedName("last")
    private String last;

    /**
     * prev and next are Object, so Gson stores a JSON string as a String and JSON null as null;
     * cast only after a null check.
     */
    @SerializedName("prev")
    private Object prev;

    @SerializedName("next")
    private Object next;

    public final String getFirst() {
        return this.first;
    }

    public final String getLast() {
        return this.last;
    }

    public final Object getNext() {
        return this.next;
    }

    public final Object getPrev() {
        return this.prev;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setLast(String last) {
        this.last = last;
    }

    public final void setNext(Object next) {
        this.next = next;
    }

    public final void setPrev(Object prev) {
        this.prev = prev;
    }
}
