/*
 * Plain holder for one entry of SupportedCountryResponse's data list, with public fields read and
 * written directly and a single getter. None of the fields carries @SerializedName, so JSON keys
 * bind by these Java names unless the Gson instance sets a naming policy. Fields the JSON leaves
 * out keep Java defaults: null for strings, false for booleans.
 */
package com.quadadex.model;


public class SupportedCountry {

    public String applicationId;
    public String applicationName;
    public String applicationNameDefaultAr;
    public String applicationNameDefaultEn;
    public String applicationNameDefaultFr;
    public String applicationKey;
    /**
     * Three more key strings sit beside applicationKey, and nothing in this class chooses among
     * them, so that choice rests with the caller.
     */
    public String applicationKeyPreprod;
    public String applicationKeyStaging;
    public String applicationKeyDevelop;
    public String applicationConcept;
    public String splashColor;
    /**
     * These flags default to false when absent, so a missing key reads the same as an explicit
     * false.
     */
    public boolean splashLogo;
    public boolean splashBackground;
    public boolean splashVideo;
    public boolean onboardingEnabled;
    public String soloAppType;
    public boolean soloLogo;
    public boolean foodicsLogo;
    public boolean subscriptionEnabled;
    public String tapTest;
    public String tapLive;
    public String splashImage;
    public String googleSignInClient;
    /** The country's dialling code, which the curbside form puts before a local mobile number. */
    public String dialingCode;

    public SupportedCountry() {
    }

    /**
     * Only dialingCode has a getter; every other field is read directly.
     */
    public String getDialingCode() {
        return dialingCode;
    }

    @Override
    public String toString() {
        // Builds a single line in which string fields appear in single quotes and booleans appear
        // bare. A null string prints as 'null' inside the quotes, so it looks the same as the text
        // null. For example, an entry with only applicationId "7" set starts
        // SupportedCountry{applicationId='7', applicationName='null', and shows splashLogo=false.
        StringBuilder builder = new StringBuilder();
        builder.append("SupportedCountry{applicationId='");
        builder.append(this.applicationId);
        builder.append("', applicationName='");
        builder.append(this.applicationName);
        builder.append("', applicationNameDefaultAr='");
        builder.append(this.applicationNameDefaultAr);
        builder.append("', applicationNameDefaultEn='");
        builder.append(this.applicationNameDefaultEn);
        builder.append("', applicationNameDefaultFr='");
        builder.append(this.applicationNameDefaultFr);
        builder.append("', applicationKey='");
        builder.append(this.applicationKey);
        builder.append("', applicationKeyPreprod='");
        builder.append(this.applicationKeyPreprod);
        builder.append("', applicationKeyStaging='");
        builder.append(this.applicationKeyStaging);
        builder.append("', applicationKeyDevelop='");
        builder.append(this.applicationKeyDevelop);
        builder.append("', applicationConcept='");
        builder.append(this.applicationConcept);
        builder.append("', splashColor='");
        builder.append(this.splashColor);
        builder.append("', splashLogo=");
        builder.append(this.splashLogo);
        builder.append(", splashBackground=");
        builder.append(this.splashBackground);
        builder.append(", splashVideo=");
        builder.append(this.splashVideo);
        builder.append(", onboardingEnabled=");
        builder.append(this.onboardingEnabled);
        builder.append(", soloAppType='");
        builder.append(this.soloAppType);
        builder.append("', soloLogo=");
        builder.append(this.soloLogo);
        builder.append(", foodicsLogo=");
        builder.append(this.foodicsLogo);
        builder.append(", subscriptionEnabled=");
        builder.append(this.subscriptionEnabled);
        builder.append(", tapTest='");
        builder.append(this.tapTest);
        builder.append("', tapLive='");
        builder.append(this.tapLive);
        builder.append("', splashImage='");
        builder.append(this.splashImage);
        builder.append("', googleSignInClient='");
        return builder.append(this.googleSignInClient).append("'}").toString();
    }
}
