/*
 * Gson-filled attribute block of a customer, read inside Customer.parseCustomer. Contact, profile
 * and account details are stored exactly as received, with no validation or formatting.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Customer resource.
 */
public class CustomerAttributes implements java.io.Serializable {

    /**
     * Kept as text, so a leading "+" or leading zeros survive where a numeric type would drop
     * them.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("first-name")
    @Expose
    private String firstName;

    @SerializedName("last-name")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The Java name carries "is" but the JSON key is "profile-completed", so renaming the field
     * does not change the mapping. It reads as false when absent; isProfileCompleted and
     * getProfileCompleted both read it, and setProfileCompleted writes it.
     */
    @SerializedName("profile-completed")
    @Expose
    public boolean isProfileCompleted;

    @SerializedName("account-type")
    @Expose
    private String accountType;

    /**
     * Primitive int, so it reads as 0 when absent. A quoted value here must be numeric, or Gson
     * throws JsonSyntaxException.
     */
    @SerializedName("provider")
    @Expose
    private int provider;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * nationalityCode and country are separate strings; nothing here ties one to the other.
     */
    @SerializedName("nationality-code")
    @Expose
    private String nationalityCode;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Kept as unparsed text; no date format is applied in this class.
     */
    @SerializedName("birth-date")
    @Expose
    private String birthDate;

    @SerializedName("language")
    @Expose
    private String language;

    /**
     * Read like any other attribute, and not marked transient, so it is included when this object
     * is serialised.
     */
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Reads as false when absent. isVerified and getVerified return the same value.
     */
    @SerializedName("verified")
    @Expose
    private boolean verified;

    public CustomerAttributes() {
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isProfileCompleted() {
        return isProfileCompleted;
    }

    public boolean getProfileCompleted() {
        return isProfileCompleted;
    }

    public void setProfileCompleted(boolean profileCompleted) {
        this.isProfileCompleted = profileCompleted;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
