/*
 * A plain bean whose every field may be null, including the boxed coordinates; nothing here checks
 * that the address parts, the coordinates and the geohash agree.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A postal address with its coordinates.
 */
public class Address implements Serializable {
    private String street;
    /**
     * A string, so house numbers with letters or ranges fit as given.
     */
    private String number;
    private String unit;
    private String zipcode;
    private String city;
    private String state;
    private String countryCode;
    private Double latitude;
    private Double longitude;
    private String geohash;

    public Address() {
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Kept as text, so leading zeros in a zipcode survive.
     */
    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Boxed Doubles, so missing coordinates are null rather than 0.0, which would be a real place;
     * unboxing a null one throws NullPointerException.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getGeohash() {
        return geohash;
    }

    /**
     * Stored as received; it isn't computed from latitude and longitude here.
     */
    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }
}
