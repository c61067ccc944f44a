/*
 * Carries the paging state of a list response: the current page, the page count and the total
 * number of records. Gson can fill it through the annotated keys, or parse reads the same keys by
 * hand from a JSONObject.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.json.JSONObject;

/**
 * Paging of a list: meta.pagination of a response.
 */
public class Pagination implements java.io.Serializable {

    @SerializedName("current-page")
    @Expose
    private int currentPage;

    @SerializedName("total-pages")
    @Expose
    private int totalPages;

    @SerializedName("total")
    @Expose
    private int total;

    public Pagination() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** Reads meta.pagination of a response; an absent block gives one page. */
    public static Pagination parse(JSONObject response) {
        // Every level may be absent: a null response, no "meta" or no "pagination" gives page 1 of
        // 1 with total 0. For example,
        // {"meta":{"pagination":{"current-page":2,"total-pages":5,"total":48}}} gives 2, 5 and 48.
        Pagination pagination = new Pagination();
        JSONObject meta = response == null ? null : response.optJSONObject("meta");
        JSONObject page = meta == null ? null : meta.optJSONObject("pagination");
        // optInt also falls back when a key is missing or its value is not a number.
        pagination.currentPage = page == null ? 1 : page.optInt("current-page", 1);
        pagination.totalPages = page == null ? 1 : page.optInt("total-pages", 1);
        pagination.total = page == null ? 0 : page.optInt("total", 0);
        return pagination;
    }

}
