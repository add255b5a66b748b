/*
 * A community's turnover scheme: its currency, reporting interval, name, policy text and status,
 * plus the money fields to report and any further questions. getTurnoverField finds a field by its
 * question id, and equals and hashCode treat two schemes as one whenever their ids match, whatever
 * else differs. The Interval and Status enums keep their wire strings for toString and for lookup.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

/**
 * What companies of a community report, in which currency and how often.
 */
public class TurnoverScheme implements Serializable {
    private String id;
    private String communityId;
    private Currency currency;
    private Interval interval;
    private String name;
    private String policy;
    private Status status;
    /**
     * Holds TurnoverField entries, a SurveyQuestion subclass, while turnoverQuestions may hold any
     * question subclass.
     */
    private List<TurnoverField> turnoverFields;
    private List<SurveyQuestion> turnoverQuestions;

    public TurnoverScheme() {
    }

    public TurnoverScheme(String id, String communityId, Currency currency, Interval interval, String name, String policy, Status status, List<TurnoverField> turnoverFields, List<SurveyQuestion> turnoverQuestions) {
        this.id = id;
        this.communityId = communityId;
        this.currency = currency;
        this.interval = interval;
        this.name = name;
        this.policy = policy;
        this.status = status;
        this.turnoverFields = turnoverFields;
        this.turnoverQuestions = turnoverQuestions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Interval getInterval() {
        return interval;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<TurnoverField> getTurnoverFields() {
        return turnoverFields;
    }

    public void setTurnoverFields(List<TurnoverField> turnoverFields) {
        this.turnoverFields = turnoverFields;
    }

    public List<SurveyQuestion> getTurnoverQuestions() {
        return turnoverQuestions;
    }

    public void setTurnoverQuestions(List<SurveyQuestion> turnoverQuestions) {
        this.turnoverQuestions = turnoverQuestions;
    }

    /**
     * The field with the given question id, or null.
     */
    public TurnoverField getTurnoverField(String questionId) {
        // A missing field list gives null, the same result as no match.
        if (turnoverFields == null) return null;
        for (TurnoverField field : turnoverFields) {
            // Returns the first field in list order whose id equals questionId; fields with a null
            // id are skipped, and a null questionId never matches because equals(null) is false.
            // With field ids "a" and "b", asking for "b" returns the second field and asking for
            // "c" returns null.
            if (field.getId() != null && field.getId().equals(questionId)) return field;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the id alone, so two schemes with different fields but the same id are
        // equal, and so are two with null ids. hashCode uses the same id, which keeps hashed
        // collections consistent.
        return o instanceof TurnoverScheme && java.util.Objects.equals(id, ((TurnoverScheme) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    /**
     * Each constant uses the same string as its serialized name and its toString, such as
     * "quarter" for QUARTER.
     */
    public enum Interval {
        @com.google.gson.annotations.SerializedName("week") WEEK("week"),
        @com.google.gson.annotations.SerializedName("month") MONTH("month"),
        @com.google.gson.annotations.SerializedName("quarter") QUARTER("quarter"),
        @com.google.gson.annotations.SerializedName("year") YEAR("year");

        private final String value;

        Interval(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static Interval fromValue(String value) {
            // Unknown or null input returns null instead of throwing, so callers must check the
            // result.
            for (Interval i : values()) if (i.value.equals(value)) return i;
            return null;
        }
    }

    public enum Status {
        @com.google.gson.annotations.SerializedName("active") ACTIVE("active"),
        @com.google.gson.annotations.SerializedName("inactive") INACTIVE("inactive");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static Status fromValue(String value) {
            // Uses the same lookup as Interval.fromValue, over active and inactive; anything else,
            // including null, returns null.
            for (Status s : values()) if (s.value.equals(value)) return s;
            return null;
        }
    }
}
