/*
 * Gson model of a brand's settings: money formatting, VAT, delivery prices, ordering limits,
 * login, languages and social links. parse takes the "attributes" object of a JSON:API resource,
 * or the object itself when there is none, lets Gson fill a fresh Concept from it, then takes the
 * id from the outer object. Every other member is plain state behind getters and mostly setters;
 * nothing here computes prices or formats amounts.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.List;
import java.util.ArrayList;
import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A brand (concept): its money, tax and delivery settings.
 */
public class Concept implements java.io.Serializable {

    /**
     * The social and contact links are kept as raw strings, and absent keys leave them null.
     */
    @SerializedName("feedback-redirect-url")
    @Expose
    private String feedbackRedirectUrl;

    @SerializedName("facebook-link")
    @Expose
    private String facebookLink;

    @SerializedName("instagram-link")
    @Expose
    private String instagramLink;

    @SerializedName("twitter-link")
    @Expose
    private String twitterLink;

    @SerializedName("website-link")
    @Expose
    private String websiteLink;

    @SerializedName("whatsapp-number")
    @Expose
    private String whatsappNumber;

    @SerializedName("youtube-link")
    @Expose
    private String youtubeLink;

    /**
     * The lists start empty so a missing key yields an empty list. An explicit JSON null still
     * replaces them with null, because Gson writes null into non-primitive fields.
     */
    @SerializedName("allowed-countries")
    @Expose
    private List<AllowedCountries> allowedCountries = new ArrayList<>();

    @SerializedName("social-login-option")
    @Expose
    private List<String> socialLoginOption = new ArrayList<>();

    @SerializedName("languages")
    @Expose
    private List<String> languages = new ArrayList<>();

    @SerializedName("otp-length")
    @Expose
    private int otpLength;

    @SerializedName("vat-number")
    @Expose
    private String vatNumber;

    @SerializedName("vat-certificate-url")
    @Expose
    private String vatCertificateUrl;

    /**
     * Boxed Long, unlike the primitive fields around it, so an absent value stays null and can be
     * told apart from 0.
     */
    @SerializedName("abandoned-cart-alert-value")
    @Expose
    private Long abandonedCartAlertValue;

    /**
     * Defaults to false when absent, as maxDaysAllowedInAdvanceOrder defaults to 0. The class does
     * not check one against the other.
     */
    @SerializedName("allow-advance-order")
    @Expose
    private boolean allowAdvanceOrder;

    /**
     * Primitive int, so a response without this key reads as 0.
     */
    @SerializedName("cart-expiry-minutes")
    @Expose
    private int cartExpiryMinutes;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("default-schedule-delivery-time")
    @Expose
    private int defaultScheduleDeliveryTime;

    @SerializedName("login-option")
    @Expose
    private LoginOption loginOption;

    @SerializedName("max-days-allowed-in-advance-order")
    @Expose
    private int maxDaysAllowedInAdvanceOrder;

    /**
     * Absent reads as 0.0; no limit is applied here.
     */
    @SerializedName("maximum-order-amount-cash")
    @Expose
    private double maximumOrderAmountCash;

    @SerializedName("cart-items-notes-enabled")
    @Expose
    private boolean cartItemsNotesEnabled;

    /**
     * Filled by Gson from the attributes object if it carries an "id", then overwritten in parse
     * by the outer object's "id" when that is present.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * vat-type and vat-rate are stored as received; no tax is calculated in this class.
     */
    @SerializedName("vat-type")
    @Expose
    private String vatType;

    @SerializedName("vat-rate")
    @Expose
    private double vatRate;

    /**
     * decimalPlaces and roundingMode are stored as received. roundingMode is free text, not a
     * java.math.RoundingMode, so a consumer maps the string itself and decides what to do with an
     * unknown name.
     */
    @SerializedName("decimal-places")
    @Expose
    private int decimalPlaces;

    @SerializedName("rounding-mode")
    @Expose
    private String roundingMode;

    /**
     * deliveryCharge, minimumOrderAmountFreeDelivery and specialDeliveryPrice are primitive
     * doubles that default to 0.0 when absent. The class holds them without relating them to each
     * other.
     */
    @SerializedName("delivery-charge")
    @Expose
    private double deliveryCharge;

