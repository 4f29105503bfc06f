package com.dorteren.smartinsta.Model;

import java.util.Objects;

/**
 * A sub-category of services: the full category name and the label shown for it. Two models are
 * equal when both names are equal.
 */
public final class ServiceModel {

    private final String name;

    private final String editedName;

    public ServiceModel(String name, String editedName) {
        this.name = name;
        this.editedName = editedName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEditedName() {
        return this.editedName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceModel)) {
            return false;
        }
        ServiceModel model = (ServiceModel) other;
        // Both names take part, and two null names count as equal.
        return Objects.equals(name, model.name) && Objects.equals(editedName, model.editedName);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal models hash alike in sets and maps.
        return Objects.hash(name, editedName);
    }
}
