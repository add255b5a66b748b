/*
 * Carries one entered amount in four fields. The no-argument constructor and setters let a
 * serializer fill them, and the full constructor sets all four at once. The class is Serializable,
 * so each field type must be too, which String and java.util.Currency are.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Currency;

/**
 * An amount as entered: value, currency, shown text and the raw number.
 */
public class MoneyAnswerValue implements Serializable {
    private String value;
    private Currency currency;
    private String formattedValue;
    private String rawValue;

    public MoneyAnswerValue() {
    }

    /**
     * Stores the arguments as given, nulls included; nothing here checks that formattedValue or
     * rawValue agree with value and currency.
     */
    public MoneyAnswerValue(String value, Currency currency, String formattedValue, String rawValue) {
        this.value = value;
        this.currency = currency;
        this.formattedValue = formattedValue;
        this.rawValue = rawValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }
}