    @SerializedName("minimum-order-amount-free-delivery")
    @Expose
    private double minimumOrderAmountFreeDelivery;

    @SerializedName("special-delivery-price")
    @Expose
    private double specialDeliveryPrice;

    @SerializedName("currency-symbol")
    @Expose
    private String currencySymbol;

    @SerializedName("currency-code")
    @Expose
    private String currencyCode;

    /**
     * The translated currency symbol and code sit beside the plain currencySymbol and currencyCode
     * strings. The getters return each separately, and no fallback between them is chosen here.
     */
    @SerializedName("currency-symbol-translations")
    @Expose
    private Translated currencySymbolTranslations;

    @SerializedName("currency-code-translations")
    @Expose
    private Translated currencyCodeTranslations;

    /**
     * Gson maps the JSON string to a CurrencyFormat constant by its name, e.g.
     * "amountCurrencyCode". A name that is not among the constants reads as null, as does an
     * absent key.
     */
    @SerializedName("currency-format")
    @Expose
    private CurrencyFormat currencyFormat;

    /**
     * Absent reads as 0.
     */
    @SerializedName("prompt-rating-seconds")
    @Expose
    private int promptRatingSeconds;

    /**
     * primaryLanguage and secondaryLanguage are plain strings and are not checked against the
     * languages list.
     */
    @SerializedName("primary-language")
    @Expose
    private String primaryLanguage;

    @SerializedName("secondary-language")
    @Expose
    private String secondaryLanguage;

    @SerializedName("dialing-code")
    @Expose
    private String dialingCode;

    /**
     * Gson calls this no-argument constructor, which is why the list initialisers hold for parsed
     * objects.
     */
    public Concept() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVatType() {
        return vatType;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }

    public double getVatRate() {
        return vatRate;
    }

    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public String getRoundingMode() {
        return roundingMode;
    }

