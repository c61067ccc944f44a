/*
 * Employee data read from JSON. parse finds the field values, lets Gson fill name, mobile and
 * roles, and then sets the id from the enclosing object. The setters store values as given, with
 * no checks.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.json.JSONObject;

/**
 * An employee of a store (e.g. the driver).
 */
public class Employee implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("roles")
    @Expose
    private List<String> roles = new ArrayList<>();

    public Employee() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    /** Reads an "employees" resource: id plus its attributes. */
    public static Employee parse(JSONObject json) {
        // Uses the attributes member when it is a JSON object. Otherwise it reads the whole
        // object, so both wrapped and flat employee JSON are accepted.
        JSONObject attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : json;
        Employee employee = new Gson().fromJson(attributes.toString(), Employee.class);
        // The top-level id wins. If that key is absent, any id Gson read from the attributes is
        // kept. For example, {"id":"7","attributes":{"name":"A"}} gives id 7 and name A.
        employee.id = json.optString("id", employee.id);
        return employee;
    }

}
