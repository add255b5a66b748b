/*
 * Extends Message with a validity window from startDate to endDate and a list of text tags, as a
 * mutable serializable bean. No check ties the end to the start, and each field stays null until
 * it is set.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.List;

/**
 * A supply offer, valid from startDate to endDate, with tags.
 */
public class DynamicSupply extends Message implements Serializable {
    private OffsetDateTime startDate;
    private OffsetDateTime endDate;
    private List<String> tags;

    public DynamicSupply() {
    }

    public OffsetDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(OffsetDateTime startDate) {
        this.startDate = startDate;
    }

    public OffsetDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(OffsetDateTime endDate) {
        this.endDate = endDate;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
