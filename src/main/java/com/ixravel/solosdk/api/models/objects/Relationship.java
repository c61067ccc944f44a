/*
 * Holds one relationship's list of resource identifiers, and getIds flattens that list to just the
 * ids.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One relationship of a resource: {"data": [{"id", "type"}...]}.
 */
public class Relationship implements java.io.Serializable {

    @SerializedName("data")
    @Expose
    private List<ResourceId> data = new ArrayList<>();

    public Relationship() {
    }

    public List<ResourceId> getData() {
        return data;
    }

    public void setData(List<ResourceId> data) {
        this.data = data;
    }

    /**
     * Copies ids into a new list in list order, keeping duplicates, and a null data gives an empty
     * list. For {"data":[{"id":"3"},{"id":"9"}]} it yields ["3","9"].
     */
    public List<String> getIds() {
        List<String> ids = new ArrayList<>();
        if (data != null) {
            for (ResourceId resourceId : data) {
                ids.add(resourceId.getId());
            }
        }
        return ids;
    }

}