    public void setRoundingMode(String roundingMode) {
        this.roundingMode = roundingMode;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public double getMinimumOrderAmountFreeDelivery() {
        return minimumOrderAmountFreeDelivery;
    }

    public void setMinimumOrderAmountFreeDelivery(double minimumOrderAmountFreeDelivery) {
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
    }

    public double getSpecialDeliveryPrice() {
        return specialDeliveryPrice;
    }

    public void setSpecialDeliveryPrice(double specialDeliveryPrice) {
        this.specialDeliveryPrice = specialDeliveryPrice;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Translated getCurrencySymbolTranslations() {
        return currencySymbolTranslations;
    }

    public void setCurrencySymbolTranslations(Translated currencySymbolTranslations) {
        this.currencySymbolTranslations = currencySymbolTranslations;
    }

    public Translated getCurrencyCodeTranslations() {
        return currencyCodeTranslations;
    }

    public void setCurrencyCodeTranslations(Translated currencyCodeTranslations) {
        this.currencyCodeTranslations = currencyCodeTranslations;
    }

    public CurrencyFormat getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(CurrencyFormat currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public int getPromptRatingSeconds() {
        return promptRatingSeconds;
    }

    public void setPromptRatingSeconds(int promptRatingSeconds) {
        this.promptRatingSeconds = promptRatingSeconds;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public String getSecondaryLanguage() {
        return secondaryLanguage;
    }

    public void setSecondaryLanguage(String secondaryLanguage) {
        this.secondaryLanguage = secondaryLanguage;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public Long getAbandonedCartAlertValue() {
        return abandonedCartAlertValue;
    }

    public void setAbandonedCartAlertValue(Long abandonedCartAlertValue) {
        this.abandonedCartAlertValue = abandonedCartAlertValue;
    }

    /**
     * isAllowAdvanceOrder and getAllowAdvanceOrder are two names for the same read, as are the two
     * cartItemsNotesEnabled getters.
     */
    public boolean isAllowAdvanceOrder() {
        return allowAdvanceOrder;
    }

    public boolean getAllowAdvanceOrder() {
        return allowAdvanceOrder;
    }

    public void setAllowAdvanceOrder(boolean allowAdvanceOrder) {
        this.allowAdvanceOrder = allowAdvanceOrder;
    }

    public int getCartExpiryMinutes() {
        return cartExpiryMinutes;
    }

    public void setCartExpiryMinutes(int cartExpiryMinutes) {
        this.cartExpiryMinutes = cartExpiryMinutes;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getDefaultScheduleDeliveryTime() {
        return defaultScheduleDeliveryTime;
    }

    public void setDefaultScheduleDeliveryTime(int defaultScheduleDeliveryTime) {
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
    }

    public LoginOption getLoginOption() {
        return loginOption;
    }

    public void setLoginOption(LoginOption loginOption) {
        this.loginOption = loginOption;
    }

    public int getMaxDaysAllowedInAdvanceOrder() {
        return maxDaysAllowedInAdvanceOrder;
    }

    public void setMaxDaysAllowedInAdvanceOrder(int maxDaysAllowedInAdvanceOrder) {
        this.maxDaysAllowedInAdvanceOrder = maxDaysAllowedInAdvanceOrder;
    }

    public double getMaximumOrderAmountCash() {
        return maximumOrderAmountCash;
    }

    public void setMaximumOrderAmountCash(double maximumOrderAmountCash) {
        this.maximumOrderAmountCash = maximumOrderAmountCash;
    }

    public boolean isCartItemsNotesEnabled() {
        return cartItemsNotesEnabled;
    }

    public boolean getCartItemsNotesEnabled() {
        return cartItemsNotesEnabled;
    }

    public void setCartItemsNotesEnabled(boolean cartItemsNotesEnabled) {
        this.cartItemsNotesEnabled = cartItemsNotesEnabled;
    }

    /** Reads a "concepts" resource: id plus its attributes. */
    public Concept parse(JSONObject json) {
        // Uses the nested "attributes" object when present, otherwise treats json itself as the
        // flat attribute set, so both a full resource and a bare attribute object are accepted.
        // For example, {"id":"7","attributes":{"vat-rate":15}} reads vat-rate 15 from the nested
        // object.
        JSONObject attributes = json.optJSONObject("attributes") != null ? json.optJSONObject("attributes") : json;
        // Builds a new Concept: the receiver is neither read nor changed, so callers must use the
        // returned object. Gson throws JsonSyntaxException when a value's JSON shape does not fit
        // its field, such as an object given for "otp-length".
        Concept concept = new Gson().fromJson(attributes.toString(), Concept.class);
        // optString falls back to the id Gson already read when the outer "id" is missing or JSON
        // null, and turns a numeric id into text: {"id":7,...} gives "7". Without an attributes
        // wrapper, json and attributes are the same object, so this re-reads the same id.
        concept.id = json.optString("id", concept.id);
        return concept;
    }

    public List<AllowedCountries> getAllowedCountries() {
        return allowedCountries;
    }

    public void setAllowedCountries(List<AllowedCountries> allowedCountries) {
        this.allowedCountries = allowedCountries;
    }

    public List<String> getSocialLoginOption() {
        return socialLoginOption;
    }

    public void setSocialLoginOption(List<String> socialLoginOption) {
        this.socialLoginOption = socialLoginOption;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public int getOtpLength() {
        return otpLength;
    }

    public void setOtpLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getVatCertificateUrl() {
        return vatCertificateUrl;
    }

    public void setVatCertificateUrl(String vatCertificateUrl) {
        this.vatCertificateUrl = vatCertificateUrl;
    }

    public String getFeedbackRedirectUrl() {
        return feedbackRedirectUrl;
    }

    public void setFeedbackRedirectUrl(String feedbackRedirectUrl) {
        this.feedbackRedirectUrl = feedbackRedirectUrl;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    /**
     * orderCancellationMaxStatus and orderCancellationTime have getters but no setters, so only
     * Gson's reflective read fills them. Absent keys read as 0.
     */
    @SerializedName("order-cancellation-max-status")
    @Expose
    private int orderCancellationMaxStatus;

    @SerializedName("order-cancellation-time")
    @Expose
    private int orderCancellationTime;


    public int getOrderCancellationMaxStatus() {
        return orderCancellationMaxStatus;
    }

    public int getOrderCancellationTime() {
        return orderCancellationTime;
    }
}
