package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.List;

/**
 * A warning or incident message with a type, a time, a location and a status.
 */
public class Issue extends Message implements Serializable {
    private IssueType type;
    private OffsetDateTime issueTime;
    private String locationString;
    private Point location;
    private Point locationCoordinates;
    private IssueLocationType locationType;
    private Status.StatusEnum status;
    private IssueCategory category;
    private List<Assignee> assignees;
    private List<CustomFieldEntry> customFieldEntries;
    private String externalIssue;
    private String fullIssueNumber;
    private Integer rating;
    private RatingState ratingState;
    private List<WorkflowTransition> transitions;
    private boolean isInactive;
    private boolean isUnresolved;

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

    public Point getLocationCoordinates() {
        return locationCoordinates;
    }

    public void setLocationCoordinates(Point locationCoordinates) {
        this.locationCoordinates = locationCoordinates;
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

    public IssueCategory getCategory() {
        return category;
    }

    public void setCategory(IssueCategory category) {
        this.category = category;
    }

    public List<Assignee> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<Assignee> assignees) {
        this.assignees = assignees;
    }

    public List<CustomFieldEntry> getCustomFieldEntries() {
        return customFieldEntries;
    }

    public void setCustomFieldEntries(List<CustomFieldEntry> customFieldEntries) {
        this.customFieldEntries = customFieldEntries;
    }

    public String getExternalIssue() {
        return externalIssue;
    }

    public void setExternalIssue(String externalIssue) {
        this.externalIssue = externalIssue;
    }

    public String getFullIssueNumber() {
        return fullIssueNumber;
    }

    public void setFullIssueNumber(String fullIssueNumber) {
        this.fullIssueNumber = fullIssueNumber;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public RatingState getRatingState() {
        return ratingState;
    }

    public void setRatingState(RatingState ratingState) {
        this.ratingState = ratingState;
    }

    public List<WorkflowTransition> getTransitions() {
        return transitions;
    }

    public void setTransitions(List<WorkflowTransition> transitions) {
        this.transitions = transitions;
    }

    public boolean isInactive() {
        return isInactive;
    }

    public void setIsInactive(boolean isInactive) {
        this.isInactive = isInactive;
    }

    public void setInactive(boolean isInactive) {
        this.isInactive = isInactive;
    }

    public boolean isUnresolved() {
        return isUnresolved;
    }

    public void setIsUnresolved(boolean isUnresolved) {
        this.isUnresolved = isUnresolved;
    }

    public void setUnresolved(boolean isUnresolved) {
        this.isUnresolved = isUnresolved;
    }
}
