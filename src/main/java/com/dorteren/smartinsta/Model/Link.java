/*
 * Holds one entry of the paging link list in Meta: a label, an active flag and a URL.
 */
package com.dorteren.smartinsta.Model;

import com.google.gson.annotations.SerializedName;

public final class Link {

    /**
     * Typed Object, so Gson chooses the value type: a JSON string gives a String and JSON null
     * gives null, so check before casting.
     */
    @SerializedName("url")
    private Object url;

    @SerializedName("label")
    private String label;

    @SerializedName("active")
    private Boolean active;

    public final Boolean getActive() {
        return this.active;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Object getUrl() {
        return this.url;
    }

    public final void setActive(Boolean active) {
        this.active = active;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setUrl(Object url) {
        this.url = url;
    }
}
