package com.quadadex.model;

/**
 * A country in the phone-number and nationality pickers: its name, flag image, code, dialling
 * code (e.g. "+966") and nationality.
 */
public class Country {

    private final String name;
    private final String flag;
    private final String code;
    private final String dialCode;
    private final String nationality;

    public Country(String name, String flag, String code, String dialCode, String nationality) {
        this.name = name;
        this.flag = flag;
        this.code = code;
        this.dialCode = dialCode;
        this.nationality = nationality;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getNationality() {
        return nationality;
    }

    /** The name, as the spinners show it. */
    @Override
    public String toString() {
        return name;
    }
}
