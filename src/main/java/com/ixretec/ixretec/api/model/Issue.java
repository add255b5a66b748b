/*
 * Adds warning details to a Message: a type, an event time, a location held both as free text and
 * as a point, the kind of location, and a status. It overrides neither equals nor
 * areContentsEqual, so lists compare issues only by Message's fields, and a change of status alone
 * leaves two issues content-equal.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;

/**
 * A warning or incident message with a type, a time, a location and a status.
 */
public class Issue extends Message implements Serializable {
    private IssueType type;
    /**
     * Keeps its UTC offset, unlike the inherited createdAt Date.
     */
    private OffsetDateTime issueTime;
    private String locationString;
    private Point location;
    private IssueLocationType locationType;
    /**
     * Uses the enum nested in Status, not the IssueStatus that IssueV2 uses.
     */
    private Status.StatusEnum status;

    public Issue() {
    }

    public IssueType getType() {
        return type;
    }

    public void setType(IssueType type) {
        this.type = type;
    }

    public OffsetDateTime getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(OffsetDateTime issueTime) {
        this.issueTime = issueTime;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public IssueLocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(IssueLocationType locationType) {
        this.locationType = locationType;
    }

    public Status.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(Status.StatusEnum status) {
        this.status = status;
    }
}
